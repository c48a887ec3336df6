/*
 * One home-data banner; Gson leaves image null when the key is absent.
 */
package com.zalvetix.client.model.getHomeData

import com.google.gson.annotations.SerializedName

class Banner {

    /**
     * Path relative to Constants.BASE_URL.
     */
    @SerializedName(value = "image")
    var image: String? = null

}
