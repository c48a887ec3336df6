/*
 * Describes one review attached to a worker entry; the reviewer arrives as a nested UserId object,
 * while the worker is referenced only by its id string.
 */
package com.zalvetix.client.model.getWorkers

import com.google.gson.annotations.SerializedName

class Reviews {

    @SerializedName(value = "__v")
    var _V: Long? = null

    @SerializedName(value = "_id")
    var _id: String? = null

    @SerializedName(value = "createdAt")
    var createdAt: String? = null

    /**
     * Numeric here, unlike the string date in Category and WorkerList.
     */
    @SerializedName(value = "date")
    var date: Long? = null

    @SerializedName(value = "id")
    var id: String? = null

    @SerializedName(value = "jobId")
    var jobId: String? = null

    /**
     * A fractional rating such as 4.5 makes Gson parsing fail.
     */
    @SerializedName(value = "rating")
    var rating: Long? = null

    @SerializedName(value = "ratingType")
    var ratingType: Long? = null

    @SerializedName(value = "review")
    var review: String? = null

    @SerializedName(value = "status")
    var status: Long? = null

    @SerializedName(value = "updatedAt")
    var updatedAt: String? = null

    @SerializedName(value = "userId")
    var userId: UserId? = null

    @SerializedName(value = "workerId")
    var workerId: String? = null

}
