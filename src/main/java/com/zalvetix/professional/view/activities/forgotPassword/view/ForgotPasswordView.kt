/*
 * Callbacks a forgot-password screen implements to show or hide a progress dialog, show message
 * text and receive the ForgotPasswordResponse.
 */
package com.zalvetix.professional.view.activities.forgotPassword.view

import com.zalvetix.professional.model.forgotPassword.ForgotPasswordResponse

interface ForgotPasswordView
{
    fun showFeedBackMessage(message:String)
    fun showProgressDialog()
    fun onSuccessfullyGetResponse(forgotPasswordResponse: ForgotPasswordResponse)
    fun hideProgressDialog()
}
