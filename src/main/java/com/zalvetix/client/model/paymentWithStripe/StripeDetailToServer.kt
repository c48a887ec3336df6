/*
 * Immutable request body of amount, currency, token and description; none of them may be null.
 */
package com.zalvetix.client.model.paymentWithStripe

data class StripeDetailToServer(val amount: Double, val currency: String, val token: String, val description: String)
