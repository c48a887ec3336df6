// Stand-in for the QuickBlox Android SDK (not served by any registry): written from the app's calls only.
package com.quickblox.auth.session;

import android.content.Context;

/** Takes the application credentials given at start-up; keeps only the account key. */
public class QBSettings {
    private static final QBSettings INSTANCE = new QBSettings();

    private String accountKey;

    public static QBSettings getInstance() {
        return INSTANCE;
    }

    public QBSettings init(Context context, String applicationId, String authorizationKey, String authorizationSecret) {
        return this;
    }

    public String getAccountKey() {
        return accountKey;
    }

    public void setAccountKey(String accountKey) {
        this.accountKey = accountKey;
    }
}
