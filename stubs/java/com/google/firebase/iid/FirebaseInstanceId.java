// Stand-in for Firebase (Google service SDK, not served by any registry): written from the app's calls only.
package com.google.firebase.iid;

import java.util.UUID;

/**
 * The push token of this install, kept for the life of the process. After deleteInstanceId()
 * getToken() answers null once, while a new token is issued; the next call has it.
 */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private String token = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized String getToken() {
        String issued = token;
        if (issued == null) {
            token = UUID.randomUUID().toString();
        }
        return issued;
    }

    public synchronized void deleteInstanceId() {
        token = null;
    }
}
