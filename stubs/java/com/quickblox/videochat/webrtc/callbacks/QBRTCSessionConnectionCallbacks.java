// Stand-in for the QuickBlox Android SDK (not served by any registry): written from the app's calls only.
package com.quickblox.videochat.webrtc.callbacks;

import com.quickblox.videochat.webrtc.QBRTCSession;

/** Session state plus the steps of connecting to each opponent. */
public interface QBRTCSessionConnectionCallbacks extends QBRTCSessionStateCallback<QBRTCSession> {
    void onStartConnectToUser(QBRTCSession session, Integer userId);

    void onDisconnectedTimeoutFromUser(QBRTCSession session, Integer userId);

    void onConnectionFailedWithUser(QBRTCSession session, Integer userId);
}
