/*
 * Top-level Gson wrapper whose single "response" key holds the payment Response body.
 */
package com.zalvetix.client.model.requestPayment

import com.google.gson.annotations.SerializedName

class RequestPaymentResponse {
    @SerializedName("response")
    var response: Response? = null
}
