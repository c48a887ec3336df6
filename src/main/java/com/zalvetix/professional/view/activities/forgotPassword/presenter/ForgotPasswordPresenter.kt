/*
 * Sends a forgot-password request through the shared WebServices instance and reports the outcome
 * to the view. forGotPassword shows the progress dialog first, then hands the request to
 * WebServices with an anonymous ForgotPasswordHandler. Every outcome hides the dialog before it
 * forwards either the parsed response or a message. Errors and server errors are shown to the user
 * in the same way.
 */
package com.zalvetix.professional.view.activities.forgotPassword.presenter

import android.app.Activity
import com.zalvetix.client.web.WebServices
import com.zalvetix.client.web.handler.ForgotPasswordHandler
import com.zalvetix.professional.model.forgotPassword.ForgotPasswordDetailToServer
import com.zalvetix.professional.model.forgotPassword.ForgotPasswordResponse
import com.zalvetix.professional.view.activities.forgotPassword.view.ForgotPasswordView

class ForgotPasswordPresenter(var activity: Activity, var view: ForgotPasswordView) :
    ForgotPasswordPresenterHandler {

    override fun forGotPassword(forgotPasswordDetailToServer: ForgotPasswordDetailToServer) {
        // The dialog goes up before the request so it covers the whole wait until a callback hides
        // it.
        view.showProgressDialog()
        WebServices.mInstance.forgotPassword(forgotPasswordDetailToServer, object : ForgotPasswordHandler {
            override fun onSuccess(forgotPasswordResponse: ForgotPasswordResponse) {
                view.hideProgressDialog()
                view.onSuccessfullyGetResponse(forgotPasswordResponse)
            }

            // Failure paths hide the dialog before showing the message, so the user is not left
            // behind a dialog after an error.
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
