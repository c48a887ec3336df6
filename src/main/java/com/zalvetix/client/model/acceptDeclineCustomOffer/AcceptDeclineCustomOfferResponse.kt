/*
 * Parsed reply to an accept or decline request: the updated offer, a success flag and a message.
 */
package com.zalvetix.client.model.acceptDeclineCustomOffer

import com.google.gson.annotations.SerializedName

class AcceptDeclineCustomOfferResponse {
    @SerializedName("offer")
    var offer: Offer? = null

    @SerializedName("success")
    var success: Boolean = false

    @SerializedName("message")
    var message: String = ""
}
