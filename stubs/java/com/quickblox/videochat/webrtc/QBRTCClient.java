// Stand-in for the QuickBlox Android SDK (not served by any registry): written from the app's calls only.
package com.quickblox.videochat.webrtc;

import android.content.Context;

import com.quickblox.chat.QBChatService;
import com.quickblox.chat.QBSignaling;
import com.quickblox.core.MainThread;
import com.quickblox.users.model.QBUser;
import com.quickblox.videochat.webrtc.callbacks.QBRTCClientSessionCallbacks;
import com.quickblox.videochat.webrtc.callbacks.QBRTCSessionEventsCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The call client (one per process). It keeps the session listeners, which hear about every
 * session's events, and creates outgoing sessions. Incoming calls reach it only after
 * prepareToProcessCalls(); tests hand one in with receiveIncomingSession.
 */
public class QBRTCClient {
    private static QBRTCClient instance;

    private final List<QBSignaling> signalings = new ArrayList<>();
    private final List<QBRTCSessionEventsCallback> listeners = new ArrayList<>();
    private boolean preparedToProcessCalls;

    private QBRTCClient() {
    }

    public static synchronized QBRTCClient getInstance(Context context) {
        if (instance == null) {
            instance = new QBRTCClient();
        }
        return instance;
    }

    public void addSignaling(QBSignaling signaling) {
        if (signaling != null && !signalings.contains(signaling)) {
            signalings.add(signaling);
        }
    }

    public void prepareToProcessCalls() {
        preparedToProcessCalls = true;
    }

    public void addSessionCallbacksListener(QBRTCSessionEventsCallback listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeSessionsCallbacksListener(QBRTCSessionEventsCallback listener) {
        listeners.remove(listener);
    }

    /** A new outgoing session: the caller is the user logged in to chat (or null), with these opponents. */
    public QBRTCSession createNewSessionWithOpponents(List<Integer> opponents, QBRTCTypes.QBConferenceType type) {
        QBUser me = QBChatService.getInstance().getUser();
        return new QBRTCSession(me == null ? null : me.getId(), opponents, new HashMap<String, String>());
    }

    // ---- test hooks and inspection ----

    /**
     * Test hook: an incoming call arrives. Each registered QBRTCClientSessionCallbacks gets
     * onReceiveNewSession(session) on the main thread. Returns false (and delivers nothing) when
     * prepareToProcessCalls() has not been called.
     */
    public boolean receiveIncomingSession(final QBRTCSession session) {
        if (!preparedToProcessCalls) {
            return false;
        }
        final List<QBRTCSessionEventsCallback> targets = new ArrayList<>(listeners);
        MainThread.post(() -> {
            for (QBRTCSessionEventsCallback l : targets) {
                if (l instanceof QBRTCClientSessionCallbacks) {
                    ((QBRTCClientSessionCallbacks) l).onReceiveNewSession(session);
                }
            }
        });
        return true;
    }

    public boolean isPreparedToProcessCalls() {
        return preparedToProcessCalls;
    }

    public List<QBSignaling> getSignalings() {
        return new ArrayList<>(signalings);
    }

    public List<QBRTCSessionEventsCallback> getSessionCallbacksListeners() {
        return new ArrayList<>(listeners);
    }

    /** Test hook: drops the client, its listeners and signaling (static state outlives a test in one JVM). */
    public static synchronized void reset() {
        instance = null;
    }

    static synchronized List<QBRTCSessionEventsCallback> currentListeners() {
        return instance == null ? new ArrayList<QBRTCSessionEventsCallback>() : new ArrayList<>(instance.listeners);
    }
}
