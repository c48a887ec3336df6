/*
 * Gson reply to recording a payment transaction: a success flag and a message only.
 */
package com.zalvetix.client.model.userTransaction

import com.google.gson.annotations.SerializedName

class UserTransactionResponse {

    @SerializedName(value = "success")
    var success: Boolean = false

    @SerializedName(value = "message")
    var message: String = ""

}
