// Stand-in for the QuickBlox Android SDK (not served by any registry): written from the app's calls only.
package com.quickblox.videochat.webrtc;

/** The local media of one session: the camera and whether the microphone is on. */
public class QBMediaStreamManager {
    private final QBRTCCameraVideoCapturer videoCapturer = new QBRTCCameraVideoCapturer();
    private boolean audioEnabled = true;

    public QBRTCVideoCapturer getVideoCapturer() {
        return videoCapturer;
    }

    public void setAudioEnabled(boolean enabled) {
        audioEnabled = enabled;
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }
}
