/*
 * One category of the home-data reply, a separate type from getWorkers.Category; Gson leaves any
 * absent field null.
 */
package com.zalvetix.client.model.getHomeData

import com.google.gson.annotations.SerializedName

class Category {

    @SerializedName(value = "id")
    var id: String? = null

    @SerializedName(value = "name")
    var name: String? = null

    /**
     * Path relative to Constants.BASE_URL.
     */
    @SerializedName(value = "image")
    var image: String? = null

}
