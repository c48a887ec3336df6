// Stand-in for the QuickBlox Android SDK (not served by any registry): written from the app's calls only.
package com.quickblox.auth;

import android.os.Bundle;

import com.quickblox.auth.session.QBSession;
import com.quickblox.core.MainThread;
import com.quickblox.core.Performer;
import com.quickblox.users.model.QBUser;

/**
 * Session handling. createSession always succeeds and makes a session exist; until then
 * getSession() returns null (the app compares it with null).
 */
public final class QBAuth {
    private static QBSession session;

    private QBAuth() {
    }

    /** A request that yields the current session, or null when no session exists. */
    public static Performer<QBSession> getSession() {
        final QBSession current = session;
        if (current == null) {
            return null;
        }
        return callback -> MainThread.post(() -> callback.onSuccess(current, new Bundle()));
    }

    public static Performer<QBSession> createSession(QBUser user) {
        return callback -> MainThread.post(() -> {
            session = new QBSession();
            callback.onSuccess(session, new Bundle());
        });
    }

    /** Test hook: forgets the session (static state outlives a test in one JVM). */
    public static void reset() {
        session = null;
    }
}
