/*
 * Result callback for fetching a user's offers; failures via BaseHandler.
 */
package com.zalvetix.client.web.handler

import com.zalvetix.client.model.getAllOffers.GetAllOffersResponse

interface GetAllOffersHandler : BaseHandler {
    fun onSuccess(getAllOffersResponse: GetAllOffersResponse)
}
