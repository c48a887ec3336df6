/*
 * Result callback for a Stripe payment request; failures come through BaseHandler.
 */
package com.zalvetix.client.web.handler

import com.zalvetix.client.model.paymentWithStripe.PaymentWithStripeResponse

interface PaymentWithStripeHandler : BaseHandler {
    fun onSuccess(paymentWithStripeResponse: PaymentWithStripeResponse)
}
