/*
 * Registers a user in two chained asynchronous steps: first a QuickBlox sign-up, then a call to
 * the app server through WebServices. The QuickBlox success callback writes qbId, qbPassword and
 * qbName onto the same RegisterUserDetailToServer object before passing it on. The app-server call
 * therefore only runs after the first step succeeds, and it carries the QuickBlox data. The view's
 * progress dialog is shown once at the start and hidden on each success or error outcome. Errors
 * from either step reach the view as a feedback message.
 */
package com.zalvetix.client.view.activities.register.presenter

import android.app.Activity
import android.os.Bundle

import com.zalvetix.client.model.register.RegisterUserDetailToServer
import com.zalvetix.client.model.register.RegisterUserResponse
import com.zalvetix.client.view.activities.register.view.RegisterActivityView
import com.zalvetix.client.web.WebServices
import com.zalvetix.client.web.handler.RegisterUserHandler
import com.quickblox.core.QBEntityCallback
import com.quickblox.core.exception.QBResponseException
import com.quickblox.users.QBUsers
import com.quickblox.users.model.QBUser

class RegisterActivityPresenter(

        var activity: Activity,
        var view: RegisterActivityView
) : RegisterActivityHandler {

    override fun registerUser(registerUserDetailToServer: RegisterUserDetailToServer) {
        signUpUserOnQB(registerUserDetailToServer)

    }

    fun signUpUserOnQB(registerUserDetailToServer: RegisterUserDetailToServer) {
        view.showProgressDialog()
        val qbLogin = registerUserDetailToServer.email + "Service"
        val objQBUser = QBUser(qbLogin, registerUserDetailToServer.password)
        QBUsers.signUp(objQBUser).performAsync(object : QBEntityCallback<QBUser> {
            override fun onSuccess(qbUser: QBUser?, bundle: Bundle?) {
                // These fields are set before the app-server call so that the server request
                // includes the QuickBlox id and credentials.
                registerUserDetailToServer.qbId = qbUser?.id!!.toString()
                registerUserDetailToServer.qbPassword = registerUserDetailToServer.password
                registerUserDetailToServer.qbName = qbLogin

                signUpUserOnAppServer(registerUserDetailToServer)
            }

            override fun onError(error: QBResponseException?) {
                view.hideProgressDialog()
                view.showFeedBackMessage(error!!.message!!)
            }


        })
    }

    fun signUpUserOnAppServer(registerUserDetailToServer: RegisterUserDetailToServer) {
        WebServices.mInstance.registerUser(registerUserDetailToServer, object : RegisterUserHandler {
            override fun onSuccess(registerUserResponse: RegisterUserResponse) {
                view.hideProgressDialog()
                view.onSuccessfullyRegisterUser(registerUserResponse)
            }

            override fun onError(message: String) {
                view.hideProgressDialog()
                view.showFeedBackMessage(message)
            }

            // Server errors get the same handling as ordinary errors: the dialog is hidden and the
            // message is shown.
            override fun onServerError(message: String) {
                view.hideProgressDialog()
                view.showFeedBackMessage(message)
            }
        })
    }


}
