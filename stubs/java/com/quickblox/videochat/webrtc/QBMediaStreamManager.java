// Stand-in for the QuickBlox Android SDK (not served by any registry): written from the app's calls only.
package com.quickblox.videochat.webrtc;

/** The local media of one session: the camera (the microphone switch is not kept). */
public class QBMediaStreamManager {
    private final QBRTCCameraVideoCapturer videoCapturer = new QBRTCCameraVideoCapturer();

    public QBRTCVideoCapturer getVideoCapturer() {
        return videoCapturer;
    }

    public void setAudioEnabled(boolean enabled) {
    }
}
