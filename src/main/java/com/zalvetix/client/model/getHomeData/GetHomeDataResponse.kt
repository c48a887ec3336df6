/*
 * Gson reply to the home-data request: success and message, then category, banner and testimonial
 * lists, each null when its key is absent.
 */
package com.zalvetix.client.model.getHomeData

import com.google.gson.annotations.SerializedName

class GetHomeDataResponse {

    @SerializedName(value = "success")
    var success: Boolean = false

    @SerializedName(value = "message")
    var message: String = ""

    /**
     * Mutable, because the service screen filters this very list in place.
     */
    @SerializedName(value = "categories")
    var categories: MutableList<Category>? = null

    /**
     * Banners and testimonials are typed as read-only lists, unlike categories.
     */
    @SerializedName(value = "banners")
    var banners: List<Banner>? = null

    @SerializedName(value = "testimonials")
    var testimonials: List<Testimonial>? = null

}
