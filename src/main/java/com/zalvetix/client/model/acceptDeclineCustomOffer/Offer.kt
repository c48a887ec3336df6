/*
 * Maps one offer record from JSON, with each property bound by @SerializedName to its key, so the
 * Kotlin name can differ, as _V reads "__v". Every field is nullable and defaults to null, so a
 * key missing from the JSON leaves its field null.
 */
package com.zalvetix.client.model.acceptDeclineCustomOffer

import com.google.gson.annotations.SerializedName

class Offer {
    @SerializedName("__v")
    var _V: Long? = null

    @SerializedName("_id")
    var _id: String? = null

    @SerializedName("category")
    var category: String? = null

    @SerializedName("createdAt")
    var createdAt: String? = null

    @SerializedName("date")
    var date: Long? = null

    @SerializedName("id")
    var id: String? = null

    @SerializedName("jobDateTime")
    var jobDateTime: Long? = null

    @SerializedName("updatedAt")
    var updatedAt: String? = null

    @SerializedName("userId")
    var userId: String? = null

    @SerializedName("workerId")
    var workerId: String? = null

    @SerializedName("cost")
    var cost: Long? = null

    @SerializedName("status")
    var status: Long? = null
}
