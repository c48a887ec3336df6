// Stand-in for the QuickBlox Android SDK (not served by any registry): written from the app's calls only.
package com.quickblox.core;

import android.os.Handler;
import android.os.Looper;

/** Stand-in helper: every QuickBlox callback is delivered on the main thread, as the SDK does. */
public final class MainThread {
    private MainThread() {
    }

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
