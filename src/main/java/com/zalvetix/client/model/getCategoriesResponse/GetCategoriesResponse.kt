/*
 * Gson reply carrying only a success flag and a message; absent keys keep false and empty.
 */
package com.zalvetix.client.model.getCategoriesResponse

import com.google.gson.annotations.SerializedName

class GetCategoriesResponse {

    @SerializedName(value = "success")
    var success: Boolean = false

    @SerializedName(value = "message")
    var message: String = ""

}
