/*
 * Supplies shared helpers for activities that extend it: custom toolbars, a full-screen progress
 * dialog that cannot be cancelled, a snackbar message, a count of missing permissions, fused
 * location updates and a dialog that opens the app's settings page. The progress dialog is kept in
 * one field, so each show call pairs with baseHideProgressDialog, which must not run before a
 * show. Location work starts at setGoogleClient, which builds the request and the callback before
 * asking the fused client for updates. The callback writes each fix into the companion's latitude
 * and longitude, shared by all instances, and the toolbar views in the companion are overwritten
 * by the last toolbar built.
 */
package com.zalvetix.client.view.activities

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.support.design.widget.Snackbar
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.app.ActionBar
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.zalvetix.client.R
import com.zalvetix.client.utils.Constants

open class BaseActivity : AppCompatActivity() {

    /**
     * Set by either show method and dismissed by baseHideProgressDialog; it holds at most one
     * dialog at a time.
     */
    lateinit var mDialogProgress: AlertDialog
    /**
     * Count of denied permissions from the last checkPermission call, reset to 0 at the start of
     * each call.
     */
    var permissionNeeded = 0
    lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    /**
     * Companion fields are shared by every activity that extends this class; latitude and
     * longitude stay 0.0 until the first location fix arrives.
     */
    companion object {
        lateinit var texViewTitle: TextView
        lateinit var texViewTitle2: TextView
        lateinit var locationRequest: LocationRequest
        lateinit var imageViewBack: ImageView
        lateinit var imageViewLogOutt: ImageView
        var latitude : Double = 0.0
        var longitude : Double = 0.0
    }
    lateinit var locationCallback: LocationCallback

    /**
     * Replaces the default title with the inflated custom view; the back icon finishes the passed
     * activity and plays the right-out exit animation. It must run before anything reads
     * texViewTitle or imageViewBack.
     */
    fun customToolBarWithBackIcon(context: Activity, toolbar: Toolbar, title: String) {
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        val mView: View = LayoutInflater.from(this).inflate(R.layout.view_tool_bar_with_back_icon, null)
        texViewTitle = mView.findViewById(R.id.textViewTitleName) as TextView
        imageViewBack = mView.findViewById(R.id.imageViewBackIcon) as ImageView
        texViewTitle.text = title
        supportActionBar!!.customView = mView
        imageViewBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                context.finish()
                overridePendingTransition(R.anim.blank, R.anim.right_out)

            }
        })

    }

    /**
     * Like customToolBarWithBackIcon, but with no click handler; only texViewTitle2 is bound, and
     * the caller sets its text.
     */
    fun customToolBar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        val mView: View = LayoutInflater.from(this).inflate(R.layout.view_tool_bar, null)
        texViewTitle2 = mView.findViewById(R.id.textViewTitleName) as TextView
        supportActionBar!!.customView = mView
    }

    fun baseShowProgressBar() {
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setCancelable(false)
        val mView: View = LayoutInflater.from(this).inflate(R.layout.view_progress_dialog, null)
        alertDialogBuilder.setView(mView)
        val alertDialog: AlertDialog = alertDialogBuilder.create()
        alertDialog.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A dialog already showing is kept, so that one hide call closes it.
        if (this::mDialogProgress.isInitialized && mDialogProgress.isShowing) return
        mDialogProgress = alertDialog
        alertDialog.show()
        // Layout params are copied after show() and set to MATCH_PARENT, so the transparent dialog
        // fills the window with its content centred.
        val layoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams()
        val window = alertDialog.window
        window.setGravity(Gravity.CENTER)
        layoutParams.copyFrom(window.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = layoutParams


    }


    /**
     * Same steps as baseShowProgressBar but inflates view_progress_dialog2; both share
     * mDialogProgress, so either one blocks the other while it is showing.
     */
    fun baseShowProgressBar2() {
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setCancelable(false)
        val mView: View = LayoutInflater.from(this).inflate(R.layout.view_progress_dialog2, null)
        alertDialogBuilder.setView(mView)
        val alertDialog: AlertDialog = alertDialogBuilder.create()
        alertDialog.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A dialog already showing is kept, so that one hide call closes it.
        if (this::mDialogProgress.isInitialized && mDialogProgress.isShowing) return
        mDialogProgress = alertDialog
        alertDialog.show()
        val layoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams()
        val window = alertDialog.window
        window.setGravity(Gravity.CENTER)
        layoutParams.copyFrom(window.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = layoutParams


    }

    /**
     * Dismisses the one dialog the show methods keep. If neither show method has run, reading the
     * lateinit field throws.
     */
    fun baseHideProgressDialog() {
        mDialogProgress.dismiss()
    }

    /**
     * Shows the message for LENGTH_LONG on a colorPrimary background, attached to the hierarchy of
     * the given view.
     */
    fun baseshowFeedbackMessage(view: View, message: String) {
        val snackbar: Snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
        snackbar.view.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
        if (snackbar.isShown)
            snackbar.dismiss()
        snackbar.show()
    }

    /**
     * Returns how many of the given permissions are not granted. Below API 23 (M) nothing is
     * checked and it returns 0. Example: FINE_LOCATION and CAMERA with only CAMERA granted gives
     * 1.
     */
    fun checkPermission(permission: Array<String>): Int {
        permissionNeeded = 0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permission.forEach {
                if (ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED) {
                    permissionNeeded++
                }
            }

        }
        return permissionNeeded
    }

    fun setGoogleClient() {
        // This must run first, because it sets locationRequest and locationCallback, which the
        // requestLocationUpdates call below reads.
        createLocationRequest()
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        val permissionString: Array<String> = arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION)

        // Without fine location, only the permission request with code 111 is made, and this call
        // starts no updates. A null looper delivers callbacks on the calling thread's looper.
        if (checkPermission(permissionString) > 0)
            ActivityCompat.requestPermissions(this, arrayOf(permissionString[0]), 111)
        else
            fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, null)

    }

    /**
     * Builds a fresh request on each call, replacing the shared one, and then creates a new
     * callback, so a later setGoogleClient registers the newest callback.
     */
    fun createLocationRequest() {
        locationRequest = LocationRequest()
        locationRequest.interval = 1000
        locationRequest.fastestInterval = 5000
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        locationCallback()
    }


    /**
     * The callback walks every location in the batch, so the last one in the list sets the stored
     * coordinates; a null result leaves them unchanged.
     */
    fun locationCallback() {
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult?) {
                if (locationResult != null)
                    for (loc: Location in locationResult.locations) {
                        loc.let {
                            latitude = loc.latitude
                            longitude = loc.longitude
                        }

                    }
            }

        }
    }

    /**
     * The title is always permission_denied, whatever the message. OK opens this app's details
     * screen in system Settings with REQUEST_PERMISSION_SETTING as the request code, so the return
     * arrives in onActivityResult.
     */
    fun alertDialogWithOKButton(message: String) {
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setTitle(R.string.permission_denied)
        alertDialogBuilder.setMessage(message)

        alertDialogBuilder.setPositiveButton(getString(R.string.ok), object : DialogInterface.OnClickListener {
            override fun onClick(p0: DialogInterface?, p1: Int) {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // The package scheme combined with packageName builds a URI of the form
                // package:<name> that points the settings screen at this app.
                val uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
                startActivityForResult(intent, Constants.REQUEST_PERMISSION_SETTING)

                p0!!.dismiss()
            }

        })

        alertDialogBuilder.show()
    }
}
