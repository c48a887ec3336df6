/*
 * Gson reply to registration, shaped like the login reply: success, message and the same User
 * type, null if absent.
 */
package com.zalvetix.client.model.register

import com.google.gson.annotations.SerializedName
import com.zalvetix.client.model.login.User

class RegisterUserResponse {

    @SerializedName(value = "success")
    var success: Boolean = false

    @SerializedName(value = "message")
    var message: String = ""

    @SerializedName(value = "user")
    var user: User? = null

}
