/*
 * Result callback for a user transaction query; failures come through BaseHandler.
 */
package com.zalvetix.client.web.handler

import com.zalvetix.client.model.userTransaction.UserTransactionResponse

interface UserTransactionHandler : BaseHandler {
    fun onSuccess(userTransactionResponse: UserTransactionResponse)
}
