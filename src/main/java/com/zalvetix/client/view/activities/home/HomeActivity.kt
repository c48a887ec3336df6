/*
 * Hosts the home screen: a bottom navigation bar swaps one of five fragments into the frame
 * layout, and a keyboard watcher hides that bar while the soft keyboard is open. It also brings up
 * QuickBlox video calling in a fixed chain: createQbSession, then loginUser from its success
 * callback, then initQBRTCClient from the login callback, which finally registers this activity
 * for RTC session callbacks. The RTC client is held in ClientApplication and shared with later
 * instances of this screen, and onDestroy detaches this activity from it. An incoming call stores
 * the session in ClientApplication.currentSession and opens VideoCallActivity with the caller's
 * name and image.
 */
package com.zalvetix.client.view.activities.home

import android.os.Bundle
import android.support.design.widget.BottomNavigationView
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentTransaction
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import com.azimolabs.keyboardwatcher.KeyboardWatcher
import com.zalvetix.client.ClientApplication
import com.zalvetix.client.R
import com.zalvetix.client.utils.Constants
import com.zalvetix.client.utils.SharedPref
import com.zalvetix.client.view.activities.BaseActivity
import com.zalvetix.client.view.activities.videoCall.VideoCallActivity
import com.zalvetix.client.view.fragments.offer.OfferFragment
import com.zalvetix.client.view.fragments.profile.ProfileFragment
import com.zalvetix.client.view.fragments.request.RequestFragment
import com.zalvetix.client.view.fragments.service.ServiceFragment
import com.zalvetix.client.view.fragments.setting.SettingFragment
import com.quickblox.auth.QBAuth
import com.quickblox.auth.session.QBSession
import com.quickblox.chat.QBChatService
import com.quickblox.chat.QBSignaling
import com.quickblox.chat.QBWebRTCSignaling
import com.quickblox.chat.listeners.QBVideoChatSignalingManagerListener
import com.quickblox.core.QBEntityCallback
import com.quickblox.core.exception.QBResponseException
import com.quickblox.users.model.QBUser
import com.quickblox.videochat.webrtc.QBRTCClient
import com.quickblox.videochat.webrtc.QBRTCConfig
import com.quickblox.videochat.webrtc.QBRTCSession
import com.quickblox.videochat.webrtc.callbacks.QBRTCClientSessionCallbacks
import android.content.Intent

class HomeActivity : BaseActivity(), KeyboardWatcher.OnKeyboardToggleListener, QBRTCClientSessionCallbacks {
    lateinit var keyboardWatcher: KeyboardWatcher
    /**
     * Reassigned on every replaceFragment call, so it only ever refers to the most recent
     * transaction.
     */
    lateinit var transaction: FragmentTransaction
    /**
     * Assigned only inside loginUser; reading it before a login attempt throws because it is
     * lateinit.
     */
    lateinit var chatService: QBChatService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        val toolbar: Toolbar = findViewById(R.id.toolBar)
        customToolBar(toolbar)
        // Fills the frame before the bar is wired. This also runs on every recreation, replacing
        // whatever fragment the system restored with a new ServiceFragment.
        replaceFragment(this@HomeActivity, ServiceFragment(), "ServiceFragment")
        bottomNavigationItemClick()
        keyboardWatcher = KeyboardWatcher(this@HomeActivity)
        keyboardWatcher.setListener(this@HomeActivity)

        // No session means create one and log in from its callback. An existing session whose chat
        // is logged out means log in only. When both already hold, initQBRTCClient is not called
        // by this activity; it joins the RTC client that an earlier home screen set up.
        if (QBAuth.getSession() == null) {
            createQbSession()
        } else {
            if (!QBChatService.getInstance().isLoggedIn) {
                loginUser()
            } else {
                ClientApplication.rtcClient?.addSessionCallbacksListener(this)
            }
        }
    }

    override fun onDestroy() {
        // Detaching stops the shared client from calling back into this destroyed activity; the ?.
        // skips the call when no client has been created yet.
        ClientApplication.rtcClient?.removeSessionsCallbacksListener(this)
        super.onDestroy()
    }

    private fun createQbSession() {
        val qbUser = QBUser(
            SharedPref.instance.getString(Constants.QB_NAME),
            SharedPref.instance.getString(Constants.QB_PASSWORD)
        )
        // Asynchronous: onCreate returns before the session exists, and login only starts from
        // onSuccess.
        QBAuth.createSession(qbUser).performAsync(object : QBEntityCallback<QBSession> {
            override fun onSuccess(qbSession: QBSession, bundle: Bundle) {
                loginUser()
            }

            override fun onError(e: QBResponseException) {
                e.printStackTrace()
                // The !! throws if the exception carries no message.
                baseshowFeedbackMessage(findViewById<RelativeLayout>(R.id.rootLayout), e.message!!)
            }

        })
    }

    private fun initQBRTCClient() {
        // Stored in the application object so that a later HomeActivity, finding chat already
        // logged in, can attach to this same client without redoing setup.
        ClientApplication.rtcClient = QBRTCClient.getInstance(this)
        val videoService = QBChatService.getInstance()
        val videoWebRTCSignalingManager = videoService.videoChatWebRTCSignalingManager
        // Only signaling created by the remote side is handed to the RTC client
        videoWebRTCSignalingManager.addSignalingManagerListener(object : QBVideoChatSignalingManagerListener {
            override fun signalingCreated(qbSignaling: QBSignaling?, createdLocally: Boolean) {
                if (!createdLocally) {
                    // The listener is registered on the WebRTC signaling manager, so remote
                    // signaling is handed over as QBWebRTCSignaling.
                    ClientApplication.rtcClient!!.addSignaling(qbSignaling as QBWebRTCSignaling)
                }
            }
        })
        // These settings are applied before prepareToProcessCalls so the client starts processing
        // calls with them.
        QBRTCConfig.setDisconnectTime(10)
        QBRTCConfig.setAnswerTimeInterval(35L)
        QBRTCConfig.setDebugEnabled(true)
        ClientApplication.rtcClient!!.prepareToProcessCalls()
        // Added last, so onReceiveNewSession can fire only after the client is ready.
        ClientApplication.rtcClient!!.addSessionCallbacksListener(this)
    }

    override fun onKeyboardShown(keyboardSize: Int) {
        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottomNavigationBar)
        // Hiding the bar while typing keeps it from riding up above the keyboard; onKeyboardClosed
        // restores it.
        bottomNavigationView.visibility = View.GONE
    }

    override fun onKeyboardClosed() {
        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottomNavigationBar)
        bottomNavigationView.visibility = View.VISIBLE
    }

    fun bottomNavigationItemClick() {
        findViewById<BottomNavigationView>(R.id.bottomNavigationBar)
            .setOnNavigationItemSelectedListener(object : BottomNavigationView.OnNavigationItemSelectedListener {
                override fun onNavigationItemSelected(item: MenuItem): Boolean {
                    // Compares against the fragment currently in the frame so that tapping the
                    // active tab, for example menu_profile while ProfileFragment shows, skips the
                    // replace and keeps that fragment's state.
                    val fragment = supportFragmentManager.findFragmentById(R.id.frameLayout)
                    when (item.itemId) {
                        R.id.menu_service -> if (fragment !is ServiceFragment) {
                            replaceFragment(this@HomeActivity, ServiceFragment(), "ServiceFragment")
                        }
                        R.id.menu_request -> if (fragment !is RequestFragment) {
                            replaceFragment(this@HomeActivity, RequestFragment(), "RequestFragment")
                        }
                        R.id.menu_complete -> if (fragment !is OfferFragment) {
                            replaceFragment(this@HomeActivity, OfferFragment(), "OfferFragment")
                        }
                        R.id.menu_profile -> if (fragment !is ProfileFragment) {
                            replaceFragment(this@HomeActivity, ProfileFragment(), "ProfileFragment")
                        }
                        R.id.menu_setting -> if (fragment !is SettingFragment) {
                            replaceFragment(this@HomeActivity, SettingFragment(), "SettingFragment")
                        }
                    }
                    // Returning true marks the tapped item as selected even when no replacement
                    // happened.
                    return true
                }
            })
    }

    fun replaceFragment(activity: AppCompatActivity, fragment: Fragment, name: String) {
        transaction = activity.supportFragmentManager.beginTransaction()
        // No back stack entry is added, so Back does not return to an earlier tab; each fragment
        // is tagged with its class name.
        transaction.replace(R.id.frameLayout, fragment, name).commit()
    }

    override fun onReceiveNewSession(session: QBRTCSession?) {
        // The !! throws on a null session. A missing "name" or "image" key in userInfo yields a
        // null extra rather than an error.
        val userInfo = session!!.userInfo
        val reqName = userInfo["name"]
        val reqImage = userInfo["image"]
        ClientApplication.currentSession = session
        // The session goes through ClientApplication.currentSession rather than the intent, which
        // carries only the flag and caller details.
        startActivity(
            Intent(this@HomeActivity, VideoCallActivity::class.java)
                .putExtra("isInComingCall", true)
                .putExtra("name", reqName)
                .putExtra("image", reqImage)
        )
    }

    /**
     * This and the following six callbacks are left empty, so this screen reacts only to new
     * incoming sessions.
     */
    override fun onUserNotAnswer(p0: QBRTCSession?, p1: Int?) {

    }

    override fun onCallRejectByUser(p0: QBRTCSession?, p1: Int?, p2: MutableMap<String, String>?) {

    }

    override fun onCallAcceptByUser(p0: QBRTCSession?, p1: Int?, p2: MutableMap<String, String>?) {

    }

    override fun onReceiveHangUpFromUser(p0: QBRTCSession?, p1: Int?, p2: MutableMap<String, String>?) {

    }

    override fun onSessionStartClose(p0: QBRTCSession?) {

    }

    override fun onSessionClosed(p0: QBRTCSession?) {

    }

    override fun onUserNoActions(p0: QBRTCSession?, p1: Int?) {

    }

    fun loginUser() {
        val qbUserObj = QBUser(
            SharedPref.instance.getString(Constants.QB_NAME), SharedPref.instance.getString(
                Constants.QB_PASSWORD
            )
        )
        // QB_ID is stored as a string; toInt throws NumberFormatException if it is not numeric.
        qbUserObj.id = SharedPref.instance.getString(Constants.QB_ID).toInt()
        chatService = QBChatService.getInstance()
        // The callback runs asynchronously; each successful login here runs initQBRTCClient, which
        // registers another signaling listener and re-adds this activity to the client.
        chatService.login(qbUserObj, object : QBEntityCallback<QBUser?> {
            override fun onSuccess(qbUser: QBUser?, bundle: Bundle?) {
                initQBRTCClient()
            }

            override fun onError(errors: QBResponseException) {
                // Failure leaves the RTC client unset, so incoming calls are not received, and the
                // !! throws if the error has no message.
                baseshowFeedbackMessage(findViewById<RelativeLayout>(R.id.rootLayout), errors.message!!)
            }
        })
    }
}
