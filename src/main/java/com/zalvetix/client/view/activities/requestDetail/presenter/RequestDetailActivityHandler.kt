/*
 * Declares the create-job and edit-job requests that a request-detail presenter accepts, each
 * carrying the payload to send to the server.
 */
package com.zalvetix.client.view.activities.requestDetail.presenter

import com.zalvetix.client.model.createJob.CreateJobDetailToServer
import com.zalvetix.client.model.editJob.EditJobDetailtoServer

interface RequestDetailActivityHandler {

    fun createJob(createJobDetailToServer: CreateJobDetailToServer)

    fun editJob(editJobDetailtoServer: EditJobDetailtoServer)
}
