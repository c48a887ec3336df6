/*
 * Result callback for listing a user's jobs; failures via BaseHandler.
 */
package com.zalvetix.client.web.handler

import com.zalvetix.client.model.getAllJobs.GetAllJobsResponse

interface GetAllJobHandler : BaseHandler {
    fun onSuccess(getAllJobsResponse: GetAllJobsResponse)
}
