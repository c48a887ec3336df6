// Stand-in for the QuickBlox Android SDK (not served by any registry): written from the app's calls only.
package com.quickblox.videochat.webrtc;

/** Call settings; the stand-in ignores them. */
public final class QBRTCConfig {
    private QBRTCConfig() {
    }

    public static void setDisconnectTime(Integer seconds) {
    }

    public static void setAnswerTimeInterval(long seconds) {
    }

    public static void setDebugEnabled(boolean enabled) {
    }
}
