/*
 * Loads the home data for the service screen and reports the result to its view. A progress dialog
 * is shown for as long as the request runs.
 */
package com.zalvetix.client.view.fragments.service.presenter

import android.app.Activity

import com.zalvetix.client.model.getHomeData.GetHomeDataResponse
import com.zalvetix.client.view.fragments.service.view.ServiceFragmentView
import com.zalvetix.client.web.WebServices
import com.zalvetix.client.web.handler.GetHomeDataHandler

class ServiceFragmentPresenter(var activity: Activity, var view: ServiceFragmentView) : ServiceFragmentHandler {

    override fun getCategories() {
        // Each of the three callbacks hides the dialog shown here, so it closes before the view is
        // updated, whatever the outcome.
        view.showProgressDialog()
        WebServices.mInstance.getHomeData(object : GetHomeDataHandler {
            override fun onSuccess(getHomeResponse: GetHomeDataResponse) {
                view.hideProgressDialog()
                view.onSuccessfullyGetHomeData(getHomeResponse)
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
