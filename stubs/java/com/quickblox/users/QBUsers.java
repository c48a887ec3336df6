// Stand-in for the QuickBlox Android SDK (not served by any registry): written from the app's calls only.
package com.quickblox.users;

import android.os.Bundle;

import com.quickblox.core.MainThread;
import com.quickblox.core.Performer;
import com.quickblox.users.model.QBUser;

/** User sign-up: each signed-up user gets the next id from a counter. */
public final class QBUsers {
    private static final int FIRST_ID = 1001;
    private static int nextId = FIRST_ID;

    private QBUsers() {
    }

    public static Performer<QBUser> signUp(final QBUser user) {
        return callback -> MainThread.post(() -> {
            user.setId(nextId++);
            callback.onSuccess(user, new Bundle());
        });
    }

    /** Test hook: restarts the id counter at 1001. */
    public static void reset() {
        nextId = FIRST_ID;
    }
}
