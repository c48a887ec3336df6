// Stand-in for Firebase (Google service SDK, not served by any registry): written from the app's calls only.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

/** Topic subscriptions: each one is recorded and succeeds at once. */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final List<String> topics = new ArrayList<>();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** Returns a completed, successful task. */
    public Task<Void> subscribeToTopic(String topic) {
        synchronized (topics) {
            if (!topics.contains(topic)) {
                topics.add(topic);
            }
        }
        return Tasks.forResult(null);
    }

    public List<String> getSubscribedTopics() {
        synchronized (topics) {
            return new ArrayList<>(topics);
        }
    }
}
