package com.zalvetix.client.model.promoCode

import com.google.gson.annotations.SerializedName

class PromoCodeResponse {

    @SerializedName(value = "success")
    var success: Boolean = false

    @SerializedName(value = "message")
    var message: String = ""

    /**
     * The discount in percent of the cost; the app truncates it to a whole number.
     */
    @SerializedName(value = "promoAmount")
    var promoAmount: Double? = null

}
