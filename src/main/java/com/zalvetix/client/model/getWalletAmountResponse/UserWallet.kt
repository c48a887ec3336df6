/*
 * Describes the wallet record nested in the wallet reply; every field is nullable and stays null
 * when its key is absent.
 */
package com.zalvetix.client.model.getWalletAmountResponse

import com.google.gson.annotations.SerializedName

class UserWallet {

    @SerializedName(value = "_id")
    var _id: String? = null

    @SerializedName(value = "id")
    var id: String? = null

    @SerializedName(value = "isFirstTransaction")
    var isFirstTransaction: Long? = null

    @SerializedName(value = "referralCodeUsed")
    var referralCodeUsed: String? = null

    /**
     * Fractional amounts fail to parse.
     */
    @SerializedName(value = "wallet")
    var wallet: Long? = null
}
