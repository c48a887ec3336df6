/*
 * Callbacks a settings screen receives: the notification-toggle update result and a feedback
 * message.
 */
package com.zalvetix.client.view.fragments.setting.view

import com.zalvetix.client.model.updateUser.UpdateUserResponse

interface SettingFragmentView {
    fun onOffNotificationResponse(updateUserResponse: UpdateUserResponse)

    fun showFeedBackMessage(message: String)
}
