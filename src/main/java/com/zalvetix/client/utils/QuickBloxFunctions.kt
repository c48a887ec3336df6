/*
 * Wraps the actions on the call session held in ClientApplication.currentSession: accept, reject,
 * hang up and switch camera. Each one dereferences that session with !!, so calling before a
 * session is set throws NullPointerException. Accept, reject and hang-up send the same one-entry
 * user-info map. @JvmStatic lets Java call these as static methods.
 */
package com.zalvetix.client.utils

import com.zalvetix.client.ClientApplication
import com.quickblox.videochat.webrtc.QBRTCCameraVideoCapturer

import java.util.HashMap

import kotlin.jvm.JvmStatic

import org.webrtc.CameraVideoCapturer

object QuickBloxFunctions {
    @JvmStatic
    fun acceptCall() {
        val userInfo = HashMap<String, String>()
        userInfo["Key"] = "Value"
        ClientApplication.currentSession!!.acceptCall(userInfo)
    }

    @JvmStatic
    fun rejectCall() {
        val userInfo = HashMap<String, String>()
        userInfo["Key"] = "Value"
        ClientApplication.currentSession!!.rejectCall(userInfo)
    }

    @JvmStatic
    fun switchCamera() {
        val mediaStreamManager = ClientApplication.currentSession!!.mediaStreamManager
        (mediaStreamManager.videoCapturer as QBRTCCameraVideoCapturer).switchCamera(object : CameraVideoCapturer.CameraSwitchHandler {
            override fun onCameraSwitchDone(b: Boolean) {

            }

            override fun onCameraSwitchError(s: String) {

            }
        })
    }

    @JvmStatic
    fun hangUpCall() {
        val userInfo = HashMap<String, String>()
        userInfo["Key"] = "Value"
        ClientApplication.currentSession!!.hangUp(userInfo)
    }
}
