// Stand-in for the QuickBlox Android SDK (not served by any registry): written from the app's calls only.
package com.quickblox.chat;

import android.os.Bundle;

import com.quickblox.core.MainThread;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.users.model.QBUser;

/** Chat connection: login always succeeds and isLoggedIn() then returns true. */
public class QBChatService {
    private static QBChatService instance = new QBChatService();

    private final QBVideoChatWebRTCSignalingManager signalingManager = new QBVideoChatWebRTCSignalingManager();
    private boolean loggedIn;
    private QBUser user;

    private QBChatService() {
    }

    public static QBChatService getInstance() {
        return instance;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /** The user of the last login, or null. */
    public QBUser getUser() {
        return user;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void login(final QBUser user, final QBEntityCallback callback) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                QBChatService.this.user = user;
                loggedIn = true;
                signalingManager.onLoggedIn();
                if (callback != null) {
                    callback.onSuccess(user, new Bundle());
                }
            }
        });
    }

    public QBVideoChatWebRTCSignalingManager getVideoChatWebRTCSignalingManager() {
        return signalingManager;
    }

    /** Test hook: a fresh, logged-out service (static state outlives a test in one JVM). */
    public static void reset() {
        instance = new QBChatService();
    }
}
