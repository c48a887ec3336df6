/*
 * Result callback for job creation; failures come via BaseHandler.
 */
package com.zalvetix.client.web.handler

import com.zalvetix.client.model.createJob.CreateJobResponse

interface CreateJobHandler : BaseHandler {
    fun onSuccess(createJobResponse: CreateJobResponse)
}
