/*
 * Holds the server's reply to a contact request, which Gson fills from the success and message
 * keys.
 */
package com.zalvetix.professional.model.contactUs

import com.google.gson.annotations.SerializedName

class ContactUsResponse {
    @SerializedName("success")
    var success: Boolean = false

    @SerializedName("message")
    var message: String = ""
}
