// Stand-in for the QuickBlox Android SDK (not served by any registry): written from the app's calls only.
package com.quickblox.chat;

import com.quickblox.chat.listeners.QBVideoChatSignalingManagerListener;
import com.quickblox.core.MainThread;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells listeners about signaling channels. Each listener is told once, on the main thread, of one
 * QBWebRTCSignaling (createdLocally = false) once chat is logged in: at once if it already is,
 * otherwise when login succeeds.
 */
public class QBVideoChatWebRTCSignalingManager {
    private final List<QBVideoChatSignalingManagerListener> waiting = new ArrayList<>();

    QBVideoChatWebRTCSignalingManager() {
    }

    public void addSignalingManagerListener(QBVideoChatSignalingManagerListener listener) {
        if (QBChatService.getInstance().isLoggedIn()) {
            announce(listener);
        } else {
            waiting.add(listener);
        }
    }

    void onLoggedIn() {
        for (QBVideoChatSignalingManagerListener listener : waiting) {
            announce(listener);
        }
        waiting.clear();
    }

    private static void announce(final QBVideoChatSignalingManagerListener listener) {
        final QBWebRTCSignaling signaling = new QBWebRTCSignaling();
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                listener.signalingCreated(signaling, false);
            }
        });
    }
}
