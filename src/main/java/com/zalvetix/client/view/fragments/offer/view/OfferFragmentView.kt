/*
 * Callbacks the offer presenter uses to drive the screen: progress dialog control, feedback
 * messages, and delivery of the offer list and accept or decline results.
 */
package com.zalvetix.client.view.fragments.offer.view

import com.zalvetix.client.model.acceptDeclineCustomOffer.AcceptDeclineCustomOfferResponse
import com.zalvetix.client.model.getAllOffers.GetAllOffersResponse

interface OfferFragmentView
{
    fun showProgressDialog()
    fun hideProgressDialog()
    fun showFeedBackMessage(message: String)
    fun onGetOffersList(getAllOffersResponse: GetAllOffersResponse)
    fun onSuccessfullyAcceptDeclineOffer(acceptDeclineCustomOfferResponse: AcceptDeclineCustomOfferResponse)
}
