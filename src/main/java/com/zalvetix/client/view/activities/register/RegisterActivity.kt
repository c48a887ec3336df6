/*
 * Registration screen that checks the user's form input, sends it to a presenter and, on success,
 * stores the returned account data and opens HomeActivity. onCreate builds the presenter, toolbar
 * and clickable terms text, then makes sure GPS is on; every location path (dialog result,
 * settings return, permission grant) ends in setGoogleClient. The Join Now handler reads
 * selectedCurrency, which only the currency picker sets, and the location fields shared on
 * BaseActivity. The presenter reports back through the RegisterActivityView overrides: progress,
 * feedback and onSuccessfullyRegisterUser.
 */
package com.zalvetix.client.view.activities.register

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import butterknife.ButterKnife
import butterknife.OnClick
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson
import com.mynameismidori.currencypicker.CurrencyPicker
import com.mynameismidori.currencypicker.CurrencyPickerListener
import com.zalvetix.client.R
import com.zalvetix.client.model.register.RegisterUserDetailToServer
import com.zalvetix.client.model.register.RegisterUserResponse
import com.zalvetix.client.utils.Constants
import com.zalvetix.client.utils.FrequentFunctions
import com.zalvetix.client.utils.LocationInternetFunctions
import com.zalvetix.client.utils.SharedPref
import com.zalvetix.client.utils.Validations
import com.zalvetix.client.view.activities.BaseActivity
import com.zalvetix.client.view.activities.home.HomeActivity
import com.zalvetix.client.view.activities.register.presenter.RegisterActivityHandler
import com.zalvetix.client.view.activities.register.presenter.RegisterActivityPresenter
import com.zalvetix.client.view.activities.register.view.RegisterActivityView
import com.zalvetix.professional.model.userDetail.UserDetail
import kotlinx.android.synthetic.main.activity_register.*

class RegisterActivity : BaseActivity(), RegisterActivityView {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        ButterKnife.bind(this)

        // Created before any click can arrive, because textViewJoinNowClick calls mPresenter and
        // the lateinit field would otherwise throw.
        mPresenter = RegisterActivityPresenter(this,this)

        window.setBackgroundDrawable(ContextCompat.getDrawable(this,R.drawable.ic_background))

        var toolBar: Toolbar = findViewById(R.id.toolBar);
        var title = getString(R.string.register)

        customToolBarWithBackIcon(this, toolBar, title)

        spannableStringMethod()

        // When GPS is off, the location dialog is shown first; its outcome comes back through
        // onActivityResult under REQUEST_CHECK_LOCATION_STATUS.
        if (!LocationInternetFunctions.mInstance.isGpsOn(this)) {
            LocationInternetFunctions.mInstance.deafultGoogleLocationDialog(this)
        } else {
            setGoogleClient()
        }

    }

    // Checks run in a fixed order and only the first failure is shown. For example, an empty first
    // name and a bad email produce only the empty_first_name message. The request is sent only
    // when every check passes.
    @OnClick(R.id.textViewJoinNow)
    fun textViewJoinNowClick(view: View) {
        FrequentFunctions.hideKeyBoard(this, view)
        if (Validations.isFieldEmpty(editTextFirstname.text.toString())) {
            val message = getString(R.string.empty_first_name)
            baseshowFeedbackMessage(view, message)
        } else if (Validations.isFieldEmpty(editTextLastName.text.toString())) {
            val message = getString(R.string.empty_last_name)
            baseshowFeedbackMessage(view, message)
        } else if (Validations.isFieldEmpty(editTextEmail.text.toString())) {
            val message = getString(R.string.empty_email)
            baseshowFeedbackMessage(view, message)
        } else if (Validations.isInValidEmail(editTextEmail.text.toString())) {
            val message = getString(R.string.invalid_email)
            baseshowFeedbackMessage(view, message)
        } else if (Validations.isFieldEmpty(editTextPassword.text.toString())) {
            val message = getString(R.string.empty_password)
            baseshowFeedbackMessage(view, message)
        } else if (Validations.isPasswordNotValid(editTextPassword.text.toString())) {
            val message = getString(R.string.short_password)
            baseshowFeedbackMessage(view, message)
        }else if(Validations.isFieldEmpty(textViewCurrency.text.toString())){
            val message = getString(R.string.empty_currency)
            baseshowFeedbackMessage(view, message)

        } else {
            var firstName = editTextFirstname.text.toString()
            var lastName = editTextLastName.text.toString()
            var email = editTextEmail.text.toString()
            var password = editTextPassword.text.toString()
            // A null Firebase token is sent as an empty string rather than stopping registration.
            var deviceToken = FirebaseInstanceId.getInstance().token ?: ""
            var phoneNumber = editTextPhoneNumber.text.toString()
            // Latitude and longitude are read from BaseActivity's shared fields at click time and
            // sent as strings in whatever state they hold.
            var latitude = BaseActivity.latitude.toString()
            var longitude = BaseActivity.longitude.toString()
            var referralCode = editTextReferralCode.text.toString()
            var currency= selectedCurrency

            // Arguments are positional, so their order, including the three empty strings, must
            // match RegisterUserDetailToServer's constructor.
            val registerUserDetailToServer = RegisterUserDetailToServer(
                firstName,
                lastName, email, password, deviceToken, phoneNumber, latitude, longitude, "", "", "", referralCode,currency

            )

            mPresenter.registerUser(registerUserDetailToServer)
        }
    }


    @OnClick(R.id.editTextSelectCurrency)
    fun textViewCurrencyClick(){
        val currencyPicker = CurrencyPicker.newInstance("Select Currency")
        currencyPicker.setListener(object : CurrencyPickerListener{
            override fun onSelectCurrency(name: String?, code: String?, symbol: String?, flagDrawableResID: Int) {
                textViewCurrency.text = code
                // The !! throws a NullPointerException if the picker passes a null code.
                selectedCurrency=code!!
                currencyPicker.dismiss()
            }
        })

        currencyPicker.show(supportFragmentManager, "CURRENCY_PICKER")

    }

    // Makes the terms-and-conditions and privacy-policy parts of the text clickable
    private fun spannableStringMethod() {
        val text = getString(R.string.termsandcondition)
        var spannableString = SpannableString(text)
        var termsClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                Log.e("Terms and Conditon", "working")

            }
        }
        // The span offsets are fixed character positions in the termsandcondition string. If that
        // text is edited or translated they must be moved to match. If the text is shorter than 68
        // characters, setSpan throws.
        spannableString.setSpan(termsClickableSpan, 50, 68, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        var privacyPolicyClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                Log.e("Privacy Policy", "working")

            }
        }

        // The privacy span runs from offset 72 to the end of the text, so it follows the string's
        // length.
        spannableString.setSpan(privacyPolicyClickableSpan, 72, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        textViewTermsAndCondition.setText(spannableString)
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        textViewTermsAndCondition.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        /*result of the google location dialog*/
        if (requestCode == Constants.REQUEST_CHECK_LOCATION_STATUS) {
            // A cancelled dialog is shown again, so the user is asked until they accept. Other
            // result codes do nothing.
            when (resultCode) {
                RESULT_OK ->
                    setGoogleClient()

                RESULT_CANCELED -> {
                    LocationInternetFunctions.mInstance.deafultGoogleLocationDialog(this)
                }
            }
        } else if (requestCode == Constants.REQUEST_PERMISSION_SETTING) {
            /*user turn on GPS from setting screen*/
            setGoogleClient()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only request code 111 is handled. An empty grantResults array, which is possible when
        // the request is interrupted, counts as a denial.
        if (requestCode == 111) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                /* when permission is granted */
                setGoogleClient()
            } else {

                /*when permission is denied*/

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // When no rationale should be shown, an alert with the locationPermission text
                    // appears. Otherwise setGoogleClient is still called. Below API 23 a denial
                    // does nothing.
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        val message = getString(R.string.locationPermission)
                        alertDialogWithOKButton(message)
                    } else {
                        setGoogleClient()
                    }
                }
            }
        }
    }

    override fun showProgressDialog() {
        baseShowProgressBar()
    }

    override fun hideProgressDialog() {
        baseHideProgressDialog()
    }

    // rootLayout anchors the message because presenter callbacks carry no clicked view.
    override fun showFeedBackMessage(message: String) {
        baseshowFeedbackMessage(rootLayout, message)
    }

    override fun onSuccessfullyRegisterUser(registerUserResponse: RegisterUserResponse) {
        // Each !! throws on null, and writes happen in order. For example, if qbId is null,
        // USER_ID, QB_NAME and QB_PASSWORD are already stored when the crash happens.
        val respose = registerUserResponse.user!!
        SharedPref.mInstance.setString(Constants.USER_ID, respose.id!!)
        SharedPref.mInstance.setString(Constants.QB_NAME, respose.qbName!!)
        SharedPref.mInstance.setString(Constants.QB_PASSWORD, respose.qbPassword!!)
        SharedPref.mInstance.setString(Constants.QB_ID, respose.qbId!!)
        // Stored through a string template, so a null value is saved as the text "null".
        SharedPref.mInstance.setString(Constants.IS_NOTIFICATION_ON, "${respose.sendPush}")

        // Only the name, email and phone are copied. The object is saved as Gson JSON under
        // USER_DETAIL, so readers must parse it with the same UserDetail shape.
        val userDetail = UserDetail()
        userDetail.firstName = respose.firstName
        userDetail.lastName = respose.lastName
        userDetail.email = respose.email
        userDetail.phoneNumber = respose.phone

        val userdetailJson = Gson().toJson(userDetail)
        SharedPref.mInstance.setString(Constants.USER_DETAIL, userdetailJson)

        // These three values are passed without a null assertion, unlike the fields above.
        SharedPref.mInstance.setString(Constants.REFERRAL_CODE, respose.referralCode)
        SharedPref.mInstance.setString(Constants.WALLET, respose.wallet)
        SharedPref.mInstance.setString(Constants.CURRENCY, respose.currency)

        val mIntent =  Intent( this , HomeActivity::class.java)
        // NEW_TASK with CLEAR_TASK empties the task, so Back from HomeActivity cannot return to
        // this registration screen.
        mIntent.flags =  Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(mIntent)

    }

    // Typed as the RegisterActivityHandler interface, while onCreate assigns a
    // RegisterActivityPresenter built with this activity for both arguments.
    lateinit var mPresenter: RegisterActivityHandler
    // Holds the picked currency code and is sent as the request's currency. It stays empty until
    // onSelectCurrency runs.
    var selectedCurrency=""

}
