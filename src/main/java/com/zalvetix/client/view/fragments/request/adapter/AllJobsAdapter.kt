/*
 * Shows a client's job requests in a RecyclerView and turns each job's flags into a status label
 * and a set of action icons. onBindViewHolder reads isCompleted, then isRated, status and isPaid
 * to pick the label, its colours and which of the delete, edit, call and track icons appear, and
 * the click handlers act on that label. Rating, payment and edit clicks record the row in the
 * shared clickedPosition, and customNotify, cusotmNotifyRating and customNotifyTransaction later
 * write back into that row, so they only make sense after such a click. Deleting calls WebServices
 * behind a blocking progress dialog and reports errors in a Snackbar.
 */
package com.zalvetix.client.view.fragments.request.adapter

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.support.annotation.RequiresApi
import android.support.design.widget.Snackbar
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.zalvetix.client.R
import com.zalvetix.client.model.deleteJob.DeleteJobDetailToServer
import com.zalvetix.client.model.deleteJob.DeleteJobResponse
import com.zalvetix.client.model.editJob.EditJobResponse
import com.zalvetix.client.model.getAllJobs.JobList
import com.zalvetix.client.utils.Constants
import com.zalvetix.client.utils.DateFunctions
import com.zalvetix.client.utils.SharedPref
import com.zalvetix.client.view.activities.payment.MakePaymentActivity
import com.zalvetix.client.view.activities.rating.RatingActivity
import com.zalvetix.client.view.activities.requestDetail.RequestDetailActivity
import com.zalvetix.client.view.activities.track.TrackingActivity
import com.zalvetix.client.web.WebServices
import com.zalvetix.client.web.handler.AllLocalHandler
import com.zalvetix.client.web.handler.DeleteJobHandler
import com.quickblox.chat.QBChatService
import java.util.Date

/**
 * Implements AllLocalHandler, whose shared singleJobDetail slot the edit click fills to hand the
 * selected job to RequestDetailActivity.
 */
@Suppress("DEPRECATION")
class AllJobsAdapter(activity: FragmentActivity, var jobList: MutableList<JobList>) : RecyclerView.Adapter<AllJobsAdapter.ViewHolder>(),
    AllLocalHandler {

    /**
     * Companion fields belong to the class, not to one adapter, so every instance reads and writes
     * the same values, and they outlive any single adapter.
     */
    companion object {
        /**
         * -1 means no row has been clicked yet; the customNotify methods index jobList with this
         * value, so calling them while it is still -1 throws an IndexOutOfBoundsException.
         */
        var clickedPosition: Int = -1
        var clickedPositionRating: Int = -1
    }

    /**
     * Implemented by the host and registered through onItemClickListener; startCall receives the
     * adapter position of the row whose call icon was tapped.
     */
    interface OnItemClick {
        fun startCall(postion: Int)
    }

    /**
     * Kept as an Activity for startActivity and overridePendingTransition; the progress and
     * Snackbar helpers cast it to AppCompatActivity, so the FragmentActivity passed in must be one
     * or those casts throw.
     */
    var activity: Activity = activity

    /**
     * lateinit: tapping a call icon before onItemClickListener has been called throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onItemClick: OnItemClick
    /**
     * Replaced by each baseShowProgressBar call; baseHideProgressDialog dismisses only the most
     * recent dialog and throws if none has been created yet.
     */
    lateinit var mDialogProgress: android.support.v7.app.AlertDialog

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // Inflating with a null parent means the layout_ attributes on the item's root element are
        // not applied.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.adapter_jobs, null)
        return ViewHolder(v)
    }


    override fun getItemCount(): Int {
        return jobList.size
    }

    @RequiresApi(16)
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The !! operators require category, jobDateTime, workerId and the worker's lastName to be
        // non-null; any null one makes binding throw.
        holder.textViewCategoryName?.text = jobList[position].category!!.name
        holder.textViewCost?.text =
            SharedPref.instance.getString(Constants.CURRENCY) + " " + jobList[position].cost
        // jobDateTime is taken as epoch milliseconds and wrapped in a Date before formatting.
        holder.textViewDateAndTime?.text =
            DateFunctions.dateFromMilisecWithTime(Date(jobList[position].jobDateTime!!))
        holder.textViewDescription?.text = jobList[position].description
        holder.textViewUserName?.text =
            jobList[position].workerId!!.firstName + " " + jobList[position].workerId!!.lastName!!

        // isCompleted is checked first: 1 means finished, 2 in progress, and any other value falls
        // through to the status checks. Example: isCompleted 0, status 1, isPaid 0 gives the
        // white-on-orange make_payment label with no icons.
        if (jobList[position].isCompleted!!.toInt() == 1) {

            // An empty worker message hides both the message and the proposed-cost panels; a null
            // message is not equal to "" and so shows them.
            if (jobList[position].workerMessage == "") {
                holder.relativeWorkerMessage!!.visibility = View.GONE
                holder.relativeLayoutPropsedCost!!.visibility = View.GONE
            } else {
                holder.relativeWorkerMessage!!.visibility = View.VISIBLE
                holder.relativeLayoutPropsedCost!!.visibility = View.VISIBLE
                holder.textViewPropsedCost?.text =
                    SharedPref.instance.getString(Constants.CURRENCY) + " " + jobList[position].proposedCost
                holder.textViewWorkerMessage?.text = jobList[position].workerMessage
            }


            // An unrated finished job gets give_rating, and that label is what the status click
            // handler looks for to open RatingActivity.
            if (jobList[position].isRated!!.toInt() == 0) {
                holder.imageViewDelete?.visibility = View.GONE
                holder.imageViewEdit?.visibility = View.GONE
                holder.imageViewTrack?.visibility = View.GONE
                holder.imageViewCall?.visibility = View.GONE
                holder.textViewStatus?.text = activity.getString(R.string.give_rating)
                holder.textViewStatus?.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        android.R.color.white
                    )
                )
                holder.textViewStatus!!.background =
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.bg_orange_all_side_sixteen_dp
                    )


            } else {
                // Once rated, the job shows a green completed label and offers no actions.
                holder.imageViewTrack?.visibility = View.GONE
                holder.imageViewCall?.visibility = View.GONE
                holder.imageViewDelete?.visibility = View.GONE
                holder.imageViewEdit?.visibility = View.GONE
                holder.textViewStatus?.text = activity.getString(R.string.completed)
                holder.textViewStatus?.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.colorGreen
                    )
                )
                holder.textViewStatus!!.background =
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.bg_white_stroke_green_all_side_sixteen_dp
                    )


            }


        } else if (jobList[position].isCompleted!!.toInt() == 2) {

            // Every branch sets both panels and all four icons explicitly, because recycled
            // ViewHolders keep whatever visibility a previous row left on them.
            if (jobList[position].workerMessage == "") {
                holder.relativeWorkerMessage!!.visibility = View.GONE
                holder.relativeLayoutPropsedCost!!.visibility = View.GONE
            } else {
                holder.relativeWorkerMessage!!.visibility = View.VISIBLE
                holder.relativeLayoutPropsedCost!!.visibility = View.VISIBLE
                holder.textViewPropsedCost?.text =
                    SharedPref.instance.getString(Constants.CURRENCY) + " " + jobList[position].proposedCost
                holder.textViewWorkerMessage?.text = jobList[position].workerMessage
            }

            // While work is in progress no actions are offered, and the label does not match any
            // case in the click handler.
            holder.imageViewDelete?.visibility = View.GONE
            holder.imageViewEdit?.visibility = View.GONE
            holder.imageViewTrack?.visibility = View.GONE
            holder.imageViewCall?.visibility = View.GONE
            holder.textViewStatus?.text = activity.getString(R.string.inProgress)
            holder.textViewStatus?.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.colorPrimary
                )
            )
            holder.textViewStatus!!.background =
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.bg_white_stroke_orange_all_side_sixteen_dp
                )


        } else {

            // Status 0 is the only state in which the client may delete or edit the request.
            if (jobList[position].status!!.toInt() == 0) {
                holder.relativeWorkerMessage!!.visibility = View.GONE
                holder.relativeLayoutPropsedCost!!.visibility = View.GONE

                holder.imageViewTrack?.visibility = View.GONE
                holder.imageViewCall?.visibility = View.GONE

                holder.imageViewDelete?.visibility = View.VISIBLE
                holder.imageViewEdit?.visibility = View.VISIBLE
                holder.textViewStatus?.text = activity.getString(R.string.waiting)
                holder.textViewStatus?.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.colorPrimary
                    )
                )
                holder.textViewStatus!!.background =
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.bg_white_stroke_orange_all_side_sixteen_dp
                    )


            } else if (jobList[position].status!!.toInt() == 1) {
                // Status 1 splits on payment: unpaid jobs ask for payment, paid ones allow
                // tracking and calling.
                if (jobList[position].workerMessage == "") {
                    holder.relativeWorkerMessage!!.visibility = View.GONE
                    holder.relativeLayoutPropsedCost!!.visibility = View.GONE
                } else {
                    holder.relativeWorkerMessage!!.visibility = View.VISIBLE
                    holder.relativeLayoutPropsedCost!!.visibility = View.VISIBLE
                    holder.textViewPropsedCost?.text =
                        SharedPref.instance.getString(Constants.CURRENCY) + " " + jobList[position].proposedCost
                    holder.textViewWorkerMessage?.text = jobList[position].workerMessage
                }


                // The make_payment label doubles as the trigger for MakePaymentActivity in the
                // click handler below.
                if (jobList[position].isPaid!!.toInt() == 0) {
                    holder.imageViewDelete?.visibility = View.GONE
                    holder.imageViewEdit?.visibility = View.GONE
                    holder.imageViewTrack?.visibility = View.GONE
                    holder.imageViewCall?.visibility = View.GONE
                    holder.textViewStatus?.text = activity.getString(R.string.make_payment)
                    holder.textViewStatus?.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            android.R.color.white
                        )
                    )
                    holder.textViewStatus!!.background =
                        ContextCompat.getDrawable(
                            activity,
                            R.drawable.bg_orange_all_side_sixteen_dp
                        )


                } else {
                    // Paid accepted jobs are the only state that shows the track and call icons.
                    holder.imageViewTrack?.visibility = View.VISIBLE
                    holder.imageViewCall?.visibility = View.VISIBLE

                    holder.imageViewDelete?.visibility = View.GONE
                    holder.imageViewEdit?.visibility = View.GONE
                    holder.textViewStatus?.text = activity.getString(R.string.accepted)
                    holder.textViewStatus?.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.colorPrimary
                        )
                    )
                    holder.textViewStatus!!.background =
                        ContextCompat.getDrawable(
                            activity,
                            R.drawable.bg_white_stroke_orange_all_side_sixteen_dp
                        )


                }


            } else {

                // Any status other than 0 or 1 is shown as declined, in red, with no actions.
                holder.relativeWorkerMessage!!.visibility = View.GONE
                holder.relativeLayoutPropsedCost!!.visibility = View.GONE

                holder.imageViewTrack?.visibility = View.GONE
                holder.imageViewCall?.visibility = View.GONE

                holder.imageViewDelete?.visibility = View.GONE
                holder.imageViewEdit?.visibility = View.GONE
                holder.textViewStatus?.text = activity.getString(R.string.declined)
                holder.textViewStatus?.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.colorRed
                    )
                )
                holder.textViewStatus!!.background =
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.bg_white_stroke_red_all_side_sixteen_dp
                    )


            }


        }




        // The action is chosen by comparing the label shown on screen with string resources, so
        // the label set above decides what a tap does; the position used is the one captured when
        // this row was bound.
        holder.textViewStatus!!.setOnClickListener {
            if (holder.textViewStatus?.text.toString() == (activity.getString(R.string.give_rating))) {
                // Recorded so cusotmNotifyRating can mark this row rated after the rating screen.
                clickedPosition = position
                activity.startActivity(
                    Intent(
                        activity,
                        RatingActivity::class.java
                    ).putExtra("workerId", jobList[position].workerId!!.id!!)
                        .putExtra("jobId", jobList[position].id)
                )
                activity.overridePendingTransition(R.anim.right_in, R.anim.blank)


            } else if (holder.textViewStatus?.text.toString() == (activity.getString(R.string.make_payment))) {
                // Recorded so customNotifyTransaction can mark this row paid after payment.
                clickedPosition = position
                // The amount charged is cost when the worker left no message, otherwise
                // proposedCost. Example: cost 50, proposedCost 65 and a worker message present
                // send 65.
                if (jobList[position].workerMessage == "") {
                    activity.startActivity(
                        Intent(
                            activity,
                            MakePaymentActivity::class.java
                        ).putExtra("cost",jobList[position].cost!!)
                            .putExtra("workerId", jobList[position].workerId!!.id)
                            .putExtra("jobId", jobList[position].id)
                    )
                    activity.overridePendingTransition(R.anim.right_in, R.anim.blank)
                } else {
                    activity.startActivity(
                        Intent(
                            activity,
                            MakePaymentActivity::class.java
                        ).putExtra("cost",jobList[position].proposedCost!!)
                            .putExtra("workerId", jobList[position].workerId!!.id)
                            .putExtra("jobId", jobList[position].id)
                    )
                    activity.overridePendingTransition(R.anim.right_in, R.anim.blank)
                }

            }
        }

        // rootLayout is passed along as the anchor for any error Snackbar.
        holder.imageViewDelete!!.setOnClickListener {
            deleteJob(position,holder.rootLayout!!)
        }

        holder.imageViewEdit!!.setOnClickListener {
            clickedPosition = position
            // The job travels through the shared AllLocalHandler slot rather than the Intent;
            // customNotify later replaces this row with the edited job returned by the server.
            AllLocalHandler.singleJobDetail = jobList[position]
            activity.startActivity(
                Intent(activity, RequestDetailActivity::class.java).putExtra(
                    "from",
                    "jobAdapter"
                )
            )
            activity.overridePendingTransition(R.anim.right_in, R.anim.blank)
        }
        holder.imageViewCall!!.setOnClickListener {
            // The call is forwarded only while the QuickBlox chat session is logged in; otherwise
            // the tap does nothing.
            if (QBChatService.getInstance().isLoggedIn()) {
                onItemClick.startCall(position)
            }
        }
        // Tracking does not update clickedPosition, as nothing is written back to the row
        // afterwards.
        holder.imageViewTrack!!.setOnClickListener {
            activity.startActivity(
                Intent(
                    activity,
                    TrackingActivity::class.java
                ).putExtra("workerId", jobList[position].workerId!!.id)
                    .putExtra("latitude", jobList[position].latitude)
                    .putExtra("longitude", jobList[position].longitude)
            )


        }


    }


    /**
     * Looks each child view up once per inflated row; the fields are non-null, so a missing id
     * fails here rather than during binding.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textViewCost: TextView
        var textViewCategoryName: TextView
        var textViewDateAndTime: TextView
        var textViewStatus: TextView
        var textViewDescription: TextView
        var textViewUserName: TextView
        var textViewCost1: TextView
        var imageViewDelete: ImageView
        var imageViewEdit: ImageView
        var imageViewCall: ImageView
        var imageViewTrack: ImageView
        var textViewWorkerMessage: TextView
        var textViewPropsedCost: TextView
        var rootLayout: LinearLayout
        var relativeWorkerMessage: RelativeLayout
        var relativeLayoutPropsedCost: RelativeLayout

        init {

            textViewCategoryName = itemView.findViewById(R.id.textViewCategoryName)
            relativeWorkerMessage = itemView.findViewById(R.id.relativeWorkerMessage)
            relativeLayoutPropsedCost = itemView.findViewById(R.id.relativeLayoutPropsedCost)
            textViewCost = itemView.findViewById(R.id.textViewCost)
            // Uses the same id as textViewCost, so both fields refer to one view.
            textViewCost1 = itemView.findViewById(R.id.textViewCost)
            textViewPropsedCost = itemView.findViewById(R.id.textViewPropsedCost)
            textViewDateAndTime = itemView.findViewById(R.id.textViewDateAndTime)
            textViewStatus = itemView.findViewById(R.id.textViewStatus)
            textViewDescription = itemView.findViewById(R.id.textViewDescription)
            textViewUserName = itemView.findViewById(R.id.textViewUserName)
            textViewWorkerMessage = itemView.findViewById(R.id.textViewWorkerMessage)
            imageViewDelete = itemView.findViewById(R.id.imageViewDelete)
            imageViewEdit = itemView.findViewById(R.id.imageViewEdit)
            imageViewCall = itemView.findViewById(R.id.imageViewCall)
            imageViewTrack = itemView.findViewById(R.id.imageViewTrack)
            rootLayout = itemView.findViewById(R.id.rootLayout)

        }


    }

    // call of web service to delete this job

    fun deleteJob(itemPosition: Int,linearLayout: LinearLayout) {

        // The job id must be non-null; it is read from the list at the index the click supplied.
        val deleteJobDetailToServer = DeleteJobDetailToServer(
            jobId = jobList[itemPosition].id!!
        )

        // The dialog is shown before the request, and each of the three callbacks below dismisses
        // it.
        baseShowProgressBar()

        WebServices.mInstance.deleteJob(deleteJobDetailToServer, object : DeleteJobHandler {
            override fun onSuccess(deleteJobResponse: DeleteJobResponse) {
                baseHideProgressDialog()
                // Removes the row at the index captured when the row was bound;
                // notifyDataSetChanged rebinds every row so the listeners pick up the shifted
                // positions.
                jobList.removeAt(itemPosition)
                notifyDataSetChanged()
            }

            // Client-side and server-side errors are handled the same way: the dialog is closed
            // and the message is shown in a Snackbar.
            override fun onError(message: String) {
                baseHideProgressDialog()
                baseshowFeedbackMessage(linearLayout, message)
            }

            override fun onServerError(message: String) {
                baseHideProgressDialog()
                baseshowFeedbackMessage(linearLayout, message)
            }
        })

    }

    // function to start progress dialog

    fun baseShowProgressBar() {
        // Non-cancelable, so the user cannot dismiss the dialog and act on the list while a
        // request is running.
        val builder = android.support.v7.app.AlertDialog.Builder(activity as AppCompatActivity)
        builder.setCancelable(false)
        builder.setView(
            LayoutInflater.from(activity as AppCompatActivity).inflate(
                R.layout.view_progress_dialog,
                null
            )
        )
        mDialogProgress = builder.create()
        // The transparent window background leaves only the inflated progress layout visible.
        mDialogProgress.window.setBackgroundDrawable(
            ColorDrawable(android.graphics.Color.TRANSPARENT)
        )
        // The window attributes are copied, set to full width and height and applied after show(),
        // so the dialog covers the whole screen.
        mDialogProgress.show()
        val wmlp = WindowManager.LayoutParams()
        val window = mDialogProgress.window
        window.setGravity(Gravity.CENTER)
        wmlp.copyFrom(window.attributes)
        wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT
        wmlp.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = wmlp
    }

    //function to hide progress dialog box

    fun baseHideProgressDialog() {
        mDialogProgress.dismiss()
    }

    // function to display feedback message to user

    fun baseshowFeedbackMessage(view: View, message: String) {
        // The Snackbar is attached to the given view and stays up for LENGTH_LONG.
        val snackbar: Snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
        val sbView = snackbar.view
        sbView.setBackgroundColor(
            ContextCompat.getColor(
                activity as AppCompatActivity,
                R.color.colorPrimary
            )
        )
        if (snackbar.isShown) {
            snackbar.dismiss()
        }
        snackbar.show()
    }


    //to custom notify data set
    fun customNotify(editJobResponse: EditJobResponse) {
        // Replaces the row at clickedPosition with the job from the edit response, which must be
        // non-null; this must follow an edit click so the index points at the edited row.
        jobList[clickedPosition] = editJobResponse.job!!
        notifyDataSetChanged()

    }

    //to custom notify data set

    fun cusotmNotifyRating() {
        // Setting isRated to 1 makes the next bind show the completed label instead of
        // give_rating.
        jobList[clickedPosition].isRated = 1
        notifyDataSetChanged()

    }

    fun customNotifyTransaction(){
        // Setting isPaid to 1 moves an accepted job from make_payment to the accepted label with
        // track and call icons.
        jobList[clickedPosition].isPaid = 1
        notifyDataSetChanged()
    }

    /**
     * Must be called before any call icon is tapped, since onItemClick is lateinit.
     */
    fun onItemClickListener(clickListener: OnItemClick) {
        this.onItemClick = clickListener

    }


}
