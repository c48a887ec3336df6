// Stand-in for the QuickBlox Android SDK (not served by any registry): written from the app's calls only.
package com.quickblox.auth.session;

import java.util.UUID;

/** An authenticated QuickBlox session for one user. */
public class QBSession {
    private final String token = UUID.randomUUID().toString();
    private final Integer userId;

    public QBSession(Integer userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public Integer getUserId() {
        return userId;
    }
}
