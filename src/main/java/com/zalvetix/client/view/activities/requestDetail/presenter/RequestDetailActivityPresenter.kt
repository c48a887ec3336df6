/*
 * Passes create-job and edit-job requests to the shared WebServices.mInstance and reports each
 * outcome back to the RequestDetailActivityView. Every request shows the progress bar before it is
 * sent. Each of its three callbacks (success, error and server error) hides the bar before passing
 * on a response or a message. The bar therefore comes down whichever way the request ends.
 */
package com.zalvetix.client.view.activities.requestDetail.presenter

import android.app.Activity
import com.zalvetix.client.model.createJob.CreateJobDetailToServer
import com.zalvetix.client.model.createJob.CreateJobResponse
import com.zalvetix.client.model.editJob.EditJobDetailtoServer
import com.zalvetix.client.model.editJob.EditJobResponse
import com.zalvetix.client.view.activities.requestDetail.view.RequestDetailActivityView
import com.zalvetix.client.web.WebServices
import com.zalvetix.client.web.handler.CreateJobHandler
import com.zalvetix.client.web.handler.EditJobHandler

public class RequestDetailActivityPresenter(var activity: Activity, var view: RequestDetailActivityView) : RequestDetailActivityHandler {

    override fun createJob(createJobDetailToServer: CreateJobDetailToServer) {

        // The bar is shown before the call. The matching hide sits in each of the three callbacks
        // below, so all three must keep it.
        view.showProgressBar()
        WebServices.mInstance.createJob(createJobDetailToServer, object : CreateJobHandler {

            override fun onSuccess(createJobResponse: CreateJobResponse) {
                view.hideProgressBar()
                view.onSuccessfullyCreateJob(createJobResponse)
            }

            // onError and onServerError are handled the same way: both hide the bar and show the
            // message text as feedback.
            override fun onError(message: String) {
                view.hideProgressBar()
                view.showFeedBackMessage(message)
            }

            override fun onServerError(message: String) {
                view.hideProgressBar()
                view.showFeedBackMessage(message)
            }

        })
    }

    override fun editJob(editJobDetailtoServer: EditJobDetailtoServer) {

        view.showProgressBar()
        // This follows the same flow as createJob. The bar is shown here and hidden by whichever
        // callback fires, and success goes to onSuccessfullyEditJob instead.
        WebServices.mInstance.editJob(editJobDetailtoServer, object: EditJobHandler {

            override fun onSuccess(editJobResponse: EditJobResponse) {
                view.hideProgressBar()
                view.onSuccessfullyEditJob(editJobResponse)
            }

            override fun onError(message: String) {
                view.hideProgressBar()
                view.showFeedBackMessage(message)
            }

            override fun onServerError(message: String) {
                view.hideProgressBar()
                view.showFeedBackMessage(message)
            }

        })
    }
}
