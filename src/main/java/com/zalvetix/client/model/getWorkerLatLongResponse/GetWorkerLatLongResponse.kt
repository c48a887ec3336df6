/*
 * Wraps a single location lookup: a success flag, a message and a nullable nested location object.
 */
package com.zalvetix.client.model.getWorkerLatLongResponse

import com.google.gson.annotations.SerializedName

class GetWorkerLatLongResponse {

    @SerializedName(value = "location")
    var location: Location? = null

    @SerializedName(value = "success")
    var success = false

    @SerializedName(value = "message")
    var message = ""

}
