// Stand-in for the QuickBlox Android SDK (not served by any registry): written from the app's calls only.
package com.quickblox.videochat.webrtc;

/** Call settings; the stand-in only keeps them. */
public final class QBRTCConfig {
    private static Integer disconnectTime;
    private static long answerTimeInterval;
    private static boolean debugEnabled;

    private QBRTCConfig() {
    }

    public static void setDisconnectTime(Integer seconds) {
        disconnectTime = seconds;
    }

    public static Integer getDisconnectTime() {
        return disconnectTime;
    }

    public static void setAnswerTimeInterval(long seconds) {
        answerTimeInterval = seconds;
    }

    public static long getAnswerTimeInterval() {
        return answerTimeInterval;
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }
}
