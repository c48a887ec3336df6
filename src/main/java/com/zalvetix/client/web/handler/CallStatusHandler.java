/*
 * Declares callbacks for the lifecycle of a QuickBlox WebRTC call session, from receiving a new
 * session through each user's answer, rejection, hang-up, no answer or no action, to closing.
 */
package com.zalvetix.client.web.handler;

import com.quickblox.videochat.webrtc.QBRTCSession;

import java.util.Map;

public interface CallStatusHandler {
    void onReceiveNewSession(QBRTCSession session);

    void onUserNotAnswer(QBRTCSession session, Integer userID);

    /**
     * userInfo holds the key-value data that came with the user's action.
     */
    void onCallRejectByUser(QBRTCSession session, Integer userID, Map<String, String> userInfo);

    void onCallAcceptByUser(QBRTCSession session, Integer userID, Map<String, String> userInfo);

    void onReceiveHangUpFromUser(QBRTCSession session, Integer userID, Map<String, String> userInfo);

    void onSessionStartClose(QBRTCSession session);

    void onUserNoActions(QBRTCSession session, Integer userID);

    void onSessionClosed(QBRTCSession session);
}
