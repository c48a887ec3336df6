/*
 * Result callback for the home data request; failures via BaseHandler.
 */
package com.zalvetix.client.web.handler

import com.zalvetix.client.model.getHomeData.GetHomeDataResponse

interface GetHomeDataHandler : BaseHandler {
    fun onSuccess(getHomeDataResponse: GetHomeDataResponse)
}
