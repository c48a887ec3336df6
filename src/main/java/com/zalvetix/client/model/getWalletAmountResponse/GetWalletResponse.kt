/*
 * Holds the parsed wallet reply: a success flag, an optional nested wallet record and a message
 * string.
 */
package com.zalvetix.client.model.getWalletAmountResponse

import com.google.gson.annotations.SerializedName

class GetWalletResponse {

    @SerializedName(value = "success")
    var success = false

    @SerializedName(value = "userWallet")
    var userWallet: UserWallet? = null

    @SerializedName(value = "message")
    var message = ""

}
