/*
 * Result callback for job deletion; failures come via BaseHandler.
 */
package com.zalvetix.client.web.handler

import com.zalvetix.client.model.deleteJob.DeleteJobResponse

interface DeleteJobHandler : BaseHandler {
    fun onSuccess(deleteJobResponse: DeleteJobResponse)
}
