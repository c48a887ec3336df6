/*
 * Holds one location record whose coordinates arrive as strings, needing parsing before numeric
 * use.
 */
package com.zalvetix.client.model.getWorkerLatLongResponse

import com.google.gson.annotations.SerializedName

class Location {

    @SerializedName(value = "_id")
    var _id: String? = null

    @SerializedName(value = "id")
    var id: String? = null

    @SerializedName(value = "latitude")
    var latitude: String? = null

    @SerializedName(value = "longitude")
    var longitude: String? = null

    /**
     * Typed Any, so Gson builds maps, lists or Doubles.
     */
    @SerializedName(value = "reviews")
    var reviews: Any? = null

}
