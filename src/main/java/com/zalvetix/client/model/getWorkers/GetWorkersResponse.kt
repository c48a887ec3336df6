/*
 * Top-level worker search reply; workerList stays null, not empty, when its key is missing.
 */
package com.zalvetix.client.model.getWorkers

import com.google.gson.annotations.SerializedName

class GetWorkersResponse {

    @SerializedName(value = "success")
    var success = false

    @SerializedName(value = "workerList")
    var workerList: List<WorkerList>? = null

    @SerializedName(value = "message")
    var message = ""

}
