// Stand-in for the QuickBlox Android SDK (not served by any registry): written from the app's calls only.
package com.quickblox.core;

/** A prepared request; performAsync runs it and reports to the callback on the main thread. */
public interface Performer<T> {
    void performAsync(QBEntityCallback<T> callback);
}
