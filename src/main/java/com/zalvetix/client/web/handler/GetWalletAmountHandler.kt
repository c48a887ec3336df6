/*
 * Result callback for the wallet amount lookup; failures via BaseHandler.
 */
package com.zalvetix.client.web.handler

import com.zalvetix.client.model.getWalletAmountResponse.GetWalletResponse

interface GetWalletAmountHandler : BaseHandler {
    fun onSuccess(getWalletResponse: GetWalletResponse)
}
