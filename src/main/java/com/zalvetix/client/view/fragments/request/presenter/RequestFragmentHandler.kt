/*
 * Declares the two presenter actions the request screen calls: sending a user transaction and
 * loading all jobs.
 */
package com.zalvetix.client.view.fragments.request.presenter

import com.zalvetix.client.model.userTransaction.UserTransactionDetailToServer

interface RequestFragmentHandler {
    fun userTransaction(userTransactionDetailToServer : UserTransactionDetailToServer)
    fun getAllJobResponse()
}
