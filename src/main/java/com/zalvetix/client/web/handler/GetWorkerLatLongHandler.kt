/*
 * Result callback for a worker location lookup; failures via BaseHandler.
 */
package com.zalvetix.client.web.handler

import com.zalvetix.client.model.getWorkerLatLongResponse.GetWorkerLatLongResponse

interface GetWorkerLatLongHandler : BaseHandler {
    fun onSuccess(response: GetWorkerLatLongResponse)
}
