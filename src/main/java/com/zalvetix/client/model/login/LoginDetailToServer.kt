package com.zalvetix.client.model.login

/**
 * Without SerializedName, the property names are the JSON keys of the login request.
 */
data class LoginDetailToServer(
    val password: String,
    val deviceToken: String,
    val email: String
)
