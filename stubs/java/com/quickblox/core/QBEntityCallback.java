// Stand-in for the QuickBlox Android SDK (not served by any registry): written from the app's calls only.
package com.quickblox.core;

import android.os.Bundle;

import com.quickblox.core.exception.QBResponseException;

/** Result of an asynchronous QuickBlox request; called on the main thread. */
public interface QBEntityCallback<T> {
    void onSuccess(T result, Bundle params);

    void onError(QBResponseException e);
}
