/*
 * Runs the login screen. It checks the email and password on the device and passes a valid form to
 * the presenter, which answers through the LoginActivityView callbacks below. After a successful
 * login, the user's ids, chat credentials, push setting, profile JSON, referral code, wallet and
 * currency are written to SharedPref. HomeActivity then starts as a fresh task. The sign-up and
 * forgot-password links open their own screens with the right_in animation.
 */
package com.zalvetix.client.view.activities.login

import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View

import butterknife.ButterKnife
import butterknife.OnClick

import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson
import com.zalvetix.client.R
import com.zalvetix.client.model.login.LoginDetailToServer
import com.zalvetix.client.model.login.LoginUserResponse
import com.zalvetix.client.utils.Constants
import com.zalvetix.client.utils.FrequentFunctions
import com.zalvetix.client.utils.SharedPref
import com.zalvetix.client.utils.Validations
import com.zalvetix.client.view.activities.BaseActivity
import com.zalvetix.client.view.activities.forgotPassword.ForgotPassword
import com.zalvetix.client.view.activities.home.HomeActivity
import com.zalvetix.client.view.activities.login.presenter.LoginActivityHandler
import com.zalvetix.client.view.activities.login.presenter.LoginActivityPresenter
import com.zalvetix.client.view.activities.login.view.LoginActivityView
import com.zalvetix.client.view.activities.register.RegisterActivity
import com.zalvetix.professional.model.userDetail.UserDetail
import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : BaseActivity(), LoginActivityView {

    // Assigned in onCreate, so any click handler that runs first would throw on this lateinit
    // access.
    lateinit var mPresenter: LoginActivityHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // Binding must follow setContentView, because the @OnClick methods are wired to views in
        // the inflated layout.
        ButterKnife.bind(this)

        // The activity is passed twice: as the Activity and as the view that receives the
        // presenter's callbacks.
        mPresenter = LoginActivityPresenter(this, this)


        window.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.ic_background))

    }

    @OnClick(R.id.textViewLogin)
    fun textViewLoginClick(view: View) {

        FrequentFunctions.hideKeyBoard(this@LoginActivity, view)

        // The checks stop at the first failure, so only one message is shown. For example, an
        // empty email with an empty password shows only empty_email. The order is: email empty,
        // email format, password empty, password rule.
        if (Validations.isFieldEmpty(editTextEmail.text.toString())) {

            baseshowFeedbackMessage(view, getString(R.string.empty_email))

        } else if (Validations.isInValidEmail(editTextEmail.text.toString())) {

            baseshowFeedbackMessage(view, getString(R.string.invalid_email))

        } else if (Validations.isFieldEmpty(editTextPassword.text.toString())) {

            baseshowFeedbackMessage(view, getString(R.string.empty_password))

        } else if (Validations.isPasswordNotValid(editTextPassword.text.toString())) {

            baseshowFeedbackMessage(view, getString(R.string.short_password))

        } else {

            // Before FirebaseInstanceId has issued a push token, an empty one is sent.
            mPresenter.loginUser(LoginDetailToServer(editTextPassword.text.toString(),
                    FirebaseInstanceId.getInstance().token ?: "",
                    editTextEmail.text.toString()))

        }

    }

    @OnClick(R.id.textViewForgotPassword)
    fun textViewForgotPasswordClick() {

        startActivity(Intent(this, ForgotPassword::class.java))
        overridePendingTransition(R.anim.right_in, R.anim.blank)
    }

    @OnClick(R.id.textViewSignUp)
    fun textViewSignUpClick() {

        startActivity(Intent(this, RegisterActivity::class.java))
        overridePendingTransition(R.anim.right_in, R.anim.blank)
    }


    // The view callbacks hand off to BaseActivity helpers.
    override fun showProgressDialog() {
        baseShowProgressBar()
    }

    override fun hideProgressDialog() {
        baseHideProgressDialog()
    }

    // Presenter callbacks carry no View, so the message is anchored to rootLayout.
    override fun showFeedBackMessage(message: String) {
        baseshowFeedbackMessage(rootLayout, message)
    }

    override fun onSuccessfullyLogin(loginResponse: LoginUserResponse) {


        // Each !! throws if user or the field is null. Because the writes run in order, a null
        // qbName would leave USER_ID already saved.
        SharedPref.mInstance.setString(Constants.USER_ID, loginResponse.user!!.id!!)

        SharedPref.mInstance.setString(Constants.QB_NAME, loginResponse.user!!.qbName!!)
        SharedPref.mInstance.setString(Constants.QB_PASSWORD, loginResponse.user!!.qbPassword!!)
        SharedPref.mInstance.setString(Constants.QB_ID, loginResponse.user!!.qbId!!)

        // The push flag is stored as its string form.
        SharedPref.mInstance.setString(Constants.IS_NOTIFICATION_ON, loginResponse.user!!.sendPush.toString())

        // Only these five profile fields are copied. They are saved as one Gson JSON string under
        // USER_DETAIL.
        val userDetail = UserDetail()
        userDetail.firstName = loginResponse.user!!.firstName
        userDetail.lastName = loginResponse.user!!.lastName
        userDetail.email = loginResponse.user!!.email
        userDetail.phoneNumber = loginResponse.user!!.phone
        userDetail.profilePic = loginResponse.user!!.profilePic


        val userDetailString = Gson().toJson(userDetail)

        SharedPref.mInstance.setString(Constants.USER_DETAIL, userDetailString)


        SharedPref.mInstance.setString(Constants.REFERRAL_CODE,loginResponse.user!!.referralCode)
        SharedPref.mInstance.setString(Constants.WALLET,loginResponse.user!!.wallet)
        SharedPref.mInstance.setString(Constants.CURRENCY,loginResponse.user!!.currency)

        val intent = Intent(this@LoginActivity, HomeActivity::class.java)
        // CLEAR_TASK together with NEW_TASK removes the login screen from the task, so Back in
        // HomeActivity does not return here.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)

    }
}
