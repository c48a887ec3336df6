/*
 * Immutable request payload carrying an offer id, numeric status and decline reason.
 */
package com.zalvetix.client.model.acceptDeclineCustomOffer

data class AcceptDeclineCustomOfferDetailToServer(
    val offerId: String,
    val status: Int,
    val declineReason: String
)
