/*
 * Declares the two offer actions a presenter performs: loading the offer list and submitting an
 * accept or decline decision.
 */
package com.zalvetix.client.view.fragments.offer.presenter

import com.zalvetix.client.model.acceptDeclineCustomOffer.AcceptDeclineCustomOfferDetailToServer

interface OfferFragmentHandler {
    fun getOffersList()
    fun acceptDeclineOffer(acceptDeclineCustomOfferDetailToServer: AcceptDeclineCustomOfferDetailToServer)
}
