/*
 * Card details attached to a payment, filled by Gson from snake_case keys. Only brand, country,
 * exp_month, exp_year, fingerprint, funding, id, last4 and object have concrete types, while the
 * address, check and name fields are Any? and keep whatever JSON shape arrives. Metadata uses the
 * same class as Payment.
 */
package com.zalvetix.client.model.paymentWithStripe

import com.google.gson.annotations.SerializedName

class Source {
    @SerializedName("address_city")
    var addressCity: Any? = null

    @SerializedName("address_country")
    var addressCountry: Any? = null

    @SerializedName("address_line1")
    var addressLine1: Any? = null

    @SerializedName("address_line1_check")
    var addressLine1Check: Any? = null

    @SerializedName("address_line2")
    var addressLine2: Any? = null

    @SerializedName("address_state")
    var addressState: Any? = null

    @SerializedName("address_zip")
    var addressZip: Any? = null

    @SerializedName("address_zip_check")
    var addressZipCheck: Any? = null

    @SerializedName("brand")
    var brand: String? = null

    @SerializedName("country")
    var country: String? = null

    @SerializedName("customer")
    var customer: Any? = null

    @SerializedName("cvc_check")
    var cvcCheck: Any? = null

    @SerializedName("dynamic_last4")
    var dynamicLast4: Any? = null

    /**
     * Expiry month and year are Long, so a fractional value in the JSON fails parsing instead of
     * being rounded.
     */
    @SerializedName("exp_month")
    var expMonth: Long? = null

    @SerializedName("exp_year")
    var expYear: Long? = null

    @SerializedName("fingerprint")
    var fingerprint: String? = null

    @SerializedName("funding")
    var funding: String? = null

    @SerializedName("id")
    var id: String? = null

    /**
     * Held as text, so leading zeros such as 0042 survive.
     */
    @SerializedName("last4")
    var last4: String? = null

    @SerializedName("metadata")
    var metadata: Metadata? = null

    @SerializedName("name")
    var name: Any? = null

    @SerializedName("object")
    var `object`: String? = null

    @SerializedName("tokenization_method")
    var tokenizationMethod: Any? = null
}
