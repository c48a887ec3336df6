/*
 * Actions the payment screen asks of its presenter: pay by card, or send a service type.
 */
package com.zalvetix.client.view.activities.paymentWithStripe.presenter

import com.zalvetix.client.model.serviceType.ServiceTypeDetailToServer

interface StripePaymentActivityHandler {

    fun generateStripeToken(cardNumber: String, year: Int, month: Int)
    fun sendServiceType(serviceTypeDetailToServer: ServiceTypeDetailToServer)

}
