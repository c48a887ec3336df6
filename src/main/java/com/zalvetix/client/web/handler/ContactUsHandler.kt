/*
 * Result callback for a contact-us request; failures come via BaseHandler.
 */
package com.zalvetix.client.web.handler

import com.zalvetix.professional.model.contactUs.ContactUsResponse

interface ContactUsHandler : BaseHandler {
    fun onSuccess(contactUsResponse: ContactUsResponse)
}
