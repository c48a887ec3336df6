/*
 * Connects the payment screen to the shared WebServices instance. Each of the four requests first
 * shows the view's progress dialog, then passes its request object to WebServices along with an
 * anonymous handler. Every handler callback hides the dialog before anything else, so the dialog
 * is dismissed on success, on error and on server error alike. A success result goes to a view
 * method specific to that request. Both kinds of failure go to showFeedBackMessage with the
 * received text.
 */
package com.zalvetix.client.view.activities.payment.presenter

import android.app.Activity

import com.zalvetix.client.model.getWalletAmountResponse.GetWalletResponse
import com.zalvetix.client.model.promoCode.PromoCodeDetailToServer
import com.zalvetix.client.model.promoCode.PromoCodeResponse
import com.zalvetix.client.model.serviceType.ServiceTypeDetailToServer
import com.zalvetix.client.model.serviceType.ServiceTypeResponse
import com.zalvetix.client.model.userTransaction.UserTransactionDetailToServer
import com.zalvetix.client.model.userTransaction.UserTransactionResponse
import com.zalvetix.client.view.activities.payment.view.PaymentActivityView
import com.zalvetix.client.web.WebServices
import com.zalvetix.client.web.handler.GetWalletAmountHandler
import com.zalvetix.client.web.handler.PromoCodeHandler
import com.zalvetix.client.web.handler.ServiceTypeHandler
import com.zalvetix.client.web.handler.UserTransactionHandler

/**
 * view is a var, and the handlers read it only when they run, so reassigning it sends the results
 * of requests still in flight to the new view.
 */
class PaymentActivityPresenter(
    var activity: Activity,
    var view: PaymentActivityView
) : PaymentActivityHandler {
    /**
     * Sends the transaction and passes the resulting UserTransactionResponse to
     * onSuccessfullyUserTransaction.
     */
    override fun userTransaction(userTransactionDetailToServer: UserTransactionDetailToServer) {
        // The dialog is shown before the request is made, so whichever callback fires later has a
        // dialog to hide.
        view.showProgressDialog()
        WebServices.mInstance
            .userTransaction(userTransactionDetailToServer, object : UserTransactionHandler {
                override fun onSuccess(userTransactionResponse: UserTransactionResponse) {
                    // Because the dialog is hidden first, the view's result method runs with it
                    // already dismissed.
                    view.hideProgressDialog()
                    view.onSuccessfullyUserTransaction(userTransactionResponse)
                }

                // onError and onServerError are handled the same way, here and in the three other
                // requests, and the message is shown unchanged.
                override fun onError(message: String) {
                    view.hideProgressDialog()
                    view.showFeedBackMessage(message)
                }

                override fun onServerError(message: String) {
                    view.hideProgressDialog()
                    view.showFeedBackMessage(message)
                }

            })
    }

    /**
     * Applies a promo code, and on success hands the PromoCodeResponse to
     * onSuccessfullyApplyPromoCode.
     */
    override fun applyPromoCode(promoCodeDetailToServer: PromoCodeDetailToServer) {
        view.showProgressDialog()
        WebServices.mInstance
            .applyPromoCode(promoCodeDetailToServer, object : PromoCodeHandler {
                override fun onSuccess(promoCodeResponse: PromoCodeResponse) {
                    view.hideProgressDialog()
                    view.onSuccessfullyApplyPromoCode(promoCodeResponse)
                }

                override fun onError(message: String) {
                    view.hideProgressDialog()
                    view.showFeedBackMessage(message)
                }

                override fun onServerError(message: String) {
                    view.hideProgressDialog()
                    view.showFeedBackMessage(message)
                }

            })
    }

    /**
     * Looks up the wallet through WebServices.getWalletResponse; userId is forwarded without any
     * checks here, so an empty string still triggers the request.
     */
    override fun getWalletAmount(userId: String) {
        view.showProgressDialog()
        WebServices.mInstance
            .getWalletResponse(userId, object : GetWalletAmountHandler {
                override fun onSuccess(getWalletResponse: GetWalletResponse) {
                    view.hideProgressDialog()
                    view.onSuccessfullyGetWalletResponse(getWalletResponse)
                }

                override fun onError(message: String) {
                    view.hideProgressDialog()
                    view.showFeedBackMessage(message)
                }

                override fun onServerError(message: String) {
                    view.hideProgressDialog()
                    view.showFeedBackMessage(message)
                }

            })
    }

    /**
     * Sends the service type, and on success reports the ServiceTypeResponse through
     * onSuccessFullySendServiceType.
     */
    override fun sendServiceType(serviceTypeDetailToServer: ServiceTypeDetailToServer) {
        view.showProgressDialog()
        WebServices.mInstance
            .sendServiceType(serviceTypeDetailToServer, object : ServiceTypeHandler {
                override fun onSuccess(serviceTypeResponse: ServiceTypeResponse) {
                    view.hideProgressDialog()
                    view.onSuccessFullySendServiceType(serviceTypeResponse)
                }

                override fun onError(message: String) {
                    view.hideProgressDialog()
                    view.showFeedBackMessage(message)
                }

                override fun onServerError(message: String) {
                    view.hideProgressDialog()
                    view.showFeedBackMessage(message)
                }
            })
    }
}
