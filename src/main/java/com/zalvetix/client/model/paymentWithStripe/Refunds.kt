/*
 * Describes a paged list of refunds: data keeps raw entries as Any, has_more and total_count
 * describe paging, and url is kept as text.
 */
package com.zalvetix.client.model.paymentWithStripe

import com.google.gson.annotations.SerializedName

class Refunds {
    @SerializedName("data")
    var data: List<Any>? = null

    @SerializedName("has_more")
    var hasMore: Boolean? = null

    @SerializedName("object")
    var `object`: String? = null

    @SerializedName("total_count")
    var totalCount: Long? = null

    @SerializedName("url")
    var url: String? = null
}
