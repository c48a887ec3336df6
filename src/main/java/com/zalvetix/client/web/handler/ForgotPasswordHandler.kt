/*
 * Result callback for a forgot-password request; failures come through BaseHandler.
 */
package com.zalvetix.client.web.handler

import com.zalvetix.professional.model.forgotPassword.ForgotPasswordResponse

interface ForgotPasswordHandler : BaseHandler {
    fun onSuccess(forgotPasswordResponse: ForgotPasswordResponse)
}
