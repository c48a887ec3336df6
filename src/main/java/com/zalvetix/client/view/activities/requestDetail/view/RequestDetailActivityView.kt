/*
 * Lists what the request-detail screen does for its presenter: toggle a progress bar, show a
 * feedback message, and take the create or edit job response on success.
 */
package com.zalvetix.client.view.activities.requestDetail.view

import com.zalvetix.client.model.createJob.CreateJobResponse
import com.zalvetix.client.model.editJob.EditJobResponse

interface RequestDetailActivityView {

    fun showProgressBar()

    fun hideProgressBar()

    fun showFeedBackMessage(message: String)

    fun onSuccessfullyCreateJob(createJobResponse: CreateJobResponse)

    fun onSuccessfullyEditJob(editJobResponse: EditJobResponse)

}
