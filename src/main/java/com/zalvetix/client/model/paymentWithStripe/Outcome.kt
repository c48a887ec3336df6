/*
 * Holds a nested JSON object of network status, reason, risk level, seller message and type; Gson
 * fills each field, and absent keys stay null.
 */
package com.zalvetix.client.model.paymentWithStripe

import com.google.gson.annotations.SerializedName

class Outcome {
    @SerializedName("network_status")
    var networkStatus: String? = null

    @SerializedName("reason")
    var reason: Any? = null

    @SerializedName("risk_level")
    var riskLevel: String? = null

    @SerializedName("seller_message")
    var sellerMessage: String? = null

    @SerializedName("type")
    var type: String? = null
}
