/*
 * Sends the settings screen's update request to the server and reports the outcome through
 * SettingFragmentView. The request is serialized to JSON and sent, along with the optional image,
 * through WebServices.updateProfile. The anonymous UpdateUserHandler passes a success to
 * onOffNotificationResponse and both kinds of error to showFeedBackMessage.
 */
package com.zalvetix.client.view.fragments.setting.presenter

import android.app.Activity

import com.google.gson.Gson
import com.zalvetix.client.model.updateUser.UpdateUserDetailToServer
import com.zalvetix.client.model.updateUser.UpdateUserResponse
import com.zalvetix.client.view.fragments.setting.view.SettingFragmentView
import com.zalvetix.client.web.WebServices
import com.zalvetix.client.web.handler.UpdateUserHandler

import java.io.File

class SettingFragmentPresenter(var activity: Activity, var view: SettingFragmentView) : SettingFragmentHandler {


    override fun onOffNotification(updateUserDetailToServer: UpdateUserDetailToServer,image:File?) {

        // Default Gson settings are used, so the JSON keys follow UpdateUserDetailToServer's
        // serialized fields.
        val jsonString = Gson().toJson(updateUserDetailToServer)
        WebServices.mInstance.updateProfile(image, jsonString, object : UpdateUserHandler {
            override fun onSuccess(updateUserResponse: UpdateUserResponse) {
                // Only a successful response updates the stored flag.
                view.onOffNotificationResponse(updateUserResponse)
            }

            // onError and onServerError are handled the same way: the message text is shown
            // unchanged and the stored flag is left as it was.
            override fun onError(message: String) {
                view.showFeedBackMessage(message)
            }

            override fun onServerError(message: String) {
                view.showFeedBackMessage(message)
            }
        })
    }
}
