/*
 * Callbacks a request screen implements so its presenter can toggle the progress dialog, show
 * messages and hand over job or transaction responses.
 */
package com.zalvetix.client.view.fragments.request.view

import com.zalvetix.client.model.getAllJobs.GetAllJobsResponse
import com.zalvetix.client.model.userTransaction.UserTransactionResponse

interface RequestFragmentView {
    fun showProgressDialog()
    fun hideProgressDialog()
    fun showFeedBackMessage(message: String)
    fun onSuccessfullyUserTransaction(transactionResponse: UserTransactionResponse)
    fun onSuccessfullyGetAllJob(jobsResponse: GetAllJobsResponse)
}
