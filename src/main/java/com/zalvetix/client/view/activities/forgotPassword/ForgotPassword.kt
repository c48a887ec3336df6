/*
 * Asks for a password reset by email: a tap on the button checks the address, then sends it to the
 * presenter. The address must be non-empty and pass Validations.isInValidEmail before a
 * ForgotPasswordDetailToServer is built. The presenter reports back through the ForgotPasswordView
 * callbacks to toggle the progress dialog and show messages. On success the screen stays open,
 * clears the field and shows the server's message. onCreate sets the layout, toolbar, presenter
 * and window background, and binds click handlers last.
 */
package com.zalvetix.client.view.activities.forgotPassword

import android.app.Activity
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View

import butterknife.ButterKnife
import butterknife.OnClick

import com.zalvetix.client.R
import com.zalvetix.client.utils.FrequentFunctions
import com.zalvetix.client.utils.Validations
import com.zalvetix.client.view.activities.BaseActivity
import com.zalvetix.professional.model.forgotPassword.ForgotPasswordDetailToServer
import com.zalvetix.professional.model.forgotPassword.ForgotPasswordResponse
import com.zalvetix.professional.view.activities.forgotPassword.presenter.ForgotPasswordPresenter
import com.zalvetix.professional.view.activities.forgotPassword.presenter.ForgotPasswordPresenterHandler
import com.zalvetix.professional.view.activities.forgotPassword.view.ForgotPasswordView

import kotlinx.android.synthetic.main.activity_forgot_password.*

class ForgotPassword : BaseActivity(), ForgotPasswordView {
    lateinit var mPresenter: ForgotPasswordPresenterHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)
        val activity: Activity = this
        customToolBarWithBackIcon(activity, toolBar, getString(R.string.forgotPassword))
        texViewTitle.text = getString(R.string.forgotPassword)
        mPresenter = ForgotPasswordPresenter(activity, this)
        // The window background is replaced after setContentView, so it shows behind the inflated
        // layout.
        window.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.ic_background))
        // Binding last means mPresenter is already assigned before the click handler can fire.
        ButterKnife.bind(activity)
    }

    @OnClick(R.id.textViewForgotPassword)
    fun textViewForgotPasswordClick(view: View) {
        FrequentFunctions.hideKeyBoard(this, view)
        // Emptiness is tested before format, so a blank field shows empty_email rather than
        // invalid_email.
        if (Validations.isFieldEmpty(editTextEmail.text.toString())) {
            baseshowFeedbackMessage(view, getString(R.string.empty_email))
        } else if (Validations.isInValidEmail(editTextEmail.text.toString())) {
            baseshowFeedbackMessage(view, getString(R.string.invalid_email))
        } else {
            val email = editTextEmail.text.toString()
            // Every request from this screen sends the fixed literal "user" as the second value.
            val forgotPasswordDetailToServer = ForgotPasswordDetailToServer(email, "user")
            mPresenter.forGotPassword(forgotPasswordDetailToServer)
        }
    }

    override fun showProgressDialog() {
        baseShowProgressBar()
    }

    override fun hideProgressDialog() {
        baseHideProgressDialog()
    }

    override fun showFeedBackMessage(message: String) {
        baseshowFeedbackMessage(rootLayout, message)
    }

    override fun onSuccessfullyGetResponse(forgotPasswordResponse: ForgotPasswordResponse) {
        // Clearing the field means a second tap fails the empty check instead of resending the
        // same address.
        editTextEmail.setText("")
        baseshowFeedbackMessage(rootLayout, forgotPasswordResponse.message)
    }
}
