/*
 * Holds the server's reply to a forgot-password request, which Gson fills from the success and
 * message keys.
 */
package com.zalvetix.professional.model.forgotPassword

import com.google.gson.annotations.SerializedName

class ForgotPasswordResponse {

    @SerializedName("success")
    var success:Boolean =false

    @SerializedName("message")
    var message:String =""
}
