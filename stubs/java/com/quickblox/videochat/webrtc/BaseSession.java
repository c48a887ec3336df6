// Stand-in for the QuickBlox Android SDK (not served by any registry): written from the app's calls only.
package com.quickblox.videochat.webrtc;

/** Common part of call sessions: the session state. */
public abstract class BaseSession {
    /** What last happened to a session (the stand-in's own set of states). */
    public enum QBRTCSessionState {
        QB_RTC_SESSION_NEW,
        QB_RTC_SESSION_STARTED,
        QB_RTC_SESSION_ACCEPTED,
        QB_RTC_SESSION_CONNECTED,
        QB_RTC_SESSION_REJECTED,
        QB_RTC_SESSION_HUNG_UP
    }

    protected QBRTCSessionState state = QBRTCSessionState.QB_RTC_SESSION_NEW;

    public QBRTCSessionState getState() {
        return state;
    }
}
