// Stand-in for Firebase (Google service SDK, not served by any registry): written from the app's calls only.
package com.google.firebase.iid;

import java.util.UUID;

/** The push token of this install: one generated token, kept for the life of the process. */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
