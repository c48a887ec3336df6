/*
 * Gson reply to a profile or settings update: success, message and a User object, null when the
 * key is absent.
 */
package com.zalvetix.client.model.updateUser

import com.google.gson.annotations.SerializedName
import com.zalvetix.client.model.login.User

class UpdateUserResponse {

    @SerializedName(value = "success")
    var success: Boolean = false

    @SerializedName(value = "message")
    var message: String = ""

    @SerializedName(value = "user")
    var user: User? = null

}
