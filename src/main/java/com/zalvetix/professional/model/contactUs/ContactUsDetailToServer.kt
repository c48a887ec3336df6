/*
 * Carries the user id, subject and message sent with a contact request.
 */
package com.zalvetix.professional.model.contactUs

data class ContactUsDetailToServer(
    val userId: String,
    val subject: String,
    val message: String
)
