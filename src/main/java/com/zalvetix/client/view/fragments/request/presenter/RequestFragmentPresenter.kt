/*
 * Runs the request screen's two network calls and reports their results through
 * RequestFragmentView: it loads all jobs for the saved user id, and it submits a user transaction.
 * Each call shows the progress dialog first. Each of its three callbacks hides the dialog before
 * passing on the response or the message, so every reply closes the dialog it opened.
 */
package com.zalvetix.client.view.fragments.request.presenter

import android.app.Activity
import com.zalvetix.client.model.getAllJobs.GetAllJobsResponse
import com.zalvetix.client.model.userTransaction.UserTransactionDetailToServer
import com.zalvetix.client.model.userTransaction.UserTransactionResponse
import com.zalvetix.client.utils.Constants
import com.zalvetix.client.utils.SharedPref
import com.zalvetix.client.view.fragments.request.view.RequestFragmentView
import com.zalvetix.client.web.WebServices
import com.zalvetix.client.web.handler.GetAllJobHandler
import com.zalvetix.client.web.handler.UserTransactionHandler

class RequestFragmentPresenter(
    var activity : Activity,
    var view : RequestFragmentView
) : RequestFragmentHandler {

    /**
     * The user id is read from SharedPref when the call is made, so it is whatever value was saved
     * last.
     */
    override fun getAllJobResponse() {
        view.showProgressDialog()
        WebServices.mInstance.getAllJob(
            SharedPref.instance.getString(Constants.USER_ID),
            object : GetAllJobHandler {
            override fun onSuccess(getAllJobsResponse: GetAllJobsResponse) {
                view.hideProgressDialog()
                view.onSuccessfullyGetAllJob(getAllJobsResponse)
            }

            // Plain errors and server errors reach the view the same way, as a feedback message.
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

    override fun userTransaction(userTransactionDetailToServer: UserTransactionDetailToServer) {
        view.showProgressDialog()
        // The transaction detail goes to the web service exactly as the caller built it, with no
        // checks here.
        WebServices.mInstance.userTransaction(
            userTransactionDetailToServer,object : UserTransactionHandler{
                override fun onSuccess(userTransactionResponse: UserTransactionResponse) {
                    view.hideProgressDialog()
                    view.onSuccessfullyUserTransaction(userTransactionResponse)
                }

                override fun onError(message: String) {
                    view.hideProgressDialog()
                    view.showFeedBackMessage(message)
                }

                // As in the job request, a server error is shown as plain feedback text.
                override fun onServerError(message: String) {
                    view.hideProgressDialog()
                    view.showFeedBackMessage(message)
                }

            })

    }

}
