/*
 * Gson reply to job deletion; a missing key keeps its default, false or empty.
 */
package com.zalvetix.client.model.deleteJob

import com.google.gson.annotations.SerializedName

class DeleteJobResponse {

    @SerializedName(value = "success")
    var success: Boolean = false

    @SerializedName(value = "message")
    var message: String = ""

}
