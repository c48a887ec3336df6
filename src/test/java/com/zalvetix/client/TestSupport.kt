package com.zalvetix.client

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalvetix.client.utils.Constants
import com.zalvetix.client.view.activities.home.HomeActivity
import com.zalvetix.client.view.activities.login.LoginActivity
import com.zalvetix.stubs.server.StubServer
import io.reactivex.plugins.RxJavaPlugins
import kotlinx.android.synthetic.main.activity_login.*
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URI

/** Runs the main looper until [done] holds; server replies arrive on it from Retrofit's threads. */
fun waitUntil(timeoutMs: Long = 15000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

fun View.allViews(): List<View> =
    if (this is ViewGroup) listOf(this) + (0 until childCount).flatMap { getChildAt(it).allViews() } else listOf(this)

/** Text of the Snackbar the screen shows now, or null. */
fun snackbarText(activity: Activity): String? {
    shadowOf(Looper.getMainLooper()).idle()
    return activity.window.decorView.allViews()
        .filter { it.id == android.support.design.R.id.snackbar_text }
        .map { (it as TextView).text.toString() }.lastOrNull()
}

/** What the screen shows: each visible text, hint and button label, one a line. */
fun screenText(activity: Activity): String =
    activity.window.decorView.allViews().filter { it.isShown && it is TextView }
        .map { it as TextView }
        .mapNotNull { if (it.text.isNotEmpty()) it.text.toString() else it.hint?.let { h -> "[$h]" } }
        .joinToString("\n")

/** Starts the launcher activity the manifest names, as the system would. */
fun launchApp(): Activity {
    val app = RuntimeEnvironment.getApplication()
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** Logs in through the login screen, as a user does; returns the intent it starts (HomeActivity). */
fun signIn(email: String = "client@example.com", password: String = "password123"): Intent {
    val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    login.editTextEmail.setText(email)
    login.editTextPassword.setText(password)
    login.findViewById<View>(R.id.textViewLogin).performClick()
    var next: Intent? = null
    waitUntil { next = shadowOf(login).nextStartedActivity; next != null }
    return next!!
}

/** Signs in and opens the home screen that login starts. */
fun openHome(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java, signIn()).setup().get()

/** Taps [v] as a user does, then runs what the tap posted. */
fun tap(v: View) {
    v.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Test classes that talk to the app's server get a fresh server stand-in on the port Constants names. */
abstract class ServerTest {
    private val callbackErrors = mutableListOf<Throwable>()

    @Before // an exception a reply's callback throws ends the app on a device, so it fails the test
    fun catchCallbackErrors() = RxJavaPlugins.setErrorHandler { callbackErrors += it }

    @After // ButterKnife takes no click until the main looper runs its re-enable post (a static flag)
    fun idleAfterTest() {
        shadowOf(Looper.getMainLooper()).idle()
        RxJavaPlugins.reset()
        callbackErrors.firstOrNull()?.let { throw it }
    }

    companion object {
        lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StubServer(URI(Constants.BASE_URL).port).start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }
}
