/*
 * Result callback for the transaction status check; failures arrive through BaseHandler.
 */
package com.zalvetix.client.web.handler

import com.zalvetix.client.model.checkTransactionStatusResponse.CheckTransactionStatusResponse

interface CheckTransactionStatusHandler : BaseHandler {
    fun onSuccess(response: CheckTransactionStatusResponse)
}
