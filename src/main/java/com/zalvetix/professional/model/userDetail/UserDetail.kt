/*
 * Holds a user's email, first and last name, phone number and picture, each nullable and null
 * until set.
 */
package com.zalvetix.professional.model.userDetail

import com.google.gson.annotations.SerializedName

class UserDetail {
    @SerializedName("email")
    var email:String? =null

    @SerializedName("firstName")
    var firstName:String? =null

    @SerializedName("lastName")
    var lastName:String? =null

    @SerializedName("phoneNumber")
    var phoneNumber:String? =null

    /**
     * It has no SerializedName, so Gson matches it by its own field name.
     */
    var profilePic:String? =null
}
