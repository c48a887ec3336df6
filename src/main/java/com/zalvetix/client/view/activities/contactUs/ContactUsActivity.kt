/*
 * Lets a signed-in user send a subject and message from a contact form, then closes the screen
 * once the send succeeds. A tap on the send button checks that both fields have text, builds a
 * request with the user id stored in SharedPref, and passes it to the presenter. The presenter
 * reports back through the ContactUsActivityView callbacks to show or hide progress, show
 * feedback, or report success. onCreate must bind the views and create the presenter before any
 * click can reach it.
 */
package com.zalvetix.client.view.activities.contactUs

import android.app.Activity
import android.os.Bundle
import android.view.View

import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTouch

import com.zalvetix.client.R
import com.zalvetix.client.utils.Constants
import com.zalvetix.client.utils.FrequentFunctions
import com.zalvetix.client.utils.SharedPref
import com.zalvetix.client.utils.Validations
import com.zalvetix.client.view.activities.BaseActivity
import com.zalvetix.professional.model.contactUs.ContactUsDetailToServer
import com.zalvetix.professional.model.contactUs.ContactUsResponse
import com.zalvetix.professional.view.activities.contactUs.presenter.ContactUsActivityHandler
import com.zalvetix.professional.view.activities.contactUs.presenter.ContactUsActivityPresenter
import com.zalvetix.professional.view.activities.contactUs.view.ContactUsActivityView

import kotlinx.android.synthetic.main.activity_contact_us.*

class ContactUsActivity : BaseActivity(), ContactUsActivityView {
    // Set only in onCreate; a click before that would throw UninitializedPropertyAccessException.
    lateinit var mPresenter: ContactUsActivityHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_us)
        val activity: Activity = this
        // Binding after setContentView lets the @OnClick and @OnTouch handlers attach to views in
        // the inflated layout.
        ButterKnife.bind(activity)
        customToolBarWithBackIcon(activity, toolBar, getString(R.string.contact_us))
        mPresenter = ContactUsActivityPresenter(activity, this)
    }

    @OnClick(R.id.textViewSend)
    fun textViewSendClick(view: View) {
        FrequentFunctions.hideKeyBoard(this, view)
        // Subject is checked before message, so only the first empty field's error shows, e.g.
        // both empty gives empty_subject.
        if (Validations.isFieldEmpty(editTextSubject.text.toString())) {
            baseshowFeedbackMessage(view, getString(R.string.empty_subject))
        } else if (Validations.isFieldEmpty(editTextMessage.text.toString())) {
            baseshowFeedbackMessage(view, getString(R.string.empty_message))
        } else {
            // The sender id comes from preferences under Constants.USER_ID, not from anything
            // typed on this screen.
            val user_id = SharedPref.instance.getString(Constants.USER_ID)
            val subject = editTextSubject.text.toString()
            val message = editTextMessage.text.toString()
            val contactUsDetailToServer = ContactUsDetailToServer(user_id, subject, message)
            mPresenter.contactUs(contactUsDetailToServer)
        }
    }

    // Keeps the outer ScrollView from taking touches meant for the message field
    @OnTouch(R.id.editTextMessage)
    fun editTextMessageClick(): Boolean {
        scrollView.requestDisallowInterceptTouchEvent(true)
        // Returning false leaves the touch unconsumed, so the EditText still handles it for caret
        // placement and its own scrolling.
        return false
    }

    override fun showProgressBar() {
        baseShowProgressBar()
    }

    override fun hideProgressBar() {
        baseHideProgressDialog()
    }

    override fun showFeedBackMessage(message: String) {
        // Presenter messages arrive with no clicked view, so they are anchored to the root layout.
        baseshowFeedbackMessage(rootLayout, message)
    }

    override fun onSuccessfullyContactUs(contactUsResponse: ContactUsResponse) {
        // The response body is not read; success just closes the screen.
        finish()
    }
}
