package com.zalvetix.client.model.login

import com.google.gson.annotations.SerializedName

/**
 * The "user" object of the login, register and update replies. referralCode, wallet and currency
 * are stored straight into SharedPref, so the server must send them as non-null values (a JSON
 * number for wallet is read as its text).
 */
class User {

    @SerializedName(value = "id")
    var id: String? = null

    @SerializedName(value = "qbName")
    var qbName: String? = null

    @SerializedName(value = "qbPassword")
    var qbPassword: String? = null

    @SerializedName(value = "qbId")
    var qbId: String? = null

    /**
     * 1 means push notifications are on, 0 off. Whole numbers only, so its text is "1" or "0".
     */
    @SerializedName(value = "sendPush")
    var sendPush: Int? = null

    @SerializedName(value = "firstName")
    var firstName: String? = null

    @SerializedName(value = "lastName")
    var lastName: String? = null

    @SerializedName(value = "email")
    var email: String? = null

    @SerializedName(value = "phone")
    var phone: String? = null

    @SerializedName(value = "profilePic")
    var profilePic: String? = null

    @SerializedName(value = "referralCode")
    var referralCode: String = ""

    @SerializedName(value = "wallet")
    var wallet: String = ""

    @SerializedName(value = "currency")
    var currency: String = ""

}
