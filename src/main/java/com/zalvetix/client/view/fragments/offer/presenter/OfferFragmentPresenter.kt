/*
 * Drives the offers screen by turning each view request into a WebServices call and routing the
 * result back to the view. Both methods follow one pattern: show the progress dialog, issue the
 * call with an anonymous handler, then, in whichever callback fires, hide the dialog before
 * passing on the response or the error message. No state is kept between calls; everything goes
 * through the view given to the constructor.
 */
package com.zalvetix.client.view.fragments.offer.presenter

import android.app.Activity
import com.zalvetix.client.model.acceptDeclineCustomOffer.AcceptDeclineCustomOfferDetailToServer
import com.zalvetix.client.model.acceptDeclineCustomOffer.AcceptDeclineCustomOfferResponse
import com.zalvetix.client.model.getAllOffers.GetAllOffersResponse
import com.zalvetix.client.utils.Constants
import com.zalvetix.client.utils.SharedPref
import com.zalvetix.client.view.fragments.offer.view.OfferFragmentView
import com.zalvetix.client.web.WebServices
import com.zalvetix.client.web.handler.AcceptDeclineOfferHandler
import com.zalvetix.client.web.handler.GetAllOffersHandler

class OfferFragmentPresenter(var activity: Activity,var view: OfferFragmentView) : OfferFragmentHandler
{
    override fun getOffersList()
    {
        // Shown before the request so that whichever of the three callbacks below fires has a
        // dialog to hide.
        view.showProgressDialog()
        // Offers are requested for the user id read from SharedPref under Constants.USER_ID.
        WebServices.mInstance.getAllOffersList(SharedPref.instance.getString(Constants.USER_ID),object : GetAllOffersHandler
        {
            override fun onSuccess(getAllOffersResponse: GetAllOffersResponse)
            {
                view.hideProgressDialog()
                view.onGetOffersList(getAllOffersResponse)
            }

            // onError and onServerError are handled the same way: the dialog is hidden and the
            // message is passed to the view unchanged.
            override fun onError(message: String)
            {
                view.hideProgressDialog()
                view.showFeedBackMessage(message)
            }

            override fun onServerError(message: String)
            {
                view.hideProgressDialog()
                view.showFeedBackMessage(message)
            }
        })
    }

    override fun acceptDeclineOffer(acceptDeclineCustomOfferDetailToServer: AcceptDeclineCustomOfferDetailToServer)
    {
        view.showProgressDialog()

        // The request built by the caller is passed through as is, with no user id added here.
        WebServices.mInstance.acceptDeclineOffer(acceptDeclineCustomOfferDetailToServer,object : AcceptDeclineOfferHandler
        {
            override fun onSuccess(acceptDeclineCustomOfferResponse: AcceptDeclineCustomOfferResponse)
            {
                view.hideProgressDialog()
                view.onSuccessfullyAcceptDeclineOffer(acceptDeclineCustomOfferResponse)
            }

            override fun onError(message: String)
            {
                view.hideProgressDialog()
                view.showFeedBackMessage(message)
            }

            override fun onServerError(message: String)
            {
                view.hideProgressDialog()
                view.showFeedBackMessage(message)
            }
        })
    }
}
