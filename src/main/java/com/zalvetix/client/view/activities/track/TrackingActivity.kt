/*
 * onCreate reads the three extras, using empty text when one is absent. It then labels the
 * toolbar, writes the job's coordinates and calls getWorkerLocation. That method shows a progress
 * bar and asks WebServices for the worker's position. Each of the three callbacks hides the bar
 * first. Success goes on to showWorkerLocation, and both error kinds show the message under
 * rootLayout.
 */
package com.zalvetix.client.view.activities.track

import android.location.Location
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView

import com.zalvetix.client.R
import com.zalvetix.client.model.getWorkerLatLongResponse.GetWorkerLatLongResponse
import com.zalvetix.client.view.activities.BaseActivity
import com.zalvetix.client.web.WebServices
import com.zalvetix.client.web.handler.GetWorkerLatLongHandler

/**
 * Shows where the worker of a job is now, beside the job's own place, and the distance between
 * them. Started from the job list with the extras "workerId", "latitude" and "longitude".
 */
class TrackingActivity : BaseActivity() {

    var workerId = ""
    var jobLatitude = ""
    var jobLongitude = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tracking)

        // An absent extra becomes "", which later stops the distance from being computed.
        workerId = intent.getStringExtra("workerId") ?: ""
        jobLatitude = intent.getStringExtra("latitude") ?: ""
        jobLongitude = intent.getStringExtra("longitude") ?: ""

        customToolBarWithBackIcon(this, findViewById(R.id.toolBar), getString(R.string.track))

        findViewById<TextView>(R.id.textViewJobLocation).text =
            getString(R.string.job_location, jobLatitude, jobLongitude)

        getWorkerLocation()
    }

    fun getWorkerLocation() {
        baseShowProgressBar()
        WebServices.mInstance.getWorkerLatLongResponse(workerId, object : GetWorkerLatLongHandler {

            override fun onSuccess(response: GetWorkerLatLongResponse) {
                baseHideProgressDialog()
                showWorkerLocation(response)
            }

            override fun onError(message: String) {
                baseHideProgressDialog()
                baseshowFeedbackMessage(findViewById<LinearLayout>(R.id.rootLayout), message)
            }

            override fun onServerError(message: String) {
                baseHideProgressDialog()
                baseshowFeedbackMessage(findViewById<LinearLayout>(R.id.rootLayout), message)
            }
        })
    }

    fun showWorkerLocation(response: GetWorkerLatLongResponse) {
        // The server sends the coordinates as text; the distance is shown only when both places
        // are known.
        val workerLatitude = response.location?.latitude ?: ""
        val workerLongitude = response.location?.longitude ?: ""
        findViewById<TextView>(R.id.textViewWorkerLocation).text =
            getString(R.string.worker_location, workerLatitude, workerLongitude)

        // The order matters: worker latitude, worker longitude, job latitude, job longitude, as
        // distanceBetween takes them. Empty or non-numeric text becomes null.
        val points = listOf(workerLatitude, workerLongitude, jobLatitude, jobLongitude).map { it.toDoubleOrNull() }
        // If any value is null, the distance text is left as it was, for example when the job
        // extras were missing.
        if (points.all { it != null }) {
            val results = FloatArray(1)
            // distanceBetween writes metres into results[0]. Dividing by 1000 gives kilometres, so
            // 2350 m is passed to distance_km as 2.35.
            Location.distanceBetween(points[0]!!, points[1]!!, points[2]!!, points[3]!!, results)
            findViewById<TextView>(R.id.textViewDistance).text = getString(R.string.distance_km, results[0] / 1000)
        }
    }
}
