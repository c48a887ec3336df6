/*
 * Gson model of signed payment fields, all nullable and null when their keys are absent; amount
 * stays a String rather than a number.
 */
package com.zalvetix.client.model.signature

import com.google.gson.annotations.SerializedName

class SignatureResponse {
    @SerializedName("account_email")
    var accountEmail: String? = null

    @SerializedName("account_name")
    var accountName: String? = null

    @SerializedName("account_number")
    var accountNumber: String? = null

    @SerializedName("amount")
    var amount: String? = null

    @SerializedName("currency")
    var currency: String? = null

    @SerializedName("item_id")
    var itemId: String? = null

    @SerializedName("item_name")
    var itemName: String? = null

    @SerializedName("merchant_id")
    var merchantId: String? = null

    @SerializedName("merchant_reference")
    var merchantReference: String? = null

    @SerializedName("signature")
    var signature: String? = null

    /**
     * This and timestamp are typed Any, so the JSON value decides the runtime type: numbers arrive
     * as Double, objects as maps, text as String.
     */
    @SerializedName("simulatePayBill")
    var simulatePayBill: Any? = null

    @SerializedName("timestamp")
    var timestamp: Any? = null
}
