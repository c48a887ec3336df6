/*
 * Declares the one call that starts sending a contact request.
 */
package com.zalvetix.professional.view.activities.contactUs.presenter

import com.zalvetix.professional.model.contactUs.ContactUsDetailToServer

interface ContactUsActivityHandler {
    fun contactUs(contactUsDetailToServer: ContactUsDetailToServer)
}
