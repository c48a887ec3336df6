/*
 * Gson reply to login: success, message and the signed-in User, null when the key is absent.
 */
package com.zalvetix.client.model.login

import com.google.gson.annotations.SerializedName

class LoginUserResponse {

    @SerializedName(value = "success")
    var success: Boolean = false

    @SerializedName(value = "message")
    var message: String = ""

    @SerializedName(value = "user")
    var user: User? = null

}
