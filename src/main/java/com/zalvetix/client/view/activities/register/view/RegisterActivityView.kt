/*
 * Screen callbacks the register presenter drives: toggling the progress dialog, reporting success
 * with the server response, or showing a message.
 */
package com.zalvetix.client.view.activities.register.view

import com.zalvetix.client.model.register.RegisterUserResponse

interface RegisterActivityView {
    fun onSuccessfullyRegisterUser(registerUserResponse: RegisterUserResponse)
    fun showProgressDialog()
    fun hideProgressDialog()
    fun showFeedBackMessage(message: String)
}
