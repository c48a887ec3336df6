/*
 * Holds the reviewer summary embedded in each review: both id forms, first and last name and a
 * picture value, all nullable.
 */
package com.zalvetix.client.model.getWorkers

import com.google.gson.annotations.SerializedName

class UserId {

    @SerializedName(value = "_id")
    var _id: String? = null

    @SerializedName(value = "firstName")
    var firstName: String? = null

    @SerializedName(value = "id")
    var id: String? = null

    @SerializedName(value = "lastName")
    var lastName: String? = null

    @SerializedName(value = "profilePic")
    var profilePic: String? = null

}
