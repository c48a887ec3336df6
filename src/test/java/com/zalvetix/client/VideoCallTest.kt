/*
 * Robolectric tests of the home screen's QuickBlox set-up and of outgoing and incoming video
 * calls. Every test starts from reset(), which clears static QuickBlox and application state and
 * registers media info so the emulated MediaPlayer can open the beep and the default ringtone.
 * home() waits until the application's rtcClient lists the home activity among its session
 * listeners. The tests then tap the call icon or feed incoming sessions, open the started
 * VideoCallActivity through callScreen(), and check session states, shown layouts and the app's
 * beep and ringtone players.
 */
package com.zalvetix.client

import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import android.provider.Settings
import android.support.v7.widget.RecyclerView
import android.view.View
import com.quickblox.auth.QBAuth
import com.quickblox.chat.QBChatService
import com.quickblox.videochat.webrtc.BaseSession.QBRTCSessionState.*
import com.quickblox.videochat.webrtc.QBRTCCameraVideoCapturer
import com.quickblox.videochat.webrtc.QBRTCClient
import com.quickblox.videochat.webrtc.QBRTCSession
import com.zalvetix.client.utils.MediaPlayer
import com.zalvetix.client.view.activities.home.HomeActivity
import com.zalvetix.client.view.activities.videoCall.VideoCallActivity
import com.zalvetix.client.view.fragments.request.RequestFragment
import kotlinx.android.synthetic.main.activity_home.*
import kotlinx.android.synthetic.main.activity_video_call.*
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

/** QuickBlox set-up on home and video calls, through the QuickBlox stand-in. */
@RunWith(RobolectricTestRunner::class)
class VideoCallTest : ServerTest() {

    @Before
    fun reset() {
        // These resets clear state that outlives a test in one JVM; without them, a session or
        // login left by an earlier test would break the assertNull that opens
        // homeSetsUpSessionChatAndCallClient.
        QBAuth.reset(); QBChatService.reset(); QBRTCClient.reset()
        ClientApplication.rtcClient = null
        // ShadowMediaPlayer only prepares data sources it has MediaInfo for; this entry gives the
        // raw beep a 1000 ms duration and no preparation delay (the 0).
        ShadowMediaPlayer.addMediaInfo(
            DataSource.toDataSource("android.resource://com.zalvetix.client/" + R.raw.beep),
            ShadowMediaPlayer.MediaInfo(1000, 0)
        )
        // a device with a ringtone (RingtoneManager gives null when its sound cannot be opened), ring volume on
        app().getSystemService(AudioManager::class.java).setStreamVolume(AudioManager.STREAM_RING, 5, 0)
        // The same for the default ringtone URI, so incoming calls can find the ringtone playing.
        ShadowMediaPlayer.addMediaInfo(
            DataSource.toDataSource(app(), Settings.System.DEFAULT_RINGTONE_URI),
            ShadowMediaPlayer.MediaInfo(1000, 0)
        )
    }

    private fun app() = RuntimeEnvironment.getApplication()

    /** Signs in and opens home; waits for its QuickBlox set-up. */
    private fun home(): HomeActivity {
        val home = openHome()
        // The QuickBlox set-up finishes in callbacks posted to the main thread, so the test polls;
        // the ?. chain gives false, not a crash, while rtcClient is still null.
        waitUntil { ClientApplication.rtcClient?.sessionCallbacksListeners?.contains(home) == true }
        return home
    }

    /**
     * The intent must name VideoCallActivity; setup() then creates, starts, resumes and shows that
     * activity, so its views can be tapped.
     */
    private fun callScreen(intent: Intent): ActivityController<VideoCallActivity> {
        assertEquals(VideoCallActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(VideoCallActivity::class.java, intent).setup()
    }

    @Test
    fun homeSetsUpSessionChatAndCallClient() {
        assertNull(QBAuth.getSession())
        // The activity is built here, not through home(), so the session can first be checked as
        // absent.
        val screen = Robolectric.buildActivity(HomeActivity::class.java, signIn()).setup()
        val home = screen.get()
        waitUntil { ClientApplication.rtcClient?.sessionCallbacksListeners?.contains(home) == true }
        assertNotNull(QBAuth.getSession())
        val chat = QBChatService.getInstance()
        assertTrue(chat.isLoggedIn)
        assertEquals(5001, chat.user.id)
        assertEquals("client@example.com", chat.user.login)
        val client = ClientApplication.rtcClient!!
        assertSame(QBRTCClient.getInstance(home), client)
        assertTrue(client.isPreparedToProcessCalls)
        // Signaling channels arrive in posted callbacks, so the count is awaited; exactly one is
        // expected.
        waitUntil { client.signalings.size == 1 }
        screen.recreate() // incoming calls now reach the new home screen alone
        // After recreate() the old activity must have left the listener list, which now holds only
        // the new instance.
        assertEquals(listOf(screen.get()), client.sessionCallbacksListeners)
    }

    /** Calls the worker of the paid job; beep, camera switch, hang-up; then a second call the worker answers and ends. */
    @Test
    fun outgoingCallToWorkerOfPaidJob() {
        val home = home()
        home.bottomNavigationBar.selectedItemId = R.id.menu_request
        var rv: RecyclerView? = null
        // The loop polls until the request fragment's RecyclerView exists and has an adapter; only
        // then is jobsResponse read below.
        waitUntil {
            rv = home.supportFragmentManager.findFragmentByTag("RequestFragment")?.view?.findViewById(R.id.recyclerView)
            rv?.adapter != null
        }
        val fragment = home.supportFragmentManager.findFragmentByTag("RequestFragment") as RequestFragment
        val pos = fragment.jobsResponse.jobList!!.indexOfFirst { it.id == "job-accepted-paid" }
        // Rows are recycled, so every call scrolls the paid job's row into view and runs 100 ms of
        // main-looper time for layout before looking up its holder; each call returns the view
        // current at that moment.
        fun callIcon(): View {
            rv!!.scrollToPosition(pos)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            return rv!!.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById(R.id.imageViewCall)
        }
        assertEquals(View.VISIBLE, callIcon().visibility)
        tap(callIcon())

        val session = ClientApplication.currentSession!!
        assertEquals(listOf(7001), session.opponents)
        assertEquals(5001, session.callerID)
        assertEquals(QB_RTC_SESSION_STARTED, session.state)
        assertEquals(mapOf("name" to "Grace", "image" to "images/users/grace.png"), session.lastSentUserInfo)
        val call = callScreen(shadowOf(home).nextStartedActivity).get()
        assertEquals(call.getString(R.string.outgoing), call.textViewInComing.text.toString())
        assertEquals("John", call.userName.text.toString())
        assertTrue(call.relativeLayoutOutGoingCall.isShown && !call.relativeLayoutIncomingCall.isShown)
        // The app's MediaPlayer wrapper holds the player of the outgoing beep.
        val beep = MediaPlayer.mInstance.mMediaPlayer!!
        assertTrue(beep.isPlaying)
        callScreen(call.intent) // opened twice, as by a double tap: the second beep takes over from the first
        // END is the shadow state after release(), so the first player was released, not only
        // paused.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(beep).state)
        val beep2 = MediaPlayer.mInstance.mMediaPlayer!!

        tap(call.imageViewRotateCamera)
        assertFalse((session.mediaStreamManager.videoCapturer as QBRTCCameraVideoCapturer).isFrontCamera)
        tap(call.imageViewRejectCallOnGoing)
        assertEquals(QB_RTC_SESSION_HUNG_UP, session.state)
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(beep2).state) // stopped and released
        assertTrue(call.isFinishing)

        // The worker answers, then hangs up (no ringtone was played)
        tap(callIcon())
        val second = ClientApplication.currentSession!!
        val screen2 = callScreen(shadowOf(home).nextStartedActivity)
        val call2 = screen2.get()
        // remoteAccept and remoteHangUp act as opponent 7001; the main looper is idled after each
        // so posted callbacks reach the call screen before the checks.
        second.remoteAccept(7001, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(MediaPlayer.mInstance.mMediaPlayer) // the beep ended once connecting began
        assertTrue(call2.localView.isShown && !call2.relativeLayoutUserDetail.isShown)
        second.remoteHangUp(7001, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(call2.isFinishing)
        screen2.destroy()
        // Destroying the call screen must remove it from the client's listeners, or later sessions
        // would still call into a finished activity.
        assertFalse(ClientApplication.rtcClient!!.sessionCallbacksListeners.contains(call2))
    }

    /** A worker's call reaches home: first rejected, then one accepted and ended. */
    @Test
    fun incomingCallRejectAcceptAndHangUp() {
        val home = home()
        // ring() hands the client a fresh session from 7001 to 5001 and returns it with the call
        // screen it opened; the ringtone must be playing each time.
        fun ring(): Pair<QBRTCSession, VideoCallActivity> {
            val s = QBRTCSession(7001, listOf(5001), mapOf("name" to "John", "image" to "images/workers/john.png"))
            assertTrue(QBRTCClient.getInstance(home).receiveIncomingSession(s))
            shadowOf(Looper.getMainLooper()).idle()
            assertSame(s, ClientApplication.currentSession)
            val call = callScreen(shadowOf(home).nextStartedActivity).get()
            assertEquals(call.getString(R.string.incoming), call.textViewInComing.text.toString())
            assertEquals("John", call.userName.text.toString())
            assertTrue(call.relativeLayoutIncomingCall.isShown && !call.relativeLayoutOutGoingCall.isShown)
            assertTrue(MediaPlayer.mInstance.ringtone!!.isPlaying)
            return s to call
        }
        val (first, call1) = ring()
        tap(call1.imageViewRejectCallIncoming)
        assertEquals(QB_RTC_SESSION_REJECTED, first.state)
        assertFalse(MediaPlayer.mInstance.ringtone!!.isPlaying)
        assertTrue(call1.isFinishing)

        // A second ring must still open a screen and restart the ringtone after the first call's
        // screen finished.
        val (second, call2) = ring()
        tap(call2.imageViewAcceptCall)
        assertEquals(QB_RTC_SESSION_ACCEPTED, second.state)
        assertFalse(MediaPlayer.mInstance.ringtone!!.isPlaying)
        // Once accepted, the ongoing-call layout replaces the incoming one, so the same hang-up
        // button as in outgoing calls ends it.
        assertTrue(call2.relativeLayoutOutGoingCall.isShown && !call2.relativeLayoutIncomingCall.isShown)
        tap(call2.imageViewRejectCallOnGoing)
        assertEquals(QB_RTC_SESSION_HUNG_UP, second.state)
        assertTrue(call2.isFinishing)
    }
}
