/*
 * Runs a purchase screen's payment flow by calling the web service singleton and reporting each
 * outcome to the view. A payment is a chain: getSignature shows the progress dialog, and its
 * success passes the signature to requesPayment. That call's success starts a one-second counter
 * and begins polling the transaction status. Polling ends on COMPLETE, when a transaction is
 * recorded from the constructor values, or when the counter reaches 300. The handler, runnable and
 * time fields are the state shared between the counter and the poll.
 */
package com.zalvetix.client.view.activities.purchase.presenter

import android.app.Activity
import android.os.Handler
import android.util.Log
import com.zalvetix.client.R
import com.zalvetix.client.model.checkTransactionStatusResponse.CheckTransactionStatusResponse
import com.zalvetix.client.model.requestPayment.RequestPaymentResponse
import com.zalvetix.client.model.serviceType.ServiceTypeDetailToServer
import com.zalvetix.client.model.serviceType.ServiceTypeResponse
import com.zalvetix.client.model.signature.SignatureResponse
import com.zalvetix.client.model.userTransaction.UserTransactionDetailToServer
import com.zalvetix.client.model.userTransaction.UserTransactionResponse
import com.zalvetix.client.utils.Constants
import com.zalvetix.client.utils.SharedPref
import com.zalvetix.client.view.activities.purchase.view.PurchaseActivityView
import com.zalvetix.client.web.WebServices
import com.zalvetix.client.web.handler.CheckTransactionStatusHandler
import com.zalvetix.client.web.handler.RequestPaymentHandler
import com.zalvetix.client.web.handler.ServiceTypeHandler
import com.zalvetix.client.web.handler.SignatureHandler
import com.zalvetix.client.web.handler.UserTransactionHandler

/**
 * Apart from activity and view, the constructor values are used only to build the transaction
 * record once a payment completes; activity supplies the failure string.
 */
class PurchaseActivityPresenter(
    var activity: Activity,
    var view: PurchaseActivityView,
    var workerId: String,
    var jobId: String,
    var promoCode: String,
    var firstTransaction: Int,
    var referralCodeUsed: String,
    var walletAmount: Double,
    var promoCodeDiscount: Double,
) : PurchaseActivityHandler {
    override fun getSignature(
        dusupay_merchantId: String,
        dusupay_amount: String,
        dusupay_customerPhone: String,
        account_name: String,
        dusupay_currency: String,
        dusupay_transactionReference: String,
        dusupay_itemId: String,
        dusupay_itemName: String,
        dusupay_transactionTimestamp: String) {
        // The dialog opened here is not closed on success; it stays up through requesPayment and
        // polling until userTransaction or an error hides it.
        view.showProgressDialog()
        WebServices.mInstance.getSignature(
            dusupay_merchantId,
            dusupay_amount,
            dusupay_customerPhone,
            account_name,
            dusupay_currency,
            dusupay_transactionReference,
            dusupay_itemId,
            dusupay_itemName,
            dusupay_transactionTimestamp,
            object : SignatureHandler {
                override fun onSuccess(response: SignatureResponse) {
                requesPayment(response)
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
     * Expects merchantId and merchantReference to be non-null in the signature response, since
     * both are force-unwrapped to start the status poll.
     */
    fun requesPayment(response: SignatureResponse) {
        WebServices.mInstance.requestPayment(
             response,object : RequestPaymentHandler{
                 override fun onSuccess(requestPaymentResponse: RequestPaymentResponse) {
                     // checkTime must run first because the poll dereferences handler with !!, and
                     // handler is null until checkTime assigns it.
                     checkTime()
                     checkTransactionStatus(response.merchantId!!,response.merchantReference!!)
                 }

                 override fun onError(message: String) {
                    view.hideProgressDialog()
                    // The server's message is not passed on; any error reply is shown to the user
                    // as a request for a valid phone number.
                    view.showFeedBackMessage("Please enter valid phone number")
                 }

                 override fun onServerError(message: String) {
                     view.hideProgressDialog()
                     view.showFeedBackMessage(message)
                 }
             })
    }

    /**
     * Ends the payment chain: it opens no dialog itself but hides the one getSignature opened,
     * then hands the server reply to the view.
     */
    override fun userTransaction(userTransactionDetailToServer: UserTransactionDetailToServer) {
        WebServices.mInstance.userTransaction(
            userTransactionDetailToServer, object : UserTransactionHandler {
                override fun onSuccess(response: UserTransactionResponse) {
                    view.hideProgressDialog()
                    view.onSuccessfullyUserTransaction(response)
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
     * Shared by checkTime and checkTransactionStatus; time counts seconds since the payment
     * request succeeded.
     */
    var handler: Handler? = null
    var runnable: Runnable? = null
    var time = 0

    /**
     * Separate from the payment chain; it opens and closes its own progress dialog around one
     * request.
     */
    override fun sendServiceType(serviceTypeDetailToServer: ServiceTypeDetailToServer) {
        view.showProgressDialog()
        WebServices.mInstance.sendServiceType(
            serviceTypeDetailToServer, object : ServiceTypeHandler {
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
     * Each non-complete reply sends the next request as soon as it arrives, so the request count
     * depends on response speed, while time alone bounds how long polling lasts.
     */
    fun checkTransactionStatus(merchantId: String,transactionRef: String){
        WebServices.mInstance.checkTransactionStatusResponse(merchantId,transactionRef,object : CheckTransactionStatusHandler{
            override fun onSuccess(response: CheckTransactionStatusResponse) {
                when(response.response!!.dusupayTransactionStatus){
                    "COMPLETE" ->{
                        // Stopping the counter and zeroing time lets a later payment start its
                        // 300-second window from zero.
                        handler!!.removeCallbacks(runnable)
                        time = 0
                        val userId = SharedPref.instance.getString(Constants.USER_ID)

                        // Amount and transaction id come from the status reply; the discount and
                        // wallet doubles are sent as toString text, so 2.5 becomes "2.5"; user id
                        // and currency are read from shared preferences.
                        val userTransactionDetailToServer = UserTransactionDetailToServer(
                            userId,
                            workerId,
                            jobId,
                            response.response!!.dusupayAmount!!,
                            response.response!!.dusupayTransactionId!!,
                            promoCodeDiscount.toString(),
                            walletAmount.toString(),
                            promoCode,
                            firstTransaction,
                            referralCodeUsed,
                            SharedPref.instance.getString(Constants.CURRENCY),
                            "DUSUPAY"
                        )
                      userTransaction(userTransactionDetailToServer)
                    }
                    else-> {
                        // 30 * 10 is the same 300 the counter stops at: at time 120 another check
                        // goes out, and at 300 the loop ends with a failure message.
                        if(time < 30 * 10) {
                            checkTransactionStatus(merchantId,transactionRef)
                        } else {
                            time = 0
                            view.hideProgressDialog()
                            view.showFeedBackMessage(activity.getString(R.string.transaction_failed))
                        }
                    }
                }
            }

            override fun onError(message: String) {
            }

            override fun onServerError(message: String) {
                // A server error stops the counter and ends the chain at once, whereas a
                // non-complete status keeps polling.
                handler!!.removeCallbacks(runnable)
                time = 0
               view.hideProgressDialog()
                view.showFeedBackMessage(message)
            }
        })
    }

    private fun checkTime() {
        // Handler() with no argument binds to the calling thread's looper, so the counter ticks on
        // that thread.
        handler = Handler()
        runnable = object : Runnable {
            override fun run() {
                // Each run adds one and reposts itself after 1000 ms, so time reaches 300 about
                // 300 seconds after the first post.
                if (time < 300) {
                    Log.e("time is", time.toString())
                    time += 1
                    handler!!.postDelayed(this, 1000)
                } else {
                    // time stays at 300 for checkTransactionStatus to see the timeout.
                    handler!!.removeCallbacks(this)
                }

            }
        }

        // The first tick is also delayed, so time is still 0 when the first status check is sent.
        handler!!.postDelayed(runnable!!, 1000)

    }



}
