/*
 * Gson reply to a rating submission: a success flag and a message only.
 */
package com.zalvetix.client.model.giveFeedBack

import com.google.gson.annotations.SerializedName

class GiveFeedBackResponse {

    @SerializedName(value = "success")
    var success: Boolean = false

    @SerializedName(value = "message")
    var message: String = ""

}
