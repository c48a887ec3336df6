/*
 * Lists the user's jobs and lets a tapped item start an outgoing video call. On view creation it
 * sets the shared title, builds the presenter and asks for all jobs. The reply either fills the
 * RecyclerView or shows the no-data text. startCall indexes into the job list kept from that
 * reply, so a call can only be placed after the jobs have loaded.
 */
package com.zalvetix.client.view.fragments.request

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.zalvetix.client.ClientApplication
import com.zalvetix.client.R
import com.zalvetix.client.model.getAllJobs.GetAllJobsResponse
import com.zalvetix.client.model.userTransaction.UserTransactionResponse
import com.zalvetix.client.view.activities.BaseActivity
import com.zalvetix.client.view.activities.videoCall.VideoCallActivity
import com.zalvetix.client.view.fragments.BaseFragment
import com.zalvetix.client.view.fragments.request.adapter.AllJobsAdapter
import com.zalvetix.client.view.fragments.request.presenter.RequestFragmentHandler
import com.zalvetix.client.view.fragments.request.presenter.RequestFragmentPresenter
import com.zalvetix.client.view.fragments.request.view.RequestFragmentView
import com.quickblox.videochat.webrtc.QBRTCSession
import com.quickblox.videochat.webrtc.QBRTCTypes

class RequestFragment : BaseFragment(), RequestFragmentView, AllJobsAdapter.OnItemClick {

    companion object {
        /**
         * This lives in the companion object, so every instance shares one adapter and it outlives
         * the fragment. Transaction replies notify it.
         */
        var adapter: AllJobsAdapter? = null
    }

    lateinit var mPresenter: RequestFragmentHandler
    /**
     * Set only in onSuccessfullyGetAllJob; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var jobsResponse: GetAllJobsResponse
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = LayoutInflater.from(activity).inflate(R.layout.fragment_request, null)
        BaseActivity.texViewTitle2.text = getString(R.string.request)
        mPresenter = RequestFragmentPresenter(activity!!, this)
        // The reply handlers use requireView(), which throws if the reply arrives while the
        // fragment has no view.
        mPresenter.getAllJobResponse()
        return view
    }


    override fun showProgressDialog() {
        baseShowProgressBar()
    }

    override fun hideProgressDialog() {
        baseHideProgressDialog()
    }

    override fun showFeedBackMessage(message: String) {
        baseshowFeedbackMessage(requireView().findViewById<LinearLayout>(R.id.rootLayout), message)
    }

    override fun onSuccessfullyGetAllJob(jobsResponse: GetAllJobsResponse) {
        this.jobsResponse = jobsResponse
        // A null jobList throws here. An empty list shows the no-data text and hides the
        // RecyclerView.
        if (this.jobsResponse.jobList!!.size > 0) {
            requireView().findViewById<TextView>(R.id.textViewNoDataFound).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE

            // Each non-empty reply replaces the shared adapter with a new one and registers this
            // fragment as its click listener.
            adapter = AllJobsAdapter(activity!!, this.jobsResponse.jobList!!)
            adapter!!.onItemClickListener(this)
            requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
                LinearLayoutManager(activity)
            requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        } else {
            requireView().findViewById<TextView>(R.id.textViewNoDataFound).visibility =
                View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
        }

    }

    override fun onSuccessfullyUserTransaction(transactionResponse: UserTransactionResponse) {

        // The shared adapter exists only after a non-empty job list has loaded; otherwise the !!
        // throws.
        adapter!!.customNotifyTransaction()
    }

    override fun startCall(postion: Int) {
        val conferenceType = QBRTCTypes.QBConferenceType.QB_CONFERENCE_TYPE_VIDEO
        val qbRtcSessionOpponentIds: MutableList<Int> = ArrayList()

        // The only opponent is the job's worker, found by its qbId converted to Int. For position
        // 2, the third job's worker is dialled.
        qbRtcSessionOpponentIds.add(jobsResponse.jobList!![postion].workerId!!.qbId!!.toInt())

        val userInfo = HashMap<String, String>()
        // The user info sent with the call holds the job's user name and picture. The activity
        // extras below hold the worker's name and picture instead.
        userInfo["name"] = jobsResponse.jobList!![postion].userId!!.firstName!!
        userInfo["image"] = jobsResponse.jobList!![postion].userId!!.profilePic!!
        val newQbRtcSession: QBRTCSession = ClientApplication.rtcClient!!.createNewSessionWithOpponents(qbRtcSessionOpponentIds, conferenceType)
        // The session is stored in the application-wide field before the call starts, so code
        // outside this fragment can reach it.
        ClientApplication.currentSession = newQbRtcSession
        newQbRtcSession.startCall(userInfo)

        // isInComingCall set to false marks this screen as an outgoing call.
        startActivity(
            Intent(activity, VideoCallActivity::class.java)
                .putExtra("isInComingCall", false).putExtra("name",jobsResponse.jobList!![postion].workerId!!.firstName!!).putExtra("image",jobsResponse.jobList!![postion].workerId!!.profilePic!!))
    }
}
