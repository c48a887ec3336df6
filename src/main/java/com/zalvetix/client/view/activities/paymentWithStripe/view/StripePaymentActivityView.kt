/*
 * Callbacks the payment presenter drives: show and hide a progress dialog, show an error or
 * decline message, and receive each request's successful response.
 */
package com.zalvetix.client.view.activities.paymentWithStripe.view

import com.zalvetix.client.model.serviceType.ServiceTypeResponse
import com.zalvetix.client.model.userTransaction.UserTransactionResponse

interface StripePaymentActivityView {

    fun showProgressDialog()

    fun hideProgressDialog()

    fun showFeedBackMessage(message: String)

    fun onSuccessFullySendServiceType(sendServiceTypeResponse: ServiceTypeResponse)

    fun onSuccessfullyUserTransaction(transactionResponse: UserTransactionResponse)

}
