/*
 * Covers signed-in screens reached from Home's bottom bar and activities started from them: job
 * offers, the profile form and picture, settings, contact us, and the referral screens. The home
 * helper signs in and waits until the first tab's service list is filled. It then switches tab and
 * runs pending fragment transactions at once, so the new fragment's views exist for the synthetic
 * accessors. Results are checked through the ServerTest server's user record and state arrays, and
 * through values stored in SharedPref.
 */
package com.zalvetix.client

import android.Manifest.permission.READ_CONTACTS
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.database.MatrixCursor
import android.os.Looper
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.MediaStore
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.google.gson.JsonParser
import com.quickblox.auth.QBAuth
import com.quickblox.chat.QBChatService
import com.quickblox.users.QBUsers
import com.quickblox.videochat.webrtc.QBRTCClient
import com.zalvetix.client.utils.Constants
import com.zalvetix.client.utils.SharedPref
import com.zalvetix.client.view.activities.contactUs.ContactUsActivity
import com.zalvetix.client.view.activities.home.HomeActivity
import com.zalvetix.client.view.activities.referAndEarn.ReferAndEarnActivity
import com.zalvetix.client.view.activities.refferal.RefferalActivity
import com.zalvetix.client.view.fragments.service.ServiceFragment
import kotlinx.android.synthetic.main.activity_contact_us.*
import kotlinx.android.synthetic.main.activity_home.*
import kotlinx.android.synthetic.main.fragment_offer.*
import kotlinx.android.synthetic.main.fragment_profile.*
import kotlinx.android.synthetic.main.fragment_setting.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowEnvironment
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import javax.imageio.ImageIO

/** Offers, profile, settings, contact us, refer screens. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest : ServerTest() {
    /**
     * The seeded account's email, used as the key for every server.user lookup.
     */
    private val email = "client@example.com"
    private val app get() = RuntimeEnvironment.getApplication()
    private val pref get() = SharedPref.mInstance

    @Before
    fun resetQuickBlox() { QBAuth.reset(); QBChatService.reset(); QBRTCClient.reset(); QBUsers.reset() }

    /** Signs in, opens the home screen login starts and, once its services show, switches its bottom tab. */
    private fun home(tab: Int): HomeActivity {
        val home = openHome()
        // The service fragment fills frameLayout first, and its adapter being set marks Home as
        // loaded before the tab changes.
        waitUntil { (home.supportFragmentManager.findFragmentById(R.id.frameLayout) as ServiceFragment).adapter != null }
        tab(home, tab)
        return home
    }

    private fun tab(home: HomeActivity, tab: Int) {
        home.bottomNavigationBar.selectedItemId = tab
        // executePendingTransactions makes the fragment swap happen now, so the new tab's views
        // exist when this returns.
        home.supportFragmentManager.executePendingTransactions()
    }

    /**
     * Reads one field of the seeded user's server record as a string, and throws if that user is
     * missing.
     */
    private fun user(key: String) = server.user(email)!![key].asString

    @Test
    fun offersAcceptAndDeclineWithAReason() {
        val home = home(R.id.menu_complete)
        val list = home.recyclerView
        // Two offers are seeded. The first row's description identifies the one Accept applies to.
        waitUntil { list.childCount == 2 }
        assertEquals("Full bathroom pipe check with a new shower head", list.getChildAt(0).findViewById<TextView>(R.id.textViewDescription).text)
        tap(list.getChildAt(0).findViewById(R.id.textViewAccept))
        waitUntil { list.adapter!!.itemCount == 1 }
        // The job list is fetched straight from the server's HTTP endpoint, to confirm that
        // accepting created a job with status 1 and isPaid 0.
        val jobs = JsonParser.parseString(URL(Constants.BASE_URL + "user/job/user-1").readText()).asJsonObject["jobList"].asJsonArray
        val job = jobs.map { it.asJsonObject }.first { it["description"].asString.startsWith("Full bathroom") }
        assertEquals(listOf(1, 0), listOf(job["status"].asInt, job["isPaid"].asInt))

        waitUntil { list.childCount == 1 }
        tap(list.getChildAt(0).findViewById(R.id.textViewDecline))
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // Continue with no reason shows empty_reason and keeps the offer on the server, as the
        // count of 1 below shows.
        tap(dialog.findViewById(R.id.textViewContinue))
        assertEquals(home.getString(R.string.empty_reason), snackbarText(home))
        assertEquals(1, server.state()["offers"].asJsonArray.size())
        tap(dialog.findViewById<RecyclerView>(R.id.recyclerViewDeclineReason).getChildAt(2))
        tap(dialog.findViewById(R.id.textViewContinue))
        waitUntil { list.adapter!!.itemCount == 0 }
        assertFalse(dialog.isShowing)
        // Picking the third reason lets the decline through, which removes the offer and closes
        // the dialog.
        assertEquals(0, server.state()["offers"].asJsonArray.size()) // the server takes a decline only with a reason

        // Leaving the tab and returning reloads offers, and with none left the no-offer text
        // shows.
        tab(home, R.id.menu_setting)
        tab(home, R.id.menu_complete)
        waitUntil { home.textViewNoOfferFound.isShown }
    }

    @Test
    fun profileShowsStoredDetailsAndWalletThenUpdates() {
        // The expected values come from the server record, so the form is checked against what the
        // server holds.
        val shown = listOf(user("firstName"), user("lastName"), email, user("phone"))
        val home = home(R.id.menu_profile)
        val fields = listOf(home.editTextFirstname, home.editTextLastName, home.editTextEmail, home.editTextPhoneNumber)
        assertEquals(shown, fields.map { it.text.toString() })
        // The wallet line fills in later, in the form Wallet Amount: USD 20.0.
        waitUntil { home.textViewWalletAmount.text == "Wallet Amount: USD 20.0" }

        home.editTextLastName.setText("Okello")
        home.editTextPhoneNumber.setText("256700000111")
        tap(home.textViewUpdate)
        waitUntil { snackbarText(home) == "Profile updated successfully" }
        assertEquals(listOf("Okello", "256700000111"), listOf(user("lastName"), user("phone")))
        val stored = JsonParser.parseString(pref.getString(Constants.USER_DETAIL)).asJsonObject
        // After Update, the server and USER_DETAIL both hold the new values, but the stored detail
        // names the phone phoneNumber while the server calls it phone.
        assertEquals(listOf("Okello", "256700000111"), listOf(stored["lastName"].asString, stored["phoneNumber"].asString))
    }

    @Test
    fun profileUpdateChecksNamesAndEmail() {
        val home = home(R.id.menu_profile)
        val checks = listOf(home.editTextFirstname to "", home.editTextLastName to "", home.editTextEmail to "", home.editTextEmail to "grace@")
        val messages = listOf(R.string.empty_first_name, R.string.empty_last_name, R.string.empty_email, R.string.invalid_email)
        // Each check blanks or spoils one field, taps Update, expects its message, and then
        // restores the old value, so the next check starts from valid data.
        for ((i, check) in checks.withIndex()) {
            val old = check.first.text.toString()
            check.first.setText(check.second)
            tap(home.textViewUpdate)
            assertEquals(home.getString(messages[i]), snackbarText(home))
            check.first.setText(old)
        }
    }

    /** Picks an option of the picture chooser; returns the intent it started, if any. */
    private fun choose(home: Activity, option: Int): Intent? {
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        // Earlier starts are cleared, so the result is the intent this option fired, or null when
        // it starts nothing, as Cancel does.
        shadowOf(home).clearNextStartedActivities()
        tap(dialog.findViewById(option))
        // Each option closes the dialog.
        assertFalse(dialog.isShowing)
        return shadowOf(home).nextStartedActivity
    }

    /**
     * Writes a black RGB JPEG of w by h pixels to file and returns that file.
     */
    private fun photo(w: Int, h: Int, file: File) = file.also { ImageIO.write(BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "jpg", it) }

    /** Taps Update and reads back the picture the server keeps. */
    private fun uploaded(home: HomeActivity): BufferedImage {
        val before = user("profilePic")
        tap(home.textViewUpdate)
        // Waits for profilePic to differ from its value before the tap, then downloads the picture
        // at BASE_URL plus the new path.
        waitUntil { user("profilePic") != before }
        return ImageIO.read(URL(Constants.BASE_URL + user("profilePic")))
    }

    @Test
    fun profilePictureFromCameraOrGalleryIsResizedAndUploaded() {
        // as on a device, Pictures lies under the storage root the FileProvider's external-path names
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        val home = home(R.id.menu_profile)
        waitUntil { home.textViewWalletAmount.text.isNotEmpty() }
        tap(home.profile_pic)
        // The first tap asks for storage permission instead of opening the chooser. The result is
        // then fed back with two codes of 0, which is PERMISSION_GRANTED.
        val ask = shadowOf(home).lastRequestedPermission
        assertEquals(listOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE), ask.requestedPermissions.toList())
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        home.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(0, 0))

        val camera = choose(home, R.id.textViewTakePic)!!
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        val out = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("com.zalvetix.client.provider", out.authority)
        // The part of the FileProvider path after /external/ maps to a file under external
        // storage. The photo is written there before the camera result is delivered.
        photo(1200, 900, File(Environment.getExternalStorageDirectory(), out.path!!.removePrefix("/external/"))) // the camera's photo
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, Intent())
        // A 1200 by 900 photo reaches the server as 700 by 700, so the upload is a fixed square
        // whatever the source ratio.
        uploaded(home).let { assertEquals(listOf(700, 700), listOf(it.width, it.height)) }

        tap(home.profile_pic) // permission held: the chooser opens at once
        val gallery = choose(home, R.id.textViewGallery)!!
        assertEquals(Intent.ACTION_PICK, gallery.action)
        val picked = Uri.parse("content://media/external/images/media/7")
        // The gallery returns a content URI. The shadow resolver serves the prepared 1400 by 1000
        // file's stream for that URI.
        shadowOf(app.contentResolver).registerInputStream(picked, photo(1400, 1000, File(app.cacheDir, "big.jpg")).inputStream())
        shadowOf(home).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(picked))
        uploaded(home).let { assertEquals(listOf(700, 700), listOf(it.width, it.height)) }

        tap(home.profile_pic)
        // Cancel closes the chooser and starts nothing.
        assertEquals(null, choose(home, R.id.textViewCancel))
    }

    @Test
    fun settingsVersionNotificationShareAndContactUs() {
        val home = home(R.id.menu_setting)
        // The settings tab shows the app's version name.
        assertEquals("1.0", home.textViewVersionName.text.toString())
        assertTrue(home.switchNotification.isChecked) // IS_NOTIFICATION_ON "1" from login
        // Opening with "1" sends the flag once; its reply stores the server's value again.
        pref.setString(Constants.IS_NOTIFICATION_ON, "")
        waitUntil { pref.getString(Constants.IS_NOTIFICATION_ON) == "1" }
        // Switching off sends 0, and the reply stores 0 locally while the server's sendPush
        // becomes 0.
        home.switchNotification.performClick()
        waitUntil { pref.getString(Constants.IS_NOTIFICATION_ON) == "0" }
        assertEquals("0", user("sendPush"))

        // Refer and earn shares, through a chooser, a text ending with the account's referral
        // code.
        tap(home.textViewReferAndEarn)
        val chooser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("GRACE100"))
        tap(home.textViewContactUs)
        assertEquals(ContactUsActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun contactUsChecksSubjectAndMessageThenSendsAndCloses() {
        // signIn runs first so the stored user id is in place; the kept contact's userId shows it
        // was sent.
        signIn()
        val screen = Robolectric.buildActivity(ContactUsActivity::class.java).setup().get()
        tap(screen.textViewSend)
        // The subject is checked before the message.
        assertEquals(screen.getString(R.string.empty_subject), snackbarText(screen))
        screen.editTextSubject.setText("Late worker")
        tap(screen.textViewSend)
        assertEquals(screen.getString(R.string.empty_message), snackbarText(screen))
        screen.editTextMessage.setText("The plumber came an hour late.")
        tap(screen.textViewSend)
        waitUntil { screen.isFinishing }
        // Contacts are appended on the server, so the last entry is this message.
        val kept = server.state()["contacts"].asJsonArray.last().asJsonObject
        assertEquals(listOf("user-1", "Late worker"), listOf(kept["userId"].asString, kept["subject"].asString))
    }

    @Test
    fun referScreensOpenWithTheirTitles() {
        // The refer screen opens without any contacts access.
        val refer = Robolectric.buildActivity(ReferAndEarnActivity::class.java).setup().get()
        assertTrue(screenText(refer).contains(refer.getString(R.string.referandearn1)))
        // READ_CONTACTS is granted before the contacts screen starts, and a provider under the
        // contacts authority answers its query with these four rows.
        shadowOf(app).grantPermissions(READ_CONTACTS)
        val rows = MatrixCursor(arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER, Phone.NORMALIZED_NUMBER)).apply {
            addRow(arrayOf("Ann", "0700 111-111", null)); addRow(arrayOf("Ben", "(0700) 222222", null))
            // The two last rows share one normalized number and only the first is kept. Display
            // numbers lose spaces, dashes and brackets, so 0700 111-111 becomes 0700111111.
            addRow(arrayOf("Cy", "+256700333333", "+256700333333")); addRow(arrayOf("Cy at work", "+256 700 333333", "+256700333333"))
        }
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, object : ContentProvider() {
            override fun onCreate() = true
            // Returns the same cursor for every query, whatever the URI, projection or selection.
            override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = rows
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
            override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0
        })
        val contacts = Robolectric.buildActivity(RefferalActivity::class.java).setup().get()
        assertTrue(screenText(contacts).contains(contacts.getString(R.string.contacts)))
        // Each number once; numbers with no normalized form are all kept.
        assertEquals(listOf("Ann" to "0700111111", "Ben" to "0700222222", "Cy" to "+256700333333"),
            contacts.contactDetails.map { it.name to it.contactNumber })
    }
}
