/*
 * Callbacks the profile presenter uses to drive the screen: progress on and off, a feedback
 * message for any failure, and one success hook per request.
 */
package com.zalvetix.client.view.fragments.profile.view

import com.zalvetix.client.model.getWalletAmountResponse.GetWalletResponse
import com.zalvetix.client.model.updateUser.UpdateUserResponse

interface ProfileFragmentView {

    fun showProgressBar()
    fun hideProgressBar()
    fun showFeedBackMessage(message:String)
    fun onSuccessFullyUpdateProfile(updateUserResponse: UpdateUserResponse)
    fun onSuccessfullyGetWalletResponse(getWalletResponse: GetWalletResponse)
}
