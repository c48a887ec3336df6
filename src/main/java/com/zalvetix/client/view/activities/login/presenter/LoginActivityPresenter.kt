/*
 * Runs a login request for the view. It shows the progress indicator, sends the credentials
 * through WebServices.mInstance, and hides the indicator in every callback. After hiding it, the
 * presenter passes the response to onSuccessfullyLogin, or shows the error message for either
 * failure.
 */
package com.zalvetix.client.view.activities.login.presenter

import android.app.Activity

import com.zalvetix.client.model.login.LoginDetailToServer
import com.zalvetix.client.model.login.LoginUserResponse
import com.zalvetix.client.view.activities.login.view.LoginActivityView
import com.zalvetix.client.web.WebServices
import com.zalvetix.client.web.handler.LoginUserHandler

class LoginActivityPresenter(var activity: Activity, var view: LoginActivityView) : LoginActivityHandler {

    override fun loginUser(detailToServer: LoginDetailToServer) {


        view.showProgressDialog()
        // onError and onServerError are handled the same way, and their message text is shown
        // unchanged.
        WebServices.mInstance.loginUser(detailToServer, object : LoginUserHandler {

            override fun onSuccess(response: LoginUserResponse) {

                // The indicator is hidden before the view stores the data and starts HomeActivity.
                view.hideProgressDialog()
                view.onSuccessfullyLogin(response)
            }

            override fun onError(message: String) {

                view.hideProgressDialog()
                view.showFeedBackMessage(message)
            }

            override fun onServerError(message: String) {

                view.hideProgressDialog()
                view.showFeedBackMessage(message)
            }
        })


    }
}
