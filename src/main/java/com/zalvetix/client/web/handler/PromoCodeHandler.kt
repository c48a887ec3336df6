/*
 * Result callback for applying a promo code; failures via BaseHandler.
 */
package com.zalvetix.client.web.handler

import com.zalvetix.client.model.promoCode.PromoCodeResponse

interface PromoCodeHandler : BaseHandler {
    fun onSuccess(promoCodeResponse: PromoCodeResponse)
}
