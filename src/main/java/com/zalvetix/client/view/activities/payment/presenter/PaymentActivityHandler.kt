/*
 * Requests a payment screen can make, implemented by PaymentActivityPresenter: record a user
 * transaction, apply a promo code, fetch a wallet amount for a user id, and send a service type.
 */
package com.zalvetix.client.view.activities.payment.presenter

import com.zalvetix.client.model.promoCode.PromoCodeDetailToServer
import com.zalvetix.client.model.serviceType.ServiceTypeDetailToServer
import com.zalvetix.client.model.userTransaction.UserTransactionDetailToServer

interface PaymentActivityHandler {
    fun userTransaction(userTransactionDetailToServer: UserTransactionDetailToServer)
    fun applyPromoCode(promoCodeDetailToServer: PromoCodeDetailToServer)
    fun getWalletAmount(userId: String)
    fun sendServiceType(serviceTypeDetailToServer: ServiceTypeDetailToServer)
}
