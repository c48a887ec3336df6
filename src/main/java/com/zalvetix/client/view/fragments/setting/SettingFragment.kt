/*
 * Settings tab that shows the app version and notification state, shares a referral code, opens
 * the contact screen and handles logout. Toggling the notification switch builds an update request
 * with "1" or "0" and hands it to SettingFragmentPresenter, which answers through
 * SettingFragmentView. A successful reply writes the server's sendPush value into SharedPref under
 * IS_NOTIFICATION_ON. onCreateView must run first, because it binds the ButterKnife handlers,
 * creates mPresenter and reads the version that onActivityCreated later displays.
 */
package com.zalvetix.client.view.fragments.setting

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.SwitchCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.ButterKnife
import butterknife.OnCheckedChanged
import butterknife.OnClick

import com.zalvetix.client.R
import com.zalvetix.client.model.updateUser.UpdateUserDetailToServer
import com.zalvetix.client.model.updateUser.UpdateUserResponse
import com.zalvetix.client.utils.Constants
import com.zalvetix.client.utils.SharedPref
import com.zalvetix.client.view.activities.BaseActivity
import com.zalvetix.client.view.activities.contactUs.ContactUsActivity
import com.zalvetix.client.view.activities.login.LoginActivity
import com.zalvetix.client.view.fragments.BaseFragment
import com.zalvetix.client.view.fragments.setting.presenter.SettingFragmentHandler
import com.zalvetix.client.view.fragments.setting.presenter.SettingFragmentPresenter
import com.zalvetix.client.view.fragments.setting.view.SettingFragmentView

import java.io.File

class SettingFragment : BaseFragment(), SettingFragmentView {

    /**
     * Passed with every notification update, but nothing in this class assigns it, so null is what
     * gets sent from here.
     */
    var mImage: File? = null
    /**
     * Stays empty until getVersionName succeeds, and stays empty if the package lookup fails.
     */
    var version: String = ""
    /**
     * Assigned in onCreateView, so the switch handler relies on that having run before any change
     * reaches it.
     */
    lateinit var mPresenter: SettingFragmentHandler

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent, so layout params set on the layout's root element are not
        // applied.
        val view = LayoutInflater.from(activity).inflate(R.layout.fragment_setting, null)
        BaseActivity.texViewTitle2.text = getString(R.string.setting)
        ButterKnife.bind(this, view)
        mPresenter = SettingFragmentPresenter(activity!!, this)
        getVersionName()

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The switch mirrors the locally stored flag, which is only rewritten after the server
        // confirms a change. Any stored value other than "1" shows it off.
        if (SharedPref.instance.getString(Constants.IS_NOTIFICATION_ON).equals("1")) {
            val switchNotification=view!!.findViewById<SwitchCompat>(R.id.switchNotification)
            switchNotification.isChecked = true

        } else {
            val switchNotification=view!!.findViewById<SwitchCompat>(R.id.switchNotification)
            switchNotification.isChecked = false
        }
        val textViewVersionName=view!!.findViewById<TextView>(R.id.textViewVersionName)
        textViewVersionName.text = version
    }

    @OnClick(R.id.textViewReferAndEarn)
    fun textViewReferAndEarnClick() {
        // Example: with a stored referral code ABC123, the shared text ends with "my code:
        // ABC123".
        val shareBody = "Get 50% off on your first order on this app with my code: ${SharedPref.instance.getString(Constants.REFERRAL_CODE)}"
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
        // The chooser lists every installed app that accepts a plain-text ACTION_SEND.
        startActivity(Intent.createChooser(sharingIntent, "Share Your Code"))
    }

    @OnClick(R.id.textViewContactUs)
    fun textViewContactUsClick() {
        startActivity(Intent(activity!!, ContactUsActivity::class.java))
        // Called right after startActivity so the new screen enters with right_in while this one
        // uses blank.
        activity!!.overridePendingTransition(R.anim.right_in, R.anim.blank)
    }

    @OnClick(R.id.textViewLogOut)
    fun textViewLogOutClick() {
        // Logout only happens once the user confirms in the dialog.
        alertDialogWithOKButton()
    }

    @OnCheckedChanged(R.id.switchNotification)
    fun switchNotificationClick(isChecked: Boolean) {
        // Only the last argument differs, "1" when switched on and "0" when off. The user id comes
        // from SharedPref, and the three middle fields are sent empty.
        if (isChecked) {
            val updateUserDetailToServer =
                    UpdateUserDetailToServer(SharedPref.instance.getString(Constants.USER_ID), "", "", "", "1")
            mPresenter.onOffNotification(updateUserDetailToServer, mImage)
        } else {
            val updateUserDetailToServer =
                    UpdateUserDetailToServer(SharedPref.instance.getString(Constants.USER_ID), "", "", "", "0")
            mPresenter.onOffNotification(updateUserDetailToServer, mImage)
        }
    }

    override fun onOffNotificationResponse(updateUserResponse: UpdateUserResponse) {
        // Stores the returned sendPush as a string, which onActivityCreated later compares against
        // "1".
        SharedPref.mInstance.setString(Constants.IS_NOTIFICATION_ON, updateUserResponse.user!!.sendPush.toString())
    }

    override fun showFeedBackMessage(message: String) {
        // The reply can come after this tab's view is gone.
        view?.let { baseshowFeedbackMessage(it, message) }
    }

    /**
     * Looks up this app's own package with flags 0. On NameNotFoundException it prints the trace
     * and version keeps its earlier value.
     */
    fun getVersionName() {
        try {
            val pInfo = activity!!.packageManager.getPackageInfo(activity!!.packageName, 0)
            version = pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    fun alertDialogWithOKButton() {
        val builder = AlertDialog.Builder(activity!!)
        builder.setTitle(R.string.alert)
        builder.setMessage(this.getString(R.string.want_to_logout))
        builder.setPositiveButton(this.getString(R.string.yes)) { dialog, which ->
            SharedPref.instance.clear()
            val intent = Intent(activity, LoginActivity::class.java)
            // CLEAR_TASK together with NEW_TASK empties the existing task, so Back from the login
            // screen cannot return to logged-in screens.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            dialog.dismiss() }
        // Cancel only closes the dialog and leaves the stored preferences untouched.
        builder.setNegativeButton(this.getString(R.string.cancel1)) { dialog, which -> dialog.dismiss() }
        builder.show()
    }



}
