/*
 * Result callback for the worker list search; failures via BaseHandler.
 */
package com.zalvetix.client.web.handler

import com.zalvetix.client.model.getWorkers.GetWorkersResponse

interface GetWorkerHandler : BaseHandler {
    fun onSuccess(getWorkersResponse: GetWorkersResponse)
}
