/*
 * Fetches the worker list for a screen and drives that screen's loading and result states. The
 * presenter shows the progress dialog, then passes the request and an anonymous GetWorkerHandler
 * to WebServices.mInstance. Every callback hides the dialog before it shows anything else.
 */
package com.zalvetix.client.view.activities.workerList.presenter

import android.app.Activity

import com.zalvetix.client.model.getWorkers.GetWorkersDetailToServer
import com.zalvetix.client.model.getWorkers.GetWorkersResponse
import com.zalvetix.client.view.activities.workerList.view.WorkersListView
import com.zalvetix.client.web.WebServices
import com.zalvetix.client.web.handler.GetWorkerHandler

class WorkerListActivityPresenter(var activity: Activity, var view: WorkersListView) : WorkerListActivityHandler {

    override fun getWorkersList(workersDetailToServer: GetWorkersDetailToServer) {
        view.showProgressDialog()
        WebServices.mInstance.getWorkerList(workersDetailToServer, object :
            GetWorkerHandler {
            override fun onSuccess(getWorkersResponse: GetWorkersResponse) {
                view.hideProgressDialog()
                view.onSuccessfullyGetWorkerList(getWorkersResponse)
            }

            // Client-side and server-side failures are handled the same way, and the message text
            // is shown as it arrives.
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
