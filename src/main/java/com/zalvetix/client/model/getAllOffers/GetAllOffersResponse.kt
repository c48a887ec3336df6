/*
 * Gson reply to the offers request: success, message and the offer rows, with the rows null when
 * the key is absent.
 */
package com.zalvetix.client.model.getAllOffers

import com.google.gson.annotations.SerializedName

class GetAllOffersResponse {

    @SerializedName(value = "success")
    var success: Boolean = false

    @SerializedName(value = "message")
    var message: String = ""

    @SerializedName(value = "offerList")
    var offerList: MutableList<OfferList>? = null

}
