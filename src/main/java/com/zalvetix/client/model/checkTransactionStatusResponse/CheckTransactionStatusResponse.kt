package com.zalvetix.client.model.checkTransactionStatusResponse

import com.google.gson.annotations.SerializedName

/**
 * Envelope only; the DusuPay status fields sit under the "response" key (DusuPay's own replies
 * spell it "Response"; both are read), null if absent.
 */
class CheckTransactionStatusResponse {
    @SerializedName(value = "response", alternate = ["Response"])
    var response: TransactionStatus? = null
}
