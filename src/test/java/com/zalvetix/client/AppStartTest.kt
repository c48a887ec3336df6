package com.zalvetix.client

import com.google.firebase.messaging.FirebaseMessaging
import com.quickblox.auth.session.QBSettings
import com.zalvetix.client.utils.ImageLoaderClass
import com.zalvetix.client.utils.MediaPlayer
import com.zalvetix.client.utils.SharedPref
import com.zalvetix.client.view.activities.login.LoginActivity
import com.zalvetix.client.web.WebServices
import kotlinx.android.synthetic.main.activity_login.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app starts from its manifest, sets itself up and shows the login screen. Prints the screen. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun startsOnLoginScreen() {
        val activity = launchApp() as LoginActivity
        println(screenText(activity))

        WebServices.mInstance; SharedPref.mInstance; ImageLoaderClass.instance; MediaPlayer.mInstance
        assertEquals("YOUR_ACCOUNT_KEY", QBSettings.getInstance().accountKey)
        // items lives as long as the process, and each start appends the eight options again
        assertEquals(0, ClientApplication.items.size % 8)
        assertEquals("Kenya MPESA", ClientApplication.items[4].name)
        assertTrue(FirebaseMessaging.getInstance().subscribedTopics.contains("all"))

        assertTrue(activity.editTextEmail.isShown && activity.editTextPassword.isShown)
        activity.findViewById<android.view.View>(R.id.textViewLogin).performClick()
        assertEquals(activity.getString(R.string.empty_email), snackbarText(activity))
    }
}
