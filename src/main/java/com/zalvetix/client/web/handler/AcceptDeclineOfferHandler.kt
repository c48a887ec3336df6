/*
 * Result callback for accepting or declining a custom offer; failures arrive through BaseHandler.
 */
package com.zalvetix.client.web.handler

import com.zalvetix.client.model.acceptDeclineCustomOffer.AcceptDeclineCustomOfferResponse

interface AcceptDeclineOfferHandler : BaseHandler {
    fun onSuccess(acceptDeclineCustomOfferResponse: AcceptDeclineCustomOfferResponse)
}
