/*
 * Describes the category object nested in each worker entry; all fields are nullable, with
 * timestamps kept as raw strings.
 */
package com.zalvetix.client.model.getWorkers

import com.google.gson.annotations.SerializedName

class Category {

    /**
     * Filled from the __v key; Gson reads it as a whole number.
     */
    @SerializedName(value = "__v")
    var _V: Long? = null

    @SerializedName(value = "_id")
    var _id: String? = null

    @SerializedName(value = "createdAt")
    var createdAt: String? = null

    @SerializedName(value = "date")
    var date: String? = null

    @SerializedName(value = "id")
    var id: String? = null

    @SerializedName(value = "image")
    var image: String? = null

    @SerializedName(value = "name")
    var name: String? = null

    @SerializedName(value = "status")
    var status: Long? = null

    @SerializedName(value = "updatedAt")
    var updatedAt: String? = null

}
