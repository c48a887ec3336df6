/*
 * Gson model of a payment request's result, with snake_case JSON keys mapped to camelCase
 * properties through @SerializedName. Every property is nullable and starts as null, so callers
 * must null-check whichever keys the server omitted.
 */
package com.zalvetix.client.model.requestPayment

import com.google.gson.annotations.SerializedName

class Response {
    @SerializedName("account_email")
    var accountEmail: String? = null

    @SerializedName("account_id")
    var accountId: String? = null

    @SerializedName("account_name")
    var accountName: String? = null

    @SerializedName("account_number")
    var accountNumber: String? = null

    /**
     * Amount and charge are parsed as Doubles here, while SignatureResponse keeps its amount as a
     * String.
     */
    @SerializedName("amount")
    var amount: Double? = null

    @SerializedName("charge")
    var charge: Double? = null

    @SerializedName("charge_currency")
    var chargeCurrency: String? = null

    @SerializedName("currency")
    var currency: String? = null

    @SerializedName("date")
    var date: String? = null

    @SerializedName("id")
    var id: String? = null

    @SerializedName("item_id")
    var itemId: String? = null

    @SerializedName("merchant_reference")
    var merchantReference: String? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("must_use_pay_bill_instructions")
    var mustUsePayBillInstructions: Boolean? = null

    /**
     * Each element of the JSON array becomes a PayBillInstruction; mustUsePayBillInstructions is a
     * separate flag beside this list.
     */
    @SerializedName("pay_bill_instructions")
    var payBillInstructions: List<PayBillInstruction>? = null

    @SerializedName("status")
    var status: Boolean? = null

    @SerializedName("transaction_status")
    var transactionStatus: String? = null
}
