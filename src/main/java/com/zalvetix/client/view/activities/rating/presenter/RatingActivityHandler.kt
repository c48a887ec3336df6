/*
 * Presenter contract the rating screen calls to submit a built feedback request.
 */
package com.zalvetix.client.view.activities.rating.presenter

import com.zalvetix.client.model.giveFeedBack.GiveFeedBackDetailToServer

interface RatingActivityHandler {
    fun giveRating(giveFeedBackDetailToServer: GiveFeedBackDetailToServer)
}
