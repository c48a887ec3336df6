/*
 * Contract the settings screen calls to send a notification on/off update, with an optional image
 * file.
 */
package com.zalvetix.client.view.fragments.setting.presenter

import com.zalvetix.client.model.updateUser.UpdateUserDetailToServer

import java.io.File

interface SettingFragmentHandler {
    fun onOffNotification(updateUserDetailToServer: UpdateUserDetailToServer,image: File?)
}
