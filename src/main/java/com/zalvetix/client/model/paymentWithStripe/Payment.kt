/*
 * Gson target for the payment record nested in a response. Scalar keys map to nullable fields,
 * while fraud_details, metadata, outcome, refunds and source become nested model classes. Every
 * field is nullable with a null default, so a key missing from the JSON leaves null instead of
 * failing the parse.
 */
package com.zalvetix.client.model.paymentWithStripe

import com.google.gson.annotations.SerializedName

class Payment {
    /**
     * Amounts are whole numbers held as Long; a JSON value with a fractional part, such as 12.5,
     * fails to parse into this field.
     */
    @SerializedName("amount")
    var amount: Long? = null

    @SerializedName("amount_refunded")
    var amountRefunded: Long? = null

    /**
     * Fields typed Any? accept whatever JSON shape arrives; with default Gson settings an object
     * becomes a map, an array a list and a number a Double, so callers must check the runtime
     * type.
     */
    @SerializedName("application")
    var application: Any? = null

    @SerializedName("application_fee")
    var applicationFee: Any? = null

    @SerializedName("balance_transaction")
    var balanceTransaction: String? = null

    @SerializedName("captured")
    var captured: Boolean? = null

    @SerializedName("created")
    var created: Long? = null

    @SerializedName("currency")
    var currency: String? = null

    @SerializedName("customer")
    var customer: Any? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("destination")
    var destination: Any? = null

    @SerializedName("dispute")
    var dispute: Any? = null

    @SerializedName("failure_code")
    var failureCode: Any? = null

    @SerializedName("failure_message")
    var failureMessage: Any? = null

    @SerializedName("fraud_details")
    var fraudDetails: FraudDetails? = null

    @SerializedName("id")
    var id: String? = null

    @SerializedName("invoice")
    var invoice: Any? = null

    @SerializedName("livemode")
    var livemode: Boolean? = null

    @SerializedName("metadata")
    var metadata: Metadata? = null

    /**
     * Backticks are needed because object is a Kotlin keyword; the JSON key is still object.
     */
    @SerializedName("object")
    var `object`: String? = null

    @SerializedName("on_behalf_of")
    var onBehalfOf: Any? = null

    @SerializedName("order")
    var order: Any? = null

    @SerializedName("outcome")
    var outcome: Outcome? = null

    @SerializedName("paid")
    var paid: Boolean? = null

    @SerializedName("receipt_email")
    var receiptEmail: Any? = null

    @SerializedName("receipt_number")
    var receiptNumber: Any? = null

    @SerializedName("refunded")
    var refunded: Boolean? = null

    @SerializedName("refunds")
    var refunds: Refunds? = null

    @SerializedName("review")
    var review: Any? = null

    @SerializedName("shipping")
    var shipping: Any? = null

    @SerializedName("source")
    var source: Source? = null

    @SerializedName("source_transfer")
    var sourceTransfer: Any? = null

    @SerializedName("statement_descriptor")
    var statementDescriptor: Any? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("transfer_group")
    var transferGroup: Any? = null
}
