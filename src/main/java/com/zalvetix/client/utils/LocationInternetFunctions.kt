package com.zalvetix.client.utils

import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.location.LocationManager
import android.util.Log

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest

/**
 * Constructed once, in ClientApplication; callers reach it through mInstance.
 */
class LocationInternetFunctions {

    init {
        mInstance = this
    }

    companion object {
        lateinit var mInstance: LocationInternetFunctions
    }

    fun isGpsOn(activity: Activity): Boolean {
        val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * Asks Play services whether high-accuracy location is available and, if not, shows the
     * system dialog that turns it on. The answer comes back to the activity's onActivityResult
     * under Constants.REQUEST_CHECK_LOCATION_STATUS.
     */
    fun deafultGoogleLocationDialog(activity: Activity) {
        val locationRequest = LocationRequest()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        val settingsRequest = LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build()
        LocationServices.getSettingsClient(activity).checkLocationSettings(settingsRequest)
            .addOnFailureListener { e ->
                if (e is ResolvableApiException) {
                    try {
                        e.startResolutionForResult(activity, Constants.REQUEST_CHECK_LOCATION_STATUS)
                    } catch (sendException: IntentSender.SendIntentException) {
                        Log.e("location dialog", sendException.toString())
                    }
                }
            }
    }
}
