/*
 * Shared helpers for fragments: a full-screen blocking progress dialog, a long Snackbar message, a
 * count of runtime permissions not yet granted, and a denial dialog that sends the user to the
 * app's system settings page. The progress dialog is held in mDialogProgress, so
 * baseShowProgressBar must run before baseHideProgressDialog. Several helpers force-unwrap
 * activity, so they need the fragment to be attached.
 */
package com.zalvetix.client.view.fragments

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.zalvetix.client.R
import com.zalvetix.client.utils.Constants

open class BaseFragment : Fragment() {
    /**
     * Set only by baseShowProgressBar. Reading it before then throws
     * UninitializedPropertyAccessException, and each show call replaces it with a new dialog.
     */
    lateinit var mDialogProgress: AlertDialog

    // Support Fragment 28 has no requireView(); the subclasses call it as later versions offer it.
    fun requireView(): View = view!!

    fun baseShowProgressBar() {
        val alertDialogBuilder = AlertDialog.Builder(activity as AppCompatActivity)
        alertDialogBuilder.setCancelable(false)
        alertDialogBuilder.setView(
            LayoutInflater.from(activity as AppCompatActivity).inflate(R.layout.view_progress_dialog, null)
        )
        mDialogProgress = alertDialogBuilder.create()
        // A transparent window background leaves only the inflated progress layout visible.
        mDialogProgress.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mDialogProgress.show()
        // The size is set after show(). The current attributes are copied first so that only width
        // and height change, and the dialog then covers the whole screen.
        val wmlp = WindowManager.LayoutParams()
        val window = mDialogProgress.window
        window.setGravity(Gravity.CENTER)
        wmlp.copyFrom(window.attributes)
        wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT
        wmlp.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = wmlp
    }

    fun baseHideProgressDialog() {
        mDialogProgress.dismiss()
    }

    fun baseshowFeedbackMessage(view: View, message: String) {
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
        val snackBarView = snackbar.view
        snackBarView.setBackgroundColor(ContextCompat.getColor(activity as AppCompatActivity, R.color.colorPrimary))
        if (snackbar.isShown)
            snackbar.dismiss()
        snackbar.show()
    }


    /**
     * Returns how many of the given permissions are not granted. Below Android 6.0 the check is
     * skipped and the result is 0. For example, two permissions with one denied give 1, and an
     * empty array gives 0.
     */
    fun checkPermission(permission: Array<String>): Int {
        var deniedPermissionCount = 0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (item in permission) {
                if (ContextCompat.checkSelfPermission(activity!!, item) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissionCount++
                }
            }
        }
        return deniedPermissionCount
    }

    fun alertDialogWithOKButton(message: String) {
        val builder = AlertDialog.Builder(activity!!)
        builder.setTitle(R.string.permission_denied)
        builder.setMessage(message)
        builder.setPositiveButton(getString(R.string.ok),
            { dialogInterface, buttom ->
                val intent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                )
                // The package-scheme URI opens the settings page for this app. The result comes
                // back to this fragment under Constants.REQUEST_PERMISSION_SETTING.
                intent.data = Uri.fromParts("package", activity!!.packageName, null)
                startActivityForResult(intent, Constants.REQUEST_PERMISSION_SETTING)
                dialogInterface.dismiss()
            }
        )
        builder.show()
    }

}
