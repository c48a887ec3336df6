package com.zalvetix.client.model.checkTransactionStatusResponse

import com.google.gson.annotations.SerializedName

/**
 * Keys follow DusuPay's "dusupay_" naming of its status replies, as in the signature request
 * fields.
 */
class TransactionStatus {
    /**
     * "COMPLETE" once the payment has gone through; other values keep the app polling.
     */
    @SerializedName("dusupay_transactionStatus")
    var dusupayTransactionStatus: String? = null

    /**
     * Gson also accepts a numeric string here.
     */
    @SerializedName("dusupay_amount")
    var dusupayAmount: Double? = null

    @SerializedName("dusupay_transactionId")
    var dusupayTransactionId: String? = null
}
