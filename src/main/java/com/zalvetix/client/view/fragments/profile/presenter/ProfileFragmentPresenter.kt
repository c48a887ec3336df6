/*
 * Turns profile-screen requests into web-service calls and sends their outcomes back to the view.
 * Each method shows the progress bar before calling the shared WebServices instance. Every
 * callback branch hides the bar again before it reports either a message or the parsed response.
 * Error and success paths therefore always pair with the earlier show call.
 */
package com.zalvetix.client.view.fragments.profile.presenter

import android.app.Activity

import com.google.gson.Gson
import com.zalvetix.client.model.getWalletAmountResponse.GetWalletResponse
import com.zalvetix.client.model.updateUser.UpdateUserDetailToServer
import com.zalvetix.client.model.updateUser.UpdateUserResponse
import com.zalvetix.client.view.fragments.profile.view.ProfileFragmentView
import com.zalvetix.client.web.WebServices
import com.zalvetix.client.web.handler.GetWalletAmountHandler
import com.zalvetix.client.web.handler.UpdateUserHandler

import java.io.File

class ProfileFragmentPresenter(var activity: Activity, var view: ProfileFragmentView) : ProfileFragmentHandler{

    override fun updateProfile(updateUserDetailToServer: UpdateUserDetailToServer, image: File?) {
        // The details are sent as a JSON string built by Gson, together with the image file, which
        // may be null.
        val data = Gson().toJson(updateUserDetailToServer)
        view.showProgressBar()
        WebServices.mInstance.updateProfile(image,data,object : UpdateUserHandler{
            override fun onError(message: String) {
                view.hideProgressBar()
                view.showFeedBackMessage(message)
            }

            // Server-side failures reach the user the same way as other errors, as a bare message.
            override fun onServerError(message: String) {
                view.hideProgressBar()
                view.showFeedBackMessage(message)
            }

            override fun onSuccess(updateUserResponse: UpdateUserResponse) {
                view.hideProgressBar()
                view.onSuccessFullyUpdateProfile(updateUserResponse)
            }

        })

    }

    override fun getWalletAmount(userId: String) {

        view.showProgressBar()
        // The user id is passed through unchanged; the parsed wallet response goes to the view
        // only on success.
        WebServices.mInstance.getWalletResponse(userId,object : GetWalletAmountHandler{
            override fun onError(message: String) {
                view.hideProgressBar()
                view.showFeedBackMessage(message)
            }

            override fun onServerError(message: String) {
                view.hideProgressBar()
                view.showFeedBackMessage(message)
            }

            override fun onSuccess(getWalletResponse: GetWalletResponse) {
                view.hideProgressBar()
                view.onSuccessfullyGetWalletResponse(getWalletResponse)
            }

        })

    }
}
