/*
 * Carries the email and user type sent with a forgot-password request.
 */
package com.zalvetix.professional.model.forgotPassword

data class ForgotPasswordDetailToServer(
    val email: String,
    val userType: String
)
