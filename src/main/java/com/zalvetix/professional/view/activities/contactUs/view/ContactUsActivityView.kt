/*
 * Lists the callbacks the contact presenter drives: turning the progress bar on and off, a
 * successful reply, and a message for failures.
 */
package com.zalvetix.professional.view.activities.contactUs.view

import com.zalvetix.professional.model.contactUs.ContactUsResponse

interface ContactUsActivityView {
    fun showProgressBar()
    fun hideProgressBar()
    fun onSuccessfullyContactUs(contactUsResponse: ContactUsResponse)
    fun showFeedBackMessage(message: String)
}
