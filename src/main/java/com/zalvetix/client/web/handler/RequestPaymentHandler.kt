/*
 * Result callback for the payment request call; failures via BaseHandler.
 */
package com.zalvetix.client.web.handler

import com.zalvetix.client.model.requestPayment.RequestPaymentResponse

interface RequestPaymentHandler : BaseHandler {
    fun onSuccess(requestPaymentResponse: RequestPaymentResponse)
}
