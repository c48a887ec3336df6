// Stand-in for Google Play services location (device service SDK, not served by any registry): written from the app's calls only; it hands the work to Android's own LocationManager.
package com.google.android.gms.location;

/** Receives location updates. */
public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
