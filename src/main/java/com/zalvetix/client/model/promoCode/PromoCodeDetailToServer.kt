package com.zalvetix.client.model.promoCode

/**
 * Without SerializedName, the property names are the JSON keys.
 */
data class PromoCodeDetailToServer(
    val userId: String,
    val promoCode: String
)
