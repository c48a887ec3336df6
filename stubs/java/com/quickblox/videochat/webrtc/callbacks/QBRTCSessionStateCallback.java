// Stand-in for the QuickBlox Android SDK (not served by any registry): written from the app's calls only.
package com.quickblox.videochat.webrtc.callbacks;

import com.quickblox.videochat.webrtc.BaseSession;

/** State of one session and of its connection to each opponent. */
public interface QBRTCSessionStateCallback<T extends BaseSession> {
    void onStateChanged(T session, BaseSession.QBRTCSessionState state);

    void onConnectedToUser(T session, Integer userId);

    void onDisconnectedFromUser(T session, Integer userId);

    void onConnectionClosedForUser(T session, Integer userId);
}
