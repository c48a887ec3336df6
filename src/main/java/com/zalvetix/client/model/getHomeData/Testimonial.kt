package com.zalvetix.client.model.getHomeData

import com.google.gson.annotations.SerializedName

class Testimonial {

    /**
     * Thumbnail path relative to Constants.BASE_URL.
     */
    @SerializedName(value = "image")
    var image: String? = null

    /**
     * Full URL of the video the thumbnail opens.
     */
    @SerializedName(value = "link")
    var link: String? = null

}
