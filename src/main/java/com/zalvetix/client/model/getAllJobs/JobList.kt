package com.zalvetix.client.model.getAllJobs

import com.google.gson.annotations.SerializedName
import com.zalvetix.client.model.getWorkers.Category
import com.zalvetix.client.model.getWorkers.UserId
import com.zalvetix.client.model.getWorkers.WorkerList

/**
 * One job of the user. The flags are whole numbers (0 or 1; isCompleted also 2), and the dates are
 * epoch milliseconds.
 */
class JobList {

    @SerializedName(value = "id")
    var id: String? = null

    @SerializedName(value = "category")
    var category: Category? = null

    /**
     * Kept as text, so a JSON number or string is shown as the server sent it.
     */
    @SerializedName(value = "cost")
    var cost: String? = null

    @SerializedName(value = "date")
    var date: Long? = null

    @SerializedName(value = "jobDateTime")
    var jobDateTime: Long? = null

    @SerializedName(value = "description")
    var description: String? = null

    @SerializedName(value = "workerId")
    var workerId: WorkerList? = null

    @SerializedName(value = "userId")
    var userId: UserId? = null

    @SerializedName(value = "isCompleted")
    var isCompleted: Long? = null

    @SerializedName(value = "status")
    var status: Long? = null

    @SerializedName(value = "isRated")
    var isRated: Long? = null

    @SerializedName(value = "isPaid")
    var isPaid: Long? = null

    @SerializedName(value = "workerMessage")
    var workerMessage: String? = null

    /**
     * Kept as text, like cost.
     */
    @SerializedName(value = "proposedCost")
    var proposedCost: String? = null

    @SerializedName(value = "latitude")
    var latitude: String? = null

    @SerializedName(value = "longitude")
    var longitude: String? = null

}
