/*
 * Result callback for submitting feedback; failures come via BaseHandler.
 */
package com.zalvetix.client.web.handler

import com.zalvetix.client.model.giveFeedBack.GiveFeedBackResponse

interface GiveFeedBackHandler : BaseHandler {
    fun onSuccess(giveFeedBackResponse: GiveFeedBackResponse)
}
