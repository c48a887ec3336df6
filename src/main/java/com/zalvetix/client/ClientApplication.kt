/*
 * Sets up process-wide state when the app starts: multidex loading first, then helper objects, the
 * QuickBlox SDK settings, a static list of payment options, and a Firebase analytics event plus
 * topic subscription. The companion holds the call session, RTC client and payment items as static
 * state that any component can read or replace. Payment entries appear only after onCreate has
 * run.
 */
package com.zalvetix.client

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.support.multidex.MultiDex
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.zalvetix.client.model.dusuItem.Item
import com.zalvetix.client.utils.ImageLoaderClass
import com.zalvetix.client.utils.LocationInternetFunctions
import com.zalvetix.client.utils.MediaPlayer
import com.zalvetix.client.utils.SharedPref
import com.zalvetix.client.web.WebServices
import com.quickblox.auth.session.QBSettings
import com.quickblox.videochat.webrtc.QBRTCClient
import com.quickblox.videochat.webrtc.QBRTCSession

class ClientApplication : Application() {

    /**
     * Read only by intializeQuickBlox, so changing them after onCreate has run does not
     * reconfigure the SDK.
     */
    var APP_ID = "YOUR_APP_ID"
    var AUTH_KEY = "YOUR_AUTH_KEY"
    var AUTH_SECRET = "YOUR_AUTH_SECRET"
    var ACCOUNT_KEY = "YOUR_ACCOUNT_KEY"
    companion object {
        @JvmStatic
        var currentSession: QBRTCSession? = null

        @JvmStatic
        var rtcClient: QBRTCClient? = null

        /**
         * Filled by createPaymentOptionList; as companion state it outlives any one screen and
         * keeps insertion order.
         */
        var items: MutableList<Item> = ArrayList()
    }

    /**
     * Assigned in subsrcibeNotificationChannel; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mFirebaseAnalytics : FirebaseAnalytics




    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs in attachBaseContext, before onCreate, so that classes in secondary dex files can
        // load.
        MultiDex.install(this);
    }

    override fun onCreate() {
        super.onCreate()

        // These helpers are built only for what their constructors do; the instances are not kept.
        LocationInternetFunctions()
        WebServices()
        SharedPref(this)
        ImageLoaderClass(this)
        intializeQuickBlox()
        MediaPlayer()
        createPaymentOptionList()
        subsrcibeNotificationChannel()

    }

   private fun subsrcibeNotificationChannel(){

        // Logs one SELECT_CONTENT event on each start, then subscribes this install to the "all"
        // messaging topic.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "1")
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Client")
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image")
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)


       // The result of the topic subscription is ignored
       FirebaseMessaging.getInstance().subscribeToTopic("all")
           .addOnCompleteListener(OnCompleteListener<Void> { task ->
           })

    }

    /**
     * Initialises the QuickBlox settings singleton with the app id and auth pair, then sets the
     * account key on that same instance.
     */
    fun intializeQuickBlox() {
        QBSettings.getInstance().init(applicationContext, APP_ID, AUTH_KEY, AUTH_SECRET)
        QBSettings.getInstance().accountKey = ACCOUNT_KEY

    }

    
    /**
     * Appends eight entries, each a code, a logo drawable and a label; calling it again appends
     * them a second time.
     */
    fun createPaymentOptionList() {
        items.add(Item("256", R.drawable.dusulogo, "Ghana Mobile Money"))
        items.add(Item("252", R.drawable.mtnrwanda, "Rwanda MTN Mobile Money"))
        items.add(Item("254", R.drawable.tanzaniaall, "Tanzania All Mobile Money"))
        items.add(Item("233", R.drawable.mtncameroon, "Cameroon MTN Mobile Money"))
        items.add(Item("255", R.drawable.mpesakenya, "Kenya MPESA"))
        items.add(Item("256", R.drawable.airteluganda, "Uganda Airtel Money"))
        items.add(Item("256", R.drawable.mtnuganda, "Uganda MTN Mobile Money"))
        items.add(Item("256", R.drawable.dusulogo, "Uganda MTN Mobile Money"))


    }


}
