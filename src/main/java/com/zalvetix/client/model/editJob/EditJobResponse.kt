package com.zalvetix.client.model.editJob

import com.google.gson.annotations.SerializedName
import com.zalvetix.client.model.getAllJobs.JobList

class EditJobResponse {

    @SerializedName(value = "success")
    var success: Boolean = false

    @SerializedName(value = "message")
    var message: String = ""

    /**
     * The edited job, which replaces the row in the jobs list.
     */
    @SerializedName(value = "job")
    var job: JobList? = null

}
