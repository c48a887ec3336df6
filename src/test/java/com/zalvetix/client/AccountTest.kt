/*
 * Drives the account screens under Robolectric against the test server inherited from ServerTest:
 * logging in, registering, resetting a password and logging out. Each test builds activities
 * directly, types into fields by view id, and then taps buttons through helpers. These helpers
 * advance the main looper until a new Snackbar text or a started activity appears. Results are
 * checked in three places: the intent the screen starts, the user record the server holds, and the
 * values SharedPref stores. QuickBlox singletons are reset before each test, so each test starts
 * without the QuickBlox state an earlier one left.
 */
package com.zalvetix.client

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.support.design.widget.BottomNavigationView
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.TextView
import com.google.firebase.iid.FirebaseInstanceId
import com.mynameismidori.currencypicker.CurrencyPicker
import com.quickblox.auth.QBAuth
import com.quickblox.chat.QBChatService
import com.quickblox.users.QBUsers
import com.quickblox.videochat.webrtc.QBRTCClient
import com.zalvetix.client.model.login.LoginDetailToServer
import com.zalvetix.client.model.login.LoginUserResponse
import com.zalvetix.client.utils.Constants
import com.zalvetix.client.utils.SharedPref
import com.zalvetix.client.view.activities.forgotPassword.ForgotPassword
import com.zalvetix.client.view.activities.home.HomeActivity
import com.zalvetix.client.view.activities.login.LoginActivity
import com.zalvetix.client.view.activities.register.RegisterActivity
import com.zalvetix.client.web.WebServices
import com.zalvetix.client.web.handler.LoginUserHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Log in, register, forgot password, log out. */
@RunWith(RobolectricTestRunner::class)
class AccountTest : ServerTest() {
    /**
     * Both are getters, so every read returns the current application and the current SharedPref
     * singleton rather than a value captured when the test object was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = SharedPref.mInstance

    @Before
    fun resetQuickBlox() {
        QBAuth.reset(); QBChatService.reset(); QBRTCClient.reset(); QBUsers.reset()
    }

    /**
     * Runs the tasks already due on the paused main looper without moving its clock forward, so
     * work posted with a delay stays queued.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * EditText is a TextView, so this one helper fills any input field found by id.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)

    /** Taps the view and returns the next message shown (a new Snackbar waits until the old one leaves). */
    private fun Activity.tap(id: Int): String? {
        // The Snackbar already on screen is remembered so that it is not taken as the answer to
        // this tap. As a result, two taps in a row must expect different texts, which is why each
        // check list changes its expected message at every step.
        val before = snackbarText(this)
        findViewById<View>(id).performClick()
        var now: String? = null
        waitUntil {
            // Each attempt moves the looper clock on by 300 ms, giving a showing Snackbar time to
            // leave and the queued one time to appear.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            now = snackbarText(this); now != null && now != before
        }
        return now
    }

    /**
     * Used for screens that start the next one only after an asynchronous reply. After the wait,
     * next is expected to be set, which the !! relies on.
     */
    private fun started(a: Activity): Intent {
        var next: Intent? = null
        waitUntil { next = shadowOf(a).nextStartedActivity; next != null }
        return next!!
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so its views can be
     * clicked at once.
     */
    private fun login() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /** The login screen's sign-up link, then the register screen it starts, with GPS on or off. */
    private fun registerScreen(gpsOn: Boolean): Pair<RegisterActivity, LocationManager> {
        val login = login()
        login.findViewById<View>(R.id.textViewSignUp).performClick()
        // The register screen is built from the intent the sign-up link fired, so it gets the
        // extras a real navigation would pass.
        val c = Robolectric.buildActivity(RegisterActivity::class.java, shadowOf(login).nextStartedActivity)
        val lm = c.get().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The GPS provider state is set on the LocationManager before setup(), because the screen
        // reads it while starting.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, gpsOn)
        val reg = c.setup().get()
        // Runs work the screen posted while starting, before the caller inspects it.
        idle()
        return reg to lm
    }

    private fun pickCurrency(a: Activity, code: String) {
        a.findViewById<View>(R.id.editTextSelectCurrency).performClick()
        idle()
        // The item is chosen by its index in the library's own currency list, so the test follows
        // that list's order instead of a fixed index. An unknown code gives index -1.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog())
            .clickOnItem(CurrencyPicker.getCurrencies().indexOfFirst { it.currencyCode == code })
        idle()
    }

    @Test
    fun logInStoresSessionAndOpensHome() {
        // The device token sent with the login must equal Firebase's current token, which the
        // server record keeps as deviceToken.
        val next = signIn()
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertEquals(FirebaseInstanceId.getInstance().token, server.user("client@example.com")!!["deviceToken"].asString)
        // Eight stored values are read in this order and compared with the seeded account: the
        // QuickBlox id is stored as the string 5001 and the wallet as 20.
        val stored = listOf(Constants.USER_ID, Constants.QB_NAME, Constants.QB_PASSWORD, Constants.QB_ID,
            Constants.IS_NOTIFICATION_ON, Constants.REFERRAL_CODE, Constants.WALLET, Constants.CURRENCY).map { prefs.getString(it) }
        assertEquals(listOf("user-1", "client@example.com", "qbpass123", "5001", "1", "GRACE100", "20", "USD"), stored)
        // USER_DETAIL holds the user object as JSON text, so the check looks for key-value
        // fragments instead of parsing it.
        val detail = prefs.getString(Constants.USER_DETAIL)
        assertTrue(detail, detail.contains("\"firstName\":\"Grace\"") && detail.contains("\"email\":\"client@example.com\""))

        // Before the push service has issued a token, log-in goes through with an empty one.
        FirebaseInstanceId.getInstance().deleteInstanceId()
        assertEquals(HomeActivity::class.java.name, signIn().component!!.className)
        // The second sign-in on the same server overwrites the stored token with the empty one.
        assertEquals("", server.user("client@example.com")!!["deviceToken"].asString)
    }

    @Test
    fun logInChecksFieldsThenShowsServerRefusal() {
        val a = login()
        // Each triple is email, password and the expected message. The order shows the screen
        // checks email before password, and emptiness before format or length.
        val checks = listOf(
            Triple("", "", R.string.empty_email), Triple("client@", "", R.string.invalid_email),
            Triple("client@example.com", "", R.string.empty_password), Triple("client@example.com", "pass", R.string.short_password))
        for ((email, password, message) in checks) {
            a.type(R.id.editTextEmail, email); a.type(R.id.editTextPassword, password)
            assertEquals(a.getString(message), a.tap(R.id.textViewLogin))
        }
        // A valid email and a password long enough for the local checks let the request reach the
        // server, and its refusal text is shown unchanged.
        a.type(R.id.editTextPassword, "wrongpassword")
        assertEquals("Invalid email or password", a.tap(R.id.textViewLogin))
        assertNull(shadowOf(a).nextStartedActivity)
        // Asked for twice, the progress dialog still closes with one hide.
        a.showProgressDialog(); a.showProgressDialog(); a.hideProgressDialog()
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        // A reply the handler cannot take (its `!!` throws with no message) ends as a server error.
        var failure: String? = null
        // WebServices is called directly with a handler whose onSuccess throws. The message handed
        // to onServerError is the exception's class name, which is what its toString gives when
        // there is no message.
        WebServices.mInstance.loginUser(LoginDetailToServer("password123", "", "client@example.com"), object : LoginUserHandler {
            override fun onSuccess(response: LoginUserResponse) = throw NullPointerException()
            override fun onError(message: String) {}
            override fun onServerError(message: String) { failure = message }
        })
        // The callback arrives asynchronously, so the comparison waits until failure is set.
        waitUntil { failure != null }
        assertEquals("java.lang.NullPointerException", failure)
    }

    @Test
    fun registerSignsUpOnQuickBloxAndServerThenOpensHomeAndLogsIn() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val (reg, lm) = registerScreen(gpsOn = true)
        // The simulated fix reaches the register screen's listener, and the server later keeps
        // these coordinates as the strings 0.3136 and 32.5811.
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 0.3136; longitude = 32.5811 })
        idle()
        reg.type(R.id.editTextFirstname, "Ada"); reg.type(R.id.editTextLastName, "Okello")
        reg.type(R.id.editTextEmail, "ada@example.com"); reg.type(R.id.editTextPassword, "secret123")
        reg.type(R.id.editTextPhoneNumber, "256700000001")
        pickCurrency(reg, "UGX")
        assertEquals("UGX", reg.findViewById<TextView>(R.id.textViewCurrency).text.toString())
        FirebaseInstanceId.getInstance().deleteInstanceId() // no push token issued yet
        reg.findViewById<View>(R.id.textViewJoinNow).performClick()

        // The server record already carries qbId 1001, so the QuickBlox sign-up completes before
        // the server one. Home starts only after both, which is why started() waits for it.
        assertEquals(HomeActivity::class.java.name, started(reg).component!!.className)
        val u = server.user("ada@example.com")!!
        // qbName is the email with Service appended, and the QuickBlox password is the account
        // password. deviceToken is empty because no push token was issued.
        assertEquals(listOf("1001", "ada@example.comService", "secret123", "0.3136", "32.5811", "UGX", ""),
            listOf("qbId", "qbName", "qbPassword", "latitude", "longitude", "currency", "deviceToken").map { u[it].asString })
        // A new account starts with notifications on and a wallet of 0. The id and referral code
        // are made by the server, so they are read back from its record.
        assertEquals(listOf(u["id"].asString, "1001", "1", "0", "UGX", u["referralCode"].asString),
            listOf(Constants.USER_ID, Constants.QB_ID, Constants.IS_NOTIFICATION_ON, Constants.WALLET, Constants.CURRENCY,
                Constants.REFERRAL_CODE).map { prefs.getString(it) })
        assertTrue(prefs.getString(Constants.USER_DETAIL).contains("\"lastName\":\"Okello\""))

        // Logging in again with the same password shows that the server kept the new account's
        // credentials.
        assertEquals(HomeActivity::class.java.name, signIn("ada@example.com", "secret123").component!!.className)
    }

    @Test
    fun registerAsksForGpsChecksFieldsInOrderAndRefusesTakenEmail() {
        val (reg, _) = registerScreen(gpsOn = false)
        // With GPS off, the screen both asks to resolve location settings through an intent sender
        // with REQUEST_CHECK_LOCATION_STATUS and starts the system location settings screen.
        assertEquals(Constants.REQUEST_CHECK_LOCATION_STATUS, shadowOf(reg).lastIntentSenderRequest.requestCode)
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(reg).nextStartedActivity.action)

        // each message, then what the user types before tapping Join Now again
        val checks = listOf(
            R.string.empty_first_name to (R.id.editTextFirstname to "Ada"), R.string.empty_last_name to (R.id.editTextLastName to "Okello"),
            R.string.empty_email to (R.id.editTextEmail to "client@"), R.string.invalid_email to (R.id.editTextEmail to "client@example.com"),
            R.string.empty_password to (R.id.editTextPassword to "short"), R.string.short_password to (R.id.editTextPassword to "secret123"))
        // Typing a value fixes one rule and may break the next. For example, typing short fixes
        // the empty password but then fails the length check.
        for ((message, field) in checks) {
            assertEquals(reg.getString(message), reg.tap(R.id.textViewJoinNow))
            reg.type(field.first, field.second)
        }
        // Currency is checked last, after every text field passes.
        assertEquals(reg.getString(R.string.empty_currency), reg.tap(R.id.textViewJoinNow))
        pickCurrency(reg, "USD")
        // With all fields valid, the request reaches the server, which refuses the seeded email as
        // already taken, and no screen starts.
        assertEquals("An account with this email already exists", reg.tap(R.id.textViewJoinNow))
        assertNull(shadowOf(reg).nextStartedActivity)
    }

    @Test
    fun forgotPasswordChecksEmailThenShowsServerMessageAndClearsField() {
        val login = login()
        login.findViewById<View>(R.id.textViewForgotPassword).performClick()
        // The reset screen is built from the intent the login link started.
        val a = Robolectric.buildActivity(ForgotPassword::class.java, shadowOf(login).nextStartedActivity).setup().get()
        assertEquals(a.getString(R.string.empty_email), a.tap(R.id.textViewForgotPassword))
        a.type(R.id.editTextEmail, "client@")
        assertEquals(a.getString(R.string.invalid_email), a.tap(R.id.textViewForgotPassword))
        a.type(R.id.editTextEmail, "client@example.com")
        // The server's reply text is shown, and after success the email field is emptied.
        assertEquals("A link to reset your password has been sent to client@example.com", a.tap(R.id.textViewForgotPassword))
        assertEquals("", a.findViewById<TextView>(R.id.editTextEmail).text.toString())
    }

    @Test
    fun logOutFromSettingsClearsSessionAndOpensLogin() {
        // Home is built from the intent signIn returned, so it opens as it does after a real
        // login.
        val home = Robolectric.buildActivity(HomeActivity::class.java, signIn()).setup().get()
        // Selecting the settings item swaps in the settings fragment, and idle() lets that finish
        // before its log-out link is clicked.
        home.findViewById<BottomNavigationView>(R.id.bottomNavigationBar).selectedItemId = R.id.menu_setting
        idle()
        home.findViewById<View>(R.id.textViewLogOut).performClick()
        idle()
        // Log out first asks for confirmation, and only the positive button goes on.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val next = started(home)
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        // FLAG_ACTIVITY_CLEAR_TASK empties the task, so Back cannot return to the signed-in
        // screens.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // User id, QuickBlox id and details all read back as empty strings after log-out.
        assertEquals(listOf("", "", ""), listOf(Constants.USER_ID, Constants.QB_ID, Constants.USER_DETAIL).map { prefs.getString(it) })
    }
}
