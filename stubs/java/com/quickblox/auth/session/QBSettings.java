// Stand-in for the QuickBlox Android SDK (not served by any registry): written from the app's calls only.
package com.quickblox.auth.session;

import android.content.Context;

/** Holds the application credentials given at start-up. */
public class QBSettings {
    private static final QBSettings INSTANCE = new QBSettings();

    private Context context;
    private String applicationId;
    private String authorizationKey;
    private String authorizationSecret;
    private String accountKey;

    public static QBSettings getInstance() {
        return INSTANCE;
    }

    public QBSettings init(Context context, String applicationId, String authorizationKey, String authorizationSecret) {
        this.context = context;
        this.applicationId = applicationId;
        this.authorizationKey = authorizationKey;
        this.authorizationSecret = authorizationSecret;
        return this;
    }

    public String getAccountKey() {
        return accountKey;
    }

    public void setAccountKey(String accountKey) {
        this.accountKey = accountKey;
    }

    public Context getContext() {
        return context;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getAuthorizationKey() {
        return authorizationKey;
    }

    public String getAuthorizationSecret() {
        return authorizationSecret;
    }
}
