/*
 * Callbacks the payment screen implements for PaymentActivityPresenter: show and hide a progress
 * dialog, receive one success response per request type, and display failure text through
 * showFeedBackMessage.
 */
package com.zalvetix.client.view.activities.payment.view

import com.zalvetix.client.model.getWalletAmountResponse.GetWalletResponse
import com.zalvetix.client.model.promoCode.PromoCodeResponse
import com.zalvetix.client.model.serviceType.ServiceTypeResponse
import com.zalvetix.client.model.userTransaction.UserTransactionResponse

interface PaymentActivityView {
    fun showProgressDialog()
    fun hideProgressDialog()
    fun onSuccessfullyUserTransaction(transactionResponse: UserTransactionResponse)
    fun onSuccessfullyApplyPromoCode(promoCodeResponse: PromoCodeResponse)
    fun onSuccessfullyGetWalletResponse(getWalletResponse: GetWalletResponse)
    fun onSuccessFullySendServiceType(sendServiceTypeResponse: ServiceTypeResponse)
    fun showFeedBackMessage(message: String)
}
