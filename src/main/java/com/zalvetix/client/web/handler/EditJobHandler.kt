/*
 * Result callback for editing a job; failures come via BaseHandler.
 */
package com.zalvetix.client.web.handler

import com.zalvetix.client.model.editJob.EditJobResponse

interface EditJobHandler : BaseHandler {
    fun onSuccess(response: EditJobResponse)
}
