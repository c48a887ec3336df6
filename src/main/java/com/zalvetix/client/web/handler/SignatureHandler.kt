/*
 * Result callback for the signature request; failures come via BaseHandler.
 */
package com.zalvetix.client.web.handler

import com.zalvetix.client.model.signature.SignatureResponse

interface SignatureHandler : BaseHandler {
    fun onSuccess(response: SignatureResponse)
}
