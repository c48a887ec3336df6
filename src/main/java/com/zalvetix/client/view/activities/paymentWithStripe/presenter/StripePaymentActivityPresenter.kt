/*
 * Runs a card payment as a chain of asynchronous steps: the Stripe SDK turns the card into a
 * token, the server is charged with that token, and the returned payment id is recorded as a user
 * transaction. The progress dialog opens once at the start and stays up across the chained
 * callbacks. It closes only when the last step succeeds or any step fails, and a failure shows a
 * message instead. Sending a service type is a separate single request that follows the same show,
 * hide and report pattern.
 */
package com.zalvetix.client.view.activities.paymentWithStripe.presenter

import android.app.Activity

import com.zalvetix.client.model.paymentWithStripe.PaymentWithStripeResponse
import com.zalvetix.client.model.paymentWithStripe.StripeDetailToServer
import com.zalvetix.client.model.serviceType.ServiceTypeDetailToServer
import com.zalvetix.client.model.serviceType.ServiceTypeResponse
import com.zalvetix.client.model.userTransaction.UserTransactionDetailToServer
import com.zalvetix.client.model.userTransaction.UserTransactionResponse
import com.zalvetix.client.utils.Constants
import com.zalvetix.client.utils.SharedPref
import com.zalvetix.client.view.activities.paymentWithStripe.view.StripePaymentActivityView
import com.zalvetix.client.web.WebServices
import com.zalvetix.client.web.handler.PaymentWithStripeHandler
import com.zalvetix.client.web.handler.ServiceTypeHandler
import com.zalvetix.client.web.handler.UserTransactionHandler
import com.stripe.android.Stripe
import com.stripe.android.TokenCallback
import com.stripe.android.model.Card
import com.stripe.android.model.Token

class StripePaymentActivityPresenter(
    var activity: Activity,
    var view: StripePaymentActivityView,
    var cost: Double,
    var userTransactionDetailToServer: UserTransactionDetailToServer

) : StripePaymentActivityHandler {

    /**
     * Entry point of the payment chain; every failure ends in showFeedBackMessage, and success
     * ends in onSuccessfullyUserTransaction.
     */
    override fun generateStripeToken(
        cardNumber: String, year: Int, month: Int)
    {
        // As StripePaymentActivityHandler declares: the year comes second and the month third.
        val card = Card(cardNumber, month, year, "")

        // An invalid card never reaches Stripe or the server; the same declined message is shown
        // without opening the progress dialog.
        if (card.validateCard()) {

            // Opened here and closed only in a final callback further down the chain, so every
            // failure path below must hide it.
            view.showProgressDialog()
            val stripe = Stripe(activity, Constants.PUBLISH_KEY)
            stripe.createToken(card, object : TokenCallback {

                override fun onSuccess(token: Token) {

                    // The amount is the constructor's cost and the currency is read from
                    // SharedPref at payment time; only the token id is sent on, not the card
                    // number.
                    val stripeDetailToServer = StripeDetailToServer(
                        cost, SharedPref.instance.getString(Constants.CURRENCY), token.id, ""
                    )

                    paymentWithStripe(stripeDetailToServer)

                }

                override fun onError(error: java.lang.Exception) {

                    view.hideProgressDialog()
                    view.showFeedBackMessage("Your card issuer has declined your payment, please check your details and try again.")

                }

            })
        } else {
            view.showFeedBackMessage("Your card issuer has declined your payment, please check your details and try again.")
        }

    }

    /**
     * Independent of the payment chain; it opens and closes its own progress dialog.
     */
    override fun sendServiceType(serviceTypeDetailToServer: ServiceTypeDetailToServer) {

        view.showProgressDialog()

        WebServices.mInstance.sendServiceType(serviceTypeDetailToServer, object : ServiceTypeHandler {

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

    /**
     * Second step; on success it leaves the dialog open and passes the server's payment id to
     * userTransaction.
     */
    fun paymentWithStripe(detailToServer: StripeDetailToServer) {

        WebServices.mInstance.paymentWithStripe(detailToServer, object : PaymentWithStripeHandler {

            override fun onSuccess(paymentWithStripeResponse: PaymentWithStripeResponse) {

                // Both the payment object and its id must be non-null here; the !! operators throw
                // otherwise.
                userTransaction(paymentWithStripeResponse.payment!!.id!!)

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
     * Final step; it writes into the request object given to the constructor, so a later call
     * overwrites the earlier transaction id in that same object.
     */
    fun userTransaction(transactionID: String) {

        userTransactionDetailToServer.transactionId = transactionID

            WebServices.mInstance.userTransaction(userTransactionDetailToServer, object : UserTransactionHandler {
            override fun onSuccess(userTransactionResponse: UserTransactionResponse) {

                view.hideProgressDialog()
                view.onSuccessfullyUserTransaction(userTransactionResponse)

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
