package com.zalvetix.client.model.getAllOffers

import com.google.gson.annotations.SerializedName
import com.zalvetix.client.model.getWorkers.Category
import com.zalvetix.client.model.getWorkers.WorkerList

/**
 * One custom offer made by a worker to the user.
 */
class OfferList {

    @SerializedName(value = "id")
    var id: String? = null

    @SerializedName(value = "workerId")
    var workerId: WorkerList? = null

    @SerializedName(value = "category")
    var category: Category? = null

    /**
     * Epoch milliseconds.
     */
    @SerializedName(value = "jobDateTime")
    var jobDateTime: Long? = null

    /**
     * Kept as text, so a JSON number or string is shown as the server sent it.
     */
    @SerializedName(value = "cost")
    var cost: String? = null

    @SerializedName(value = "message")
    var message: String? = null

}
