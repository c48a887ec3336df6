package com.zalvetix.client.model.userTransaction

/**
 * Without SerializedName, the property names are the JSON keys. transactionId is filled in after
 * a card or mobile-money payment succeeds.
 */
data class UserTransactionDetailToServer(
    val userId: String,
    val workerId: String,
    val jobId: String,
    val amount: Double,
    var transactionId: String,
    val promoDiscount: String,
    val walletAmount: String,
    val promoCode: String,
    val isFirstTransaction: Int,
    val referralCodeUsed: String,
    val currency: String,
    val paymentMethod: String
)
