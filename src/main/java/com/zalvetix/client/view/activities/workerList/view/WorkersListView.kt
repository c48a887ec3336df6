/*
 * Callbacks a worker-list screen implements so the presenter can toggle progress and report
 * outcomes.
 */
package com.zalvetix.client.view.activities.workerList.view

import com.zalvetix.client.model.getWorkers.GetWorkersResponse

interface WorkersListView {
    fun showProgressDialog()
    fun hideProgressDialog()
    fun showFeedBackMessage(message : String)
    fun onSuccessfullyGetWorkerList( workersResponse: GetWorkersResponse)
}
