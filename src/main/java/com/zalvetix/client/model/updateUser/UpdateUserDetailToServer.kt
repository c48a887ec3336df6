package com.zalvetix.client.model.updateUser

/**
 * Sent as the JSON text of the multipart "data" part; the property names are its keys. Profile
 * edits send "" for sendPush, and the settings switch sends "" for the three profile fields.
 */
data class UpdateUserDetailToServer(
    val userId: String,
    val firstName: String,
    val lastName: String,
    val phone: String,
    val sendPush: String
)
