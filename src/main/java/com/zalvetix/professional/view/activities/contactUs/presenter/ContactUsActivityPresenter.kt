/*
 * Sends a contact request through the shared WebServices instance and reports the result to the
 * view. contactUs shows the progress bar, then hands the request to WebServices with an anonymous
 * ContactUsHandler. Each of the handler's three outcomes hides the bar first and then passes on
 * either the parsed response or a message. Ordinary errors and server errors reach the user the
 * same way.
 */
package com.zalvetix.professional.view.activities.contactUs.presenter

import android.app.Activity
import com.zalvetix.client.web.WebServices
import com.zalvetix.client.web.handler.ContactUsHandler
import com.zalvetix.professional.model.contactUs.ContactUsDetailToServer
import com.zalvetix.professional.model.contactUs.ContactUsResponse
import com.zalvetix.professional.view.activities.contactUs.view.ContactUsActivityView

class ContactUsActivityPresenter(var activity: Activity, var view: ContactUsActivityView) :
    ContactUsActivityHandler {

    override fun contactUs(contactUsDetailToServer: ContactUsDetailToServer) {
        // The bar is shown before the call so that it stays up until one of the callbacks hides
        // it.
        view.showProgressBar()

        WebServices.mInstance.contactUs(contactUsDetailToServer, object : ContactUsHandler {
            override fun onSuccess(contactUsResponse: ContactUsResponse) {
                view.hideProgressBar()
                view.onSuccessfullyContactUs(contactUsResponse)
            }

            // Both failure paths hide the bar before showing the message, so a failed request does
            // not leave it on screen.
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
