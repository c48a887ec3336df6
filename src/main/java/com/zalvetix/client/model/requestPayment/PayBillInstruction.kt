/*
 * Gson model of one pay bill instruction; any JSON key absent from the payload leaves its property
 * null.
 */
package com.zalvetix.client.model.requestPayment

import com.google.gson.annotations.SerializedName

class PayBillInstruction {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("instructions")
    var instructions: List<String>? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("notes")
    var notes: List<String>? = null
}
