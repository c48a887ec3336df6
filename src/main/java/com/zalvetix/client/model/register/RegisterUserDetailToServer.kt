package com.zalvetix.client.model.register

/**
 * Without SerializedName, the property names are the JSON keys. The three QuickBlox fields are
 * filled in after the QuickBlox sign-up, before the request is sent.
 */
data class RegisterUserDetailToServer(
    val firstName: String,
    val lastName: String,
    val email: String,
    val password: String,
    val deviceToken: String,
    val phone: String,
    val latitude: String,
    val longitude: String,
    var qbId: String,
    var qbName: String,
    var qbPassword: String,
    val referralCode: String,
    val currency: String
)
