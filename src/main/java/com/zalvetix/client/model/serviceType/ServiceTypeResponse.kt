/*
 * Gson result; the false and empty-string defaults stay when those keys are absent.
 */
package com.zalvetix.client.model.serviceType

import com.google.gson.annotations.SerializedName

class ServiceTypeResponse {
    @SerializedName("success")
    var success: Boolean = false

    @SerializedName("message")
    var message: String = ""
}
