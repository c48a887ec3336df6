/*
 * Declares the one request the worker-list presenter accepts from its screen.
 */
package com.zalvetix.client.view.activities.workerList.presenter

import com.zalvetix.client.model.getWorkers.GetWorkersDetailToServer

interface WorkerListActivityHandler {
    fun getWorkersList(workersDetailToServer: GetWorkersDetailToServer)

}
