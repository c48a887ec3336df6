package com.zalvetix.client.model.getAllJobs

import com.google.gson.annotations.SerializedName

class GetAllJobsResponse {

    @SerializedName(value = "success")
    var success: Boolean = false

    @SerializedName(value = "message")
    var message: String = ""

    /**
     * Mutable, because the jobs adapter removes and replaces rows of this very list.
     */
    @SerializedName(value = "jobList")
    var jobList: MutableList<JobList>? = null

}
