/*
 * Callbacks a purchase screen implements so a presenter can toggle a progress dialog, show a
 * message, and receive transaction and service-type results.
 */
package com.zalvetix.client.view.activities.purchase.view

import com.zalvetix.client.model.serviceType.ServiceTypeResponse
import com.zalvetix.client.model.userTransaction.UserTransactionResponse

interface PurchaseActivityView {
    fun showProgressDialog()

    fun hideProgressDialog()

    fun showFeedBackMessage(message: String)

    fun onSuccessfullyUserTransaction(transactionResponse: UserTransactionResponse)

    fun onSuccessFullySendServiceType(sendServiceTypeResponse: ServiceTypeResponse)
}
