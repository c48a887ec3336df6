/*
 * Screen-side callbacks for login: toggle a progress dialog, receive a successful login response,
 * or show a message.
 */
package com.zalvetix.client.view.activities.login.view

import com.zalvetix.client.model.login.LoginUserResponse

interface LoginActivityView {
    fun showProgressDialog()
    fun hideProgressDialog()
    fun onSuccessfullyLogin(loginResponse: LoginUserResponse)
    fun showFeedBackMessage(message: String)
}
