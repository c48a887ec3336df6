package com.zalvetix.client.model.paymentWithStripe

/**
 * Stripe's free-form "metadata" object. No member is read, so Gson skips its keys.
 */
class Metadata
