/*
 * Shows the workers of one category near the user's current location. onCreate reads the category
 * from the launching intent, sets the toolbar, and either asks for GPS to be turned on or starts
 * the location client. It then starts hitApi, which waits for a location before asking the
 * presenter for workers. The presenter reports back through the WorkersListView callbacks, and
 * onSuccessfullyGetWorkerList fills the list. The GPS dialog and permission results both lead back
 * to setGoogleClient.
 */
package com.zalvetix.client.view.activities.workerList

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.View
import android.widget.LinearLayout

import com.zalvetix.client.R
import com.zalvetix.client.model.getWorkers.GetWorkersDetailToServer
import com.zalvetix.client.model.getWorkers.GetWorkersResponse
import com.zalvetix.client.utils.Constants
import com.zalvetix.client.utils.LocationInternetFunctions
import com.zalvetix.client.view.activities.BaseActivity
import com.zalvetix.client.view.activities.workerList.adapter.WorkerListAdapter
import com.zalvetix.client.view.activities.workerList.presenter.WorkerListActivityHandler
import com.zalvetix.client.view.activities.workerList.presenter.WorkerListActivityPresenter
import com.zalvetix.client.view.activities.workerList.view.WorkersListView

import kotlinx.android.synthetic.main.activity_workers_list.*

class WorkersListActivity : BaseActivity() , WorkersListView {

    // The presenter is built with this activity as both the context and the view that receives its
    // callbacks.
    lateinit var mPresenter: WorkerListActivityHandler
    // This is set only by onSuccessfullyGetWorkerList; reading it before the first response throws
    // UninitializedPropertyAccessException.
    lateinit var workersResponse : GetWorkersResponse
    var categoryId=""
    var categoryName=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_workers_list)
        mPresenter = WorkerListActivityPresenter(this,this)

        // categoryId is sent with the worker request, and categoryName becomes the toolbar title.
        categoryId=intent.getStringExtra("categoryId")
        categoryName=intent.getStringExtra("categoryName")

        // calling in base activity
        customToolBarWithBackIcon(this,findViewById(R.id.toolBar),categoryName)

        // check GPS ON OR OFF, if ON then go to next step
        if(!LocationInternetFunctions.mInstance.isGpsOn(this)){
            // The user's answer to this dialog comes back through onActivityResult with
            // REQUEST_CHECK_LOCATION_STATUS.
            LocationInternetFunctions.mInstance.deafultGoogleLocationDialog(this)
        }else{
            setGoogleClient()
        }
        // This runs on both branches, because hitApi waits for a non-zero latitude rather than for
        // the GPS step to finish.
        hitApi()
    }
    // Polls BaseActivity.latitude every 100 ms, starting after 1 ms, until it is non-zero, then
    // sends one request. A latitude of exactly 0.0 counts as "no location yet", so polling goes on
    // as long as it stays 0.0 and this screen is not destroyed.
    private fun hitApi() {
        var handler = Handler()
        handler.postDelayed(object : Runnable {
            override fun run() {
                // Without this check, the runnable would keep rescheduling itself after the screen
                // is gone.
                if (isDestroyed) return
                if (BaseActivity.latitude == 0.0) {
                    Log.e("latitude", BaseActivity.latitude.toString())
                    handler.postDelayed(this, 100)
                } else {
                    var workersDetailToServer = GetWorkersDetailToServer(
                        categoryId,
                        BaseActivity.latitude.toString(),
                        BaseActivity.longitude.toString()
                    )
                    mPresenter.getWorkersList(workersDetailToServer)
                    // This drops any copy of the runnable still queued, so only one request is
                    // sent.
                    handler.removeCallbacks(this)
                }
            }

        }, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode== Constants.REQUEST_CHECK_LOCATION_STATUS){
            // When GPS is declined, the dialog is shown again. Result codes other than OK and
            // CANCELED are ignored.
            when (resultCode) {
                Activity.RESULT_OK -> setGoogleClient()
                Activity.RESULT_CANCELED -> LocationInternetFunctions.mInstance.deafultGoogleLocationDialog(this)
                else -> {
                }
            }
        }else if(requestCode== Constants.REQUEST_PERMISSION_SETTING){
            // On return from the settings screen, the client setup is retried whatever the result
            // was.
            setGoogleClient()
        }

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 111) {
            // An empty grantResults, as from a cancelled request, falls through to the denial
            // branch.
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setGoogleClient()

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // When the system will not show the prompt again, this returns false, so the user
                // is told through an alert. Otherwise, setGoogleClient runs again.
                val showRationale = shouldShowRequestPermissionRationale(android.Manifest.permission.ACCESS_FINE_LOCATION)
                if (!showRationale) {
                    alertDialogWithOKButton(getString(R.string.locationPermission))
                } else {

                    setGoogleClient()
                }
            }

        }

    }

    override fun showProgressDialog() {
        baseShowProgressBar()
    }

    override fun hideProgressDialog() {
        baseHideProgressDialog()
    }

    override fun showFeedBackMessage(message: String) {
        // The feedback message is anchored to the rootLayout view of this screen.
        val layout = findViewById<LinearLayout>(R.id.rootLayout)
        baseshowFeedbackMessage(layout, message)
    }

    override fun onSuccessfullyGetWorkerList(workersResponse: GetWorkersResponse) {
        this.workersResponse=workersResponse

        // A non-empty list shows the RecyclerView and hides the "no worker" text; an empty list
        // does the reverse.
        if(workersResponse.workerList!!.size>0){

            recyclerView.visibility= View.VISIBLE
            textViewNoWorkerFound.visibility=View.GONE

            var workerListAdapter = WorkerListAdapter(this, workersResponse.workerList!!)
            // A new adapter and layout manager are attached on every successful response,
            // replacing any earlier list.
            recyclerView.layoutManager = LinearLayoutManager(this)
            recyclerView.adapter = workerListAdapter


        }else{
            recyclerView.visibility=View.GONE
            textViewNoWorkerFound.visibility=View.VISIBLE
        }

    }


}
