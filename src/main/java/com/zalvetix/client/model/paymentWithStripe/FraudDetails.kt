package com.zalvetix.client.model.paymentWithStripe

/**
 * Stripe's "fraud_details" object. No member is read, so Gson skips its keys.
 */
class FraudDetails
