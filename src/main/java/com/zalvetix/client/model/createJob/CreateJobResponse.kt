/*
 * Gson reply to job creation: a success flag and a message, defaulting to false and empty.
 */
package com.zalvetix.client.model.createJob

import com.google.gson.annotations.SerializedName

class CreateJobResponse {

    @SerializedName(value = "success")
    var success: Boolean = false

    @SerializedName(value = "message")
    var message: String = ""

}
