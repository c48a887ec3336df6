/*
 * Describes one worker in the search reply, combining profile, contact, location and pricing data
 * with a nested Category and a list of Reviews. Most fields are nullable and stay null when their
 * key is absent.
 */
package com.zalvetix.client.model.getWorkers

import com.google.gson.annotations.SerializedName

class WorkerList {

    @SerializedName(value = "__v")
    var _V: Long? = null

    @SerializedName(value = "_id")
    var _id: String? = null

    @SerializedName(value = "address")
    var address: String? = null

    @SerializedName(value = "bio")
    var bio: String? = null

    @SerializedName(value = "category")
    var category: Category? = null

    /**
     * Gson matches the key contry exactly, so the spelling must stay as it is.
     */
    @SerializedName(value = "contry")
    var contry: String? = null

    @SerializedName(value = "createdAt")
    var createdAt: String? = null

    @SerializedName(value = "date")
    var date: String? = null

    /**
     * Parsed as a whole number; a fractional distance makes parsing fail.
     */
    @SerializedName(value = "distance")
    var distance: Long? = null

    @SerializedName(value = "email")
    var email: String? = null

    @SerializedName(value = "firstName")
    var firstName: String? = null

    @SerializedName(value = "id")
    var id: String? = null

    @SerializedName(value = "lastName")
    var lastName: String? = null

    @SerializedName(value = "latitude")
    var latitude: String? = null

    @SerializedName(value = "longitude")
    var longitude: String? = null

    @SerializedName(value = "phone")
    var phone: String? = null

    @SerializedName(value = "profilePic")
    var profilePic: String? = null

    @SerializedName(value = "rating")
    var rating: Long? = null

    @SerializedName(value = "reviews")
    var reviews: List<Reviews>? = null

    @SerializedName(value = "status")
    var status: Long? = null

    @SerializedName(value = "updatedAt")
    var updatedAt: String? = null

    /**
     * This field and the two below default to an empty string, not null, when their key is
     * missing.
     */
    @SerializedName(value = "qbId")
    var qbId = ""

    @SerializedName(value = "serviceAmount")
    var serviceAmount = ""

    @SerializedName(value = "currency")
    var currency = ""

}
