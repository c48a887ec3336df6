/*
 * Declares the server actions a purchase screen asks its presenter for: get a payment signature,
 * send a service type, and record a user transaction.
 */
package com.zalvetix.client.view.activities.purchase.presenter

import com.zalvetix.client.model.serviceType.ServiceTypeDetailToServer
import com.zalvetix.client.model.userTransaction.UserTransactionDetailToServer

interface PurchaseActivityHandler {
    /**
     * Returns nothing; implementations report results back through callbacks on the view.
     */
    fun getSignature(
        dusupay_merchantId: String,
        dusupay_amount: String,
        dusupay_customerPhone: String,
        account_name: String,
        dusupay_currency: String,
        dusupay_transactionReference: String,
        dusupay_itemId: String,
        dusupay_itemName: String,
        dusupay_transactionTimestamp: String
    )
    fun sendServiceType(serviceTypeDetailToServer: ServiceTypeDetailToServer)
    fun userTransaction(userTransactionDetailToServer: UserTransactionDetailToServer)

}
