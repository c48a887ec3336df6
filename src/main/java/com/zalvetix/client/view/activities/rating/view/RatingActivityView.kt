/*
 * Callbacks the rating presenter uses to toggle progress, show error messages and deliver a
 * successful feedback response.
 */
package com.zalvetix.client.view.activities.rating.view

import com.zalvetix.client.model.giveFeedBack.GiveFeedBackResponse

interface RatingActivityView {
    fun showProgressDialog()

    fun hideProgressDialog()

    fun showFeedBackMessage(message: String)

    fun onSuccessFulllyGiveRating(giveFeedBackResponse: GiveFeedBackResponse)
}
