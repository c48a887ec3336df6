/*
 * Declares the call that starts a forgot-password request with the given email and user type.
 */
package com.zalvetix.professional.view.activities.forgotPassword.presenter

import com.zalvetix.professional.model.forgotPassword.ForgotPasswordDetailToServer

interface ForgotPasswordPresenterHandler {
    fun forGotPassword(forgotPasswordDetailToServer: ForgotPasswordDetailToServer)
}
