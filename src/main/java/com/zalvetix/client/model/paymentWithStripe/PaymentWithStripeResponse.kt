/*
 * Top-level reply parsed by Gson; message and success default to empty and false when their keys
 * are absent.
 */
package com.zalvetix.client.model.paymentWithStripe

import com.google.gson.annotations.SerializedName

class PaymentWithStripeResponse {

    @SerializedName("message")
    var message: String = ""

    @SerializedName("payment")
    var payment: Payment? = null

    @SerializedName("success")
    var success: Boolean = false

}
