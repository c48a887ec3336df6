/*
 * Drives the client's home tabs, worker lists, worker detail, request form, job list and tracking
 * screen under Robolectric, and checks both what each screen shows and what the shared server
 * stores. Each test signs in through the login screen, builds HomeActivity from the intent that
 * login starts, and then polls with waitUntil while server replies are handled on the main looper.
 * Lists are read through row(), which binds adapter rows directly, so no layout pass is needed.
 * The server's data lives for the whole class, so a job that one test creates or edits is still
 * there for the tests that run after it.
 */
package com.zalvetix.client

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.location.LocationManager.GPS_PROVIDER
import android.os.Looper
import android.support.design.widget.BottomNavigationView
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.quickblox.auth.QBAuth
import com.quickblox.chat.QBChatService
import com.quickblox.users.QBUsers
import com.zalvetix.client.model.getWorkers.GetWorkersDetailToServer
import com.zalvetix.client.utils.Constants
import com.zalvetix.client.view.activities.BaseActivity
import com.zalvetix.client.view.activities.home.HomeActivity
import com.zalvetix.client.view.activities.requestDetail.RequestDetailActivity
import com.zalvetix.client.view.activities.track.TrackingActivity
import com.zalvetix.client.view.activities.userDetail.UserDetailActivity
import com.zalvetix.client.view.activities.workerList.WorkersListActivity
import com.zalvetix.client.view.activities.workerList.presenter.WorkerListActivityHandler
import com.zalvetix.client.view.fragments.offer.OfferFragment
import com.zalvetix.client.view.fragments.profile.ProfileFragment
import com.zalvetix.client.view.fragments.request.RequestFragment
import com.zalvetix.client.view.fragments.service.ServiceFragment
import com.zalvetix.client.view.fragments.setting.SettingFragment
import org.junit.Assert.*
import org.junit.After
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.Calendar

/** Home tabs, services, workers, worker detail, requests (create, list, edit, delete), tracking. */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // one server per class: the waiting job is listed and edited before it is removed
class RequestTest : ServerTest() {
    /**
     * A getter, so it is read on each use and always returns the application Robolectric set up
     * for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The tests use this LocationManager's shadow to turn the GPS provider on and off and to feed
     * it a location.
     */
    private val lm get() = app.getSystemService(LocationManager::class.java)

    @Before
    fun reset() {
        QBAuth.reset(); QBChatService.reset(); QBUsers.reset()
        // Screens read the location from these static fields, so a value left by an earlier test
        // would make a worker list request workers straight away.
        BaseActivity.latitude = 0.0; BaseActivity.longitude = 0.0 // shared by every screen; no location yet
        // With fine location granted and GPS on, screens that need the device's place go ahead
        // without a prompt; workersOfCategoryAfterLocationTurnedOn turns GPS off itself to test
        // the other path.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        shadowOf(lm).setProviderEnabled(GPS_PROVIDER, true)
    }

    /**
     * setup() runs create, start, postCreate, resume and visible in turn, so the returned activity
     * is already on screen.
     */
    private fun <A : Activity> start(type: Class<A>, intent: Intent): A = Robolectric.buildActivity(type, intent).setup().get()
    /**
     * Gets the fragment in the home screen's frame container, or null if none has been added yet;
     * tab() waits on its type.
     */
    private fun shown(home: HomeActivity): Fragment? = home.supportFragmentManager.findFragmentById(R.id.frameLayout)
    /**
     * Moves the main looper's clock forward by ms, running any delayed posts that fall due, such
     * as a snackbar's show or hide.
     */
    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()
    private fun rv(v: View) = v.findViewById<RecyclerView>(R.id.recyclerView)
    private val Activity.decor: View get() = window.decorView
    private fun View.v(id: Int): View = findViewById(id)
    private fun Activity.v(id: Int): View = findViewById(id)

    /** Row [i] of a list, made and bound by its adapter as the list does. */
    @Suppress("UNCHECKED_CAST")
    private fun row(list: RecyclerView, i: Int): View {
        // The cast lets the helper create and bind holders of any adapter type.
        val a = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Creates a fresh holder rather than reusing one the list shows, so clicks run the
        // adapter's own listeners without a layout pass; i must be between 0 and itemCount − 1.
        return a.createViewHolder(list, a.getItemViewType(i)).also { a.bindViewHolder(it, i) }.itemView
    }

    /**
     * The wait ends once the services tab has an adapter, so every test starts from a loaded home
     * screen. The default argument signs the default user in again on each call.
     */
    private fun home(intent: Intent = signIn()): HomeActivity = start(HomeActivity::class.java, intent).also { h ->
        waitUntil { (shown(h) as? ServiceFragment)?.adapter != null }
    }

    private fun tab(home: HomeActivity, item: Int, type: Class<out Fragment>): Fragment {
        // Setting selectedItemId takes the same listener path as a tap on the bar.
        home.findViewById<BottomNavigationView>(R.id.bottomNavigationBar).selectedItemId = item
        // Also waits for the latest dialog to close, so callers read a tab whose loading has
        // finished, not one that is still filling.
        waitUntil { type.isInstance(shown(home)) && ShadowDialog.getLatestDialog()?.isShowing != true }
        // The !! cannot fail here, because the wait has already confirmed that a fragment of the
        // right type is shown.
        return shown(home)!!
    }

    /**
     * Returns the requests tab's root view; tab() has waited for the fragment, so its view is
     * present.
     */
    private fun jobs(home: HomeActivity) = tab(home, R.id.menu_request, RequestFragment::class.java).view!!
    /**
     * Reads the adapter through RequestFragment's static field, so it is the one from the most
     * recently created requests tab. Returns -1 when the id is absent, which removeWaitingJob
     * waits for.
     */
    private fun jobIndex(id: String) = RequestFragment.adapter!!.jobList.indexOfFirst { it.id == id }
    /**
     * For example, jobRow(home, "job-waiting") opens the requests tab, finds that job's position
     * and binds a fresh row for it.
     */
    private fun jobRow(home: HomeActivity, id: String): View = row(rv(jobs(home)), jobIndex(id))

    /** Taps category [cat] on the services tab. */
    private fun category(home: HomeActivity, cat: Int): WorkersListActivity {
        // The row's click records the started intent on the home activity's shadow; Robolectric
        // does not launch that activity itself.
        row((shown(home) as ServiceFragment).recyclerView, cat).performClick()
        // The worker list is therefore built here, from the recorded intent.
        return start(WorkersListActivity::class.java, shadowOf(home).nextStartedActivity)
    }

    /** The device reports its place; the list then asks the server for the category's workers. */
    private fun workers(home: HomeActivity, cat: Int, list: WorkersListActivity = category(home, cat)): WorkersListActivity {
        // The shadow passes this fix to listeners registered for GPS, as a device reporting its
        // place would.
        shadowOf(lm).simulateLocation(Location(GPS_PROVIDER).apply { latitude = 0.3476; longitude = 32.5825 })
        // Gives any delayed work the list schedules after the fix 300 ms to run.
        idleFor(300)
        // Either a filled list or the no-workers text ends the wait, so one helper serves
        // categories with workers and without them (category 3 has none).
        waitUntil { rv(list.decor).adapter != null || list.v(R.id.textViewNoWorkerFound).isShown }
        return list
    }

    private fun send(a: Activity): String? {
        // Every form check reports through a snackbar, so the return value names the first check
        // that failed, or null if none did.
        a.v(R.id.textViewSend).performClick()
        idleFor(1000) // lets the previous snackbar leave
        return snackbarText(a)
    }

    @Test
    fun homeTabsSwitchAndKeyboardHidesBar() {
        val home = home()
        // Visits each tab and ends back on services; each tab() call waits for its fragment, so a
        // tab that never loads times out here.
        for ((item, type) in listOf(R.id.menu_request to RequestFragment::class.java, R.id.menu_complete to OfferFragment::class.java,
                R.id.menu_profile to ProfileFragment::class.java, R.id.menu_setting to SettingFragment::class.java,
                R.id.menu_service to ServiceFragment::class.java)) tab(home, item, type)
        val bar = home.v(R.id.bottomNavigationBar)
        // With 500 of 1000 visible, the keyboard is treated as open and the bar must be gone; with
        // the full 1000 visible, it must be back.
        home.keyboardWatcher.onVisibleHeight(1000, 500)
        assertEquals(View.GONE, bar.visibility)
        home.keyboardWatcher.onVisibleHeight(1000, 1000)
        assertEquals(View.VISIBLE, bar.visibility)
    }

    @Test
    fun servicesTabSearchAndTestimonial() {
        val home = home()
        val f = shown(home) as ServiceFragment
        // The order is the order of the server's category list.
        assertEquals(listOf("Plumbing", "Electrical", "Cleaning", "Carpentry"), f.categoryList.map { it.name })
        assertEquals(Constants.BASE_URL + "images/banners/banner1.png", f.slider.currentSlider.url)
        assertEquals(2, (f.view!!.v(R.id.recyclerViewTestomonial) as RecyclerView).adapter!!.itemCount)
        val search = f.view!!.findViewById<EditText>(R.id.editTextSearch)
        // The match ignores case and looks anywhere in the name: "cLEAn" leaves only Cleaning.
        search.setText("cLEAn")
        assertEquals(listOf("Cleaning"), f.categoryList.map { it.name })
        assertEquals(1, f.recyclerView.adapter!!.itemCount)
        // No match swaps the grid for the no-service text.
        search.setText("roofing")
        assertTrue(f.view!!.v(R.id.textViewNoServiceFound).isShown && !f.recyclerView.isShown)
        // The cross empties the field, which brings back all four categories.
        f.view!!.v(R.id.imageViewCross).performClick()
        assertEquals("", search.text.toString())
        assertEquals(4, f.recyclerView.adapter!!.itemCount)
        assertTrue(f.recyclerView.isShown)
        // Row 1 is the second testimonial; a click hands its video URL to ACTION_VIEW.
        row(f.view!!.findViewById(R.id.recyclerViewTestomonial), 1).performClick()
        val video = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://videos.example.com/testimonials/t2.mp4", video.action to video.dataString)

        // The tab's view made anew: the grid is filled again, each category once.
        home.supportFragmentManager.beginTransaction().detach(f).commitNow()
        // Detach destroys the tab's view and attach builds a new one, which loads the categories
        // again; a count of 4 after clearing shows they were not appended twice.
        home.supportFragmentManager.beginTransaction().attach(f).commitNow()
        waitUntil { f.recyclerView.adapter != null }
        f.view!!.v(R.id.imageViewCross).performClick()
        assertEquals(4, f.recyclerView.adapter!!.itemCount)

        // Typing, then leaving the tab, before the services arrive.
        val intent = signIn()
        val early = synchronized(server) { // the server answers once this block ends
            start(HomeActivity::class.java, intent).also {
                (shown(it) as ServiceFragment).view!!.findViewById<EditText>(R.id.editTextSearch).setText("clean")
                // Leaving the tab before the reply arrives means the fragment handles that reply
                // after its view is gone; ServerTest turns any exception raised in the callback
                // into a test failure.
                it.findViewById<BottomNavigationView>(R.id.bottomNavigationBar).selectedItemId = R.id.menu_request
                idleFor(0)
            }
        }
        waitUntil { (shown(early) as RequestFragment).view?.let { v -> rv(v).adapter } != null }
        // Runs the delayed posts, so that a late services reply is handled before the test ends.
        idleFor(1000)
    }

    @Test
    fun workersOfCategoryAfterLocationTurnedOn() {
        val home = home()
        // With GPS off, the lists opened next have no location to send.
        shadowOf(lm).setProviderEnabled(GPS_PROVIDER, false)
        // A list left before any location arrives asks for nothing afterwards.
        row((shown(home) as ServiceFragment).recyclerView, 1).performClick()
        // Kept as a controller, so the test can drive the later lifecycle steps itself.
        val left = Robolectric.buildActivity(WorkersListActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        var requested = false
        // This presenter only records whether a request for workers was made.
        left.get().mPresenter = object : WorkerListActivityHandler {
            override fun getWorkersList(workersDetailToServer: GetWorkersDetailToServer) { requested = true }
        }
        left.pause().stop().destroy()
        // A location that appears only after the list is destroyed; 300 ms lets any delayed check
        // run.
        BaseActivity.latitude = 0.3476
        idleFor(300)
        assertFalse(requested)
        // Restored so that the next list again starts with no location.
        BaseActivity.latitude = 0.0
        val opened = category(home, 0)
        // With GPS off, the opened list asks for a location-settings change through an intent
        // sender that carries REQUEST_CHECK_LOCATION_STATUS.
        waitUntil { shadowOf(opened).lastIntentSenderRequest != null }
        val asked = shadowOf(opened).lastIntentSenderRequest
        assertEquals(Constants.REQUEST_CHECK_LOCATION_STATUS, asked.requestCode)
        // Cancelling makes the list ask again; the identity check below tells the new request from
        // the old one.
        shadowOf(opened).callOnActivityResult(Constants.REQUEST_CHECK_LOCATION_STATUS, Activity.RESULT_CANCELED, null)
        waitUntil { shadowOf(opened).lastIntentSenderRequest !== asked } // asked again
        shadowOf(lm).setProviderEnabled(GPS_PROVIDER, true)
        // With GPS on and RESULT_OK, workers() can then supply the fix the list waits for.
        shadowOf(opened).callOnActivityResult(Constants.REQUEST_CHECK_LOCATION_STATUS, Activity.RESULT_OK, null)
        val list = workers(home, 0, opened)
        assertEquals(2, rv(list.decor).adapter!!.itemCount)
        val first = row(rv(list.decor), 0)
        // Both rows' labels come from the adapter, followed by the server's worker values.
        assertEquals("User Name : John Okello", text(first, R.id.textViewUserName))
        assertEquals("Distance : 2 Miles", text(first, R.id.textViewDistance))
        assertEquals("Distance : 5 Miles", text(row(rv(list.decor), 1), R.id.textViewDistance))
        val none = workers(home, 3)
        assertTrue(none.v(R.id.textViewNoWorkerFound).isShown)
    }

    @Test
    fun workerDetailWithReviewsAndRequest() {
        val list = workers(home(), 0)
        row(rv(list.decor), 0).v(R.id.textViewDetail).performClick()
        val john = start(UserDetailActivity::class.java, shadowOf(list).nextStartedActivity)
        assertEquals("User Name: John Okello", text(john.decor, R.id.textViewUserName))
        assertEquals("Distance: 2 Miles", text(john.decor, R.id.textViewDistance))
        // John's rating is 4 and he has three reviews; Sarah has none, so her detail shows the
        // no-review text in place of the list.
        assertEquals(4f, john.findViewById<android.widget.RatingBar>(R.id.ratingBar).rating)
        assertEquals("Fixed the leak fast.", text(row(rv(john.decor), 0), R.id.textViewReview))
        assertEquals(3, rv(john.decor).adapter!!.itemCount)
        row(rv(list.decor), 1).v(R.id.textViewDetail).performClick()
        val sarah = start(UserDetailActivity::class.java, shadowOf(list).nextStartedActivity)
        assertTrue(sarah.v(R.id.textViewNoReview).isShown && !rv(sarah.decor).isShown)
        sarah.v(R.id.textViewRequest).performClick()
        val form = shadowOf(sarah).nextStartedActivity
        // The "from" extra tells the form it was opened from a worker's detail; editing a job
        // passes "jobAdapter" instead.
        assertEquals(RequestDetailActivity::class.java.name to "userDetailActivity", form.component!!.className to form.getStringExtra("from"))
    }

    @Test
    fun createRequestWithChecksAndPickers() {
        val list = workers(home(), 0)
        row(rv(list.decor), 0).v(R.id.textViewRequest).performClick()
        val rd = start(RequestDetailActivity::class.java, shadowOf(list).nextStartedActivity)
        val cost = rd.findViewById<EditText>(R.id.editTextCost)
        // The checks run in order: empty cost, zero cost, then missing time. Each one stops the
        // send and shows a single message.
        assertEquals(rd.getString(R.string.empty_cost), send(rd))
        cost.setText("0")
        assertEquals(rd.getString(R.string.zero_cost), send(rd))
        cost.setText("40")
        assertEquals(rd.getString(R.string.select_time), send(rd))
        // Opens the date picker, applies date, and confirms. The time picker then shown gets hour
        // and minute and is confirmed, and 1000 ms lets any snackbar appear.
        fun pick(date: (DatePickerDialog) -> Unit, hour: Int, minute: Int): TimePickerDialog {
            rd.v(R.id.textViewDateAndTime).performClick()
            val dp = ShadowDialog.getLatestDialog() as DatePickerDialog
            date(dp)
            dp.getButton(BUTTON_POSITIVE).performClick()
            idleFor(10)
            val tp = ShadowDialog.getLatestDialog() as TimePickerDialog
            tp.updateTime(hour, minute)
            tp.getButton(BUTTON_POSITIVE).performClick()
            idleFor(1000)
            return tp
        }
        // Today's date at 00:00 has already passed, so the form refuses it and opens a new time
        // picker.
        val refused = pick({}, 0, 0) // today, already past
        assertEquals(rd.getString(R.string.select_correct_time), snackbarText(rd))
        val again = ShadowDialog.getLatestDialog()
        assertTrue(again is TimePickerDialog && again !== refused && again.isShowing)
        again.dismiss()
        // A date next year is always in the future, whatever day the test runs.
        val year = Calendar.getInstance().get(Calendar.YEAR) + 1
        pick({ it.updateDate(year, Calendar.OCTOBER, 15) }, 9, 5)
        // Shown as yyyy-MM-dd HH:mm, so 9 and 5 become "09:05".
        assertEquals("$year-10-15 09:05", text(rd.decor, R.id.textViewDateAndTime))
        assertEquals(rd.getString(R.string.empty_description), send(rd))
        rd.findViewById<EditText>(R.id.editTextDescription).setText("Outdoor tap leaks")
        // With every check passing, Send goes to the server; then home restarts with CLEAR_TASK,
        // so the form cannot be returned to.
        rd.v(R.id.textViewSend).performClick()
        var next: Intent? = null
        waitUntil { next = shadowOf(rd).nextStartedActivity; next != null }
        assertEquals(HomeActivity::class.java.name, next!!.component!!.className)
        assertTrue(next!!.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // The job just created is the first row of the list.
        val mine = row(rv(jobs(home(next!!))), 0)
        assertEquals("Outdoor tap leaks", text(mine, R.id.textViewDescription))
        assertEquals("$year-10-15 09:05", text(mine, R.id.textViewDateAndTime))
        assertEquals("USD 40", text(mine, R.id.textViewCost))
        assertEquals("Waiting", text(mine, R.id.textViewStatus))
    }

    @Test
    fun myRequestsStatusPillsAndEmptyList() {
        val home = home()
        val pills = mapOf("job-waiting" to R.string.waiting, "job-declined" to R.string.declined,
            "job-accepted-unpaid" to R.string.make_payment, "job-accepted-proposed" to R.string.make_payment,
            "job-accepted-paid" to R.string.accepted, "job-in-progress" to R.string.inProgress,
            "job-completed-unrated" to R.string.give_rating, "job-completed-rated" to R.string.completed)
        // Each job id must show its own pill; the unpaid and proposed accepted jobs share "make
        // payment", and the proposed one also shows its proposed cost of 45.
        for ((id, pill) in pills) assertEquals(id, home.getString(pill), text(jobRow(home, id), R.id.textViewStatus))
        assertEquals("USD 45", text(jobRow(home, "job-accepted-proposed"), R.id.textViewPropsedCost))

        // Registers the user straight over HTTP, since no test screen creates accounts.
        val c = URL(Constants.BASE_URL + "user/register").openConnection() as HttpURLConnection // a user with no jobs
        c.doOutput = true; c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.write("""{"email":"new@example.com","password":"secret12","firstName":"Ann","currency":"USD"}""".toByteArray())
        assertTrue(c.inputStream.reader().readText().contains("\"success\":true"))
        val fresh = jobs(home(signIn("new@example.com", "secret12")))
        assertTrue(fresh.v(R.id.textViewNoDataFound).isShown && !rv(fresh).isShown)
    }

    @Test
    fun editWaitingJob() {
        val home = home()
        jobRow(home, "job-waiting").v(R.id.imageViewEdit).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals("jobAdapter", intent.getStringExtra("from"))
        val rd = start(RequestDetailActivity::class.java, intent)
        val cost = rd.findViewById<EditText>(R.id.editTextCost)
        // The form opens filled with the job's saved cost.
        assertEquals("30", cost.text.toString())
        cost.setText("35")
        rd.v(R.id.textViewSend).performClick()
        // The form finishes once the server accepts the change.
        waitUntil { rd.isFinishing }
        // The server stores the cost as the string "35".
        assertEquals("35", server.job("job-waiting")!!.get("cost").asString)
        // The home list already shows the new cost without the tab being selected again.
        assertEquals("USD 35", text(row(rv(shown(home)!!.view!!), jobIndex("job-waiting")), R.id.textViewCost))
    }

    @Test
    fun removeWaitingJob() {
        val home = home()
        jobRow(home, "job-waiting").v(R.id.imageViewDelete).performClick()
        // The job leaves the adapter only after the delete reply arrives.
        waitUntil { jobIndex("job-waiting") < 0 }
        assertNull(server.job("job-waiting"))
    }

    @Test
    fun trackPaidJobsWorker() {
        val home = home()
        val r = jobRow(home, "job-accepted-paid")
        // The track icon is shown for a paid, accepted job.
        assertEquals(View.VISIBLE, r.v(R.id.imageViewTrack).visibility)
        r.v(R.id.imageViewTrack).performClick()
        val t = start(TrackingActivity::class.java, shadowOf(home).nextStartedActivity)
        waitUntil { text(t.decor, R.id.textViewWorkerLocation).isNotEmpty() }
        assertEquals("Worker: 0.3136, 32.5811", text(t.decor, R.id.textViewWorkerLocation))
        assertEquals("Job: 0.3476, 32.5825", text(t.decor, R.id.textViewJobLocation))
        // The two points differ mostly in latitude (0.034°), and near the equator that is about
        // 3.76 km.
        assertEquals("Distance: 3.76 km", text(t.decor, R.id.textViewDistance))
        // An id the server has no worker for.
        val lost = start(TrackingActivity::class.java, Intent(app, TrackingActivity::class.java).putExtra("workerId", "worker-9"))
        waitUntil { snackbarText(lost) != null }
        assertEquals("Worker not found", snackbarText(lost))
    }
}
