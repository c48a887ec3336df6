/*
 * Sends a rating to the server through WebServices and relays the outcome to the view. On every
 * path the progress dialog is hidden first, and then the view gets either the response or the
 * message.
 */
package com.zalvetix.client.view.activities.rating.presenter

import android.app.Activity

import com.zalvetix.client.model.giveFeedBack.GiveFeedBackDetailToServer
import com.zalvetix.client.model.giveFeedBack.GiveFeedBackResponse
import com.zalvetix.client.view.activities.rating.view.RatingActivityView
import com.zalvetix.client.web.WebServices
import com.zalvetix.client.web.handler.GiveFeedBackHandler

class RatingActivityPresenter(var activity: Activity, var view: RatingActivityView) : RatingActivityHandler {

    override fun giveRating(giveFeedBackDetailToServer: GiveFeedBackDetailToServer) {
        // Shown before the call starts; each of the three callbacks below hides it, so it closes
        // however the request ends.
        view.showProgressDialog()

        WebServices.mInstance.giveFeedBack(giveFeedBackDetailToServer, object : GiveFeedBackHandler {
            override fun onSuccess(giveFeedBackResponse: GiveFeedBackResponse) {
                view.hideProgressDialog()

                view.onSuccessFulllyGiveRating(giveFeedBackResponse)
            }

            override fun onError(message: String) {
                view.hideProgressDialog()
                view.showFeedBackMessage(message)
            }

            // Server errors are treated the same as other errors: the message goes straight to the
            // view.
            override fun onServerError(message: String) {
                view.hideProgressDialog()
                view.showFeedBackMessage(message)
            }
        })
    }
}
