/*
 * Binds each WorkerList entry to an adapter_worker_list row: profile picture, name, distance,
 * price, bio and rating. Each row has two links, Detail and Request. Both put the chosen worker
 * into the static AllLocalHandler.singleWorkerDetail before starting UserDetailActivity or
 * RequestDetailActivity, instead of passing it in the intent. Rows are held in ViewHolder, which
 * looks up their views once per inflation.
 */
package com.zalvetix.client.view.activities.workerList.adapter

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView

import com.zalvetix.client.R
import com.zalvetix.client.model.getWorkers.WorkerList
import com.zalvetix.client.utils.Constants
import com.zalvetix.client.utils.ImageLoaderClass
import com.zalvetix.client.view.activities.requestDetail.RequestDetailActivity
import com.zalvetix.client.view.activities.userDetail.UserDetailActivity
import com.zalvetix.client.web.handler.AllLocalHandler

import de.hdodenhof.circleimageview.CircleImageView

class WorkerListAdapter(var activity: Activity, var workerList: List<WorkerList>) :
    RecyclerView.Adapter<WorkerListAdapter.ViewHolder>(), AllLocalHandler {


    /**
     * This is assigned only through onItemClickListener, and reading it earlier throws.
     */
    lateinit var onItemClick: OnItemClick

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkerListAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_worker_list, null)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return workerList.size
    }

    override fun onBindViewHolder(holder: WorkerListAdapter.ViewHolder, position: Int) {
        // The picture URL is BASE_URL followed by the worker's profilePic value.
        ImageLoaderClass.instance.loadImageCircular(
            Constants.BASE_URL + workerList[position].profilePic,
            holder.profile_image
        )
        holder.textViewUserName.text =
            "User Name : " + workerList[position].firstName + " " + workerList[position].lastName
        holder.textViewDistance.text =
            "Distance : " + workerList[position].distance+" Miles"
        // The amount is converted to a Double before it is printed. For example, currency USD with
        // amount 25 shows "Service Price : USD 25.0".
        holder.textViewServicePrice.text =
            "Service Price : " + workerList[position].currency + " " + (workerList[position].serviceAmount.toDouble()).toString()
        holder.textViewBio.text =
            "Bio: " + workerList[position].bio
        // The rating is converted to a Float for the RatingBar.
        holder.ratingBar.rating = workerList[position].rating!!.toFloat()


        // Listeners are set again on every bind, so a recycled holder always opens the worker it
        // currently shows.
        holder.textViewDetail.setOnClickListener {
            AllLocalHandler.singleWorkerDetail = workerList[position]
            activity.startActivity(Intent(activity, UserDetailActivity ::class.java))
            // The new screen slides in from the right, and the current one uses the blank
            // animation.
            activity.overridePendingTransition(R.anim.right_in, R.anim.blank)
        }

        holder.textViewRequest.setOnClickListener {
            AllLocalHandler.singleWorkerDetail = workerList[position]
            // The from extra carries "workerListAdapter" to RequestDetailActivity.
            activity.startActivity(Intent(activity, RequestDetailActivity ::class.java).putExtra("from","workerListAdapter"))
            activity.overridePendingTransition(R.anim.right_in, R.anim.blank)
        }

    }

    fun onItemClickListener(onItemClick: OnItemClick) {
        this.onItemClick = onItemClick
    }

    /**
     * The casts throw ClassCastException if a view id in the row layout has a different widget
     * type.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var profile_image = itemView.findViewById(R.id.profile_image) as CircleImageView
        var textViewUserName = itemView.findViewById(R.id.textViewUserName) as TextView
        var textViewBio = itemView.findViewById(R.id.textViewBio) as TextView
        var textViewDistance = itemView.findViewById(R.id.textViewDistance) as TextView
        var textViewDetail = itemView.findViewById(R.id.textViewDetail) as TextView
        var textViewRequest = itemView.findViewById(R.id.textViewRequest) as TextView
        var textViewServicePrice = itemView.findViewById(R.id.textViewServicePrice) as TextView
        var ratingBar = itemView.findViewById(R.id.ratingBar) as RatingBar

    }

    /**
     * Callback interface that receives a row position through startCall.
     */
    interface OnItemClick {
        fun startCall(postion: Int)
    }

}
