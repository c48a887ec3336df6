package com.zalvetix.client.model.giveFeedBack

/**
 * Without SerializedName, the property names are the JSON keys. rating is whole stars.
 */
data class GiveFeedBackDetailToServer(
    val userId: String,
    val workerId: String,
    val jobId: String,
    val rating: Int,
    val review: String,
    val ratingType: Int
)
