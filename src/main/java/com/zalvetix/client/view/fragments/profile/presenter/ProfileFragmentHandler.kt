/*
 * Contract the profile screen uses to save edited user details with an optional image, and to load
 * the wallet amount.
 */
package com.zalvetix.client.view.fragments.profile.presenter

import com.zalvetix.client.model.updateUser.UpdateUserDetailToServer

import java.io.File

interface ProfileFragmentHandler {

    fun updateProfile(updateUserDetailToServer: UpdateUserDetailToServer, image: File?)
    fun getWalletAmount(userId: String)
}
