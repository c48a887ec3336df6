/*
 * Shows a list of offers in a RecyclerView, one row per OfferList entry, with the worker's name
 * and picture, the category, the job time, the cost and the message. Taps on a row's accept or
 * decline text are passed to the ClickListener with that row's position. buttonClickHandler must
 * be called before any row is tapped, since the lateinit listener throws if it is read unset.
 * After the caller handles a tap, customNotify drops that offer and redraws the whole list.
 */
package com.zalvetix.client.view.fragments.offer.adapter

import android.app.Activity
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.zalvetix.client.R
import com.zalvetix.client.model.getAllOffers.OfferList
import com.zalvetix.client.utils.Constants
import com.zalvetix.client.utils.DateFunctions
import com.zalvetix.client.utils.ImageLoaderClass
import com.zalvetix.client.utils.SharedPref

import de.hdodenhof.circleimageview.CircleImageView

import java.util.Date

class CustomOffersAdapter(var activity: Activity, var offerList: MutableList<OfferList>) : RecyclerView.Adapter<CustomOffersAdapter.ViewHolder>() {
    lateinit var mDialogProgress: AlertDialog

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_custom_offer, null)

        return ViewHolder(view)
    }

    override fun getItemCount() = offerList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // workerId, category and jobDateTime are all forced with !!, so an offer missing any of
        // them throws on bind. The picture loads only for a non-empty path, which is appended to
        // Constants.BASE_URL.
        if (offerList[position].workerId!!.profilePic != null && !offerList[position].workerId!!.profilePic.equals("")) {
            ImageLoaderClass.instance.loadImageCircular(Constants.BASE_URL + offerList[position].workerId!!.profilePic, holder.profilePic)
        }
        holder.textViewUserName.text = "${offerList[position].workerId!!.firstName} ${offerList[position].workerId!!.lastName}"
        holder.textViewCategoryName.text = offerList[position].category!!.name
        // jobDateTime is read as epoch milliseconds, since it goes straight into Date(Long).
        holder.textViewDateAndTime.text = DateFunctions.dateFromMilisecWithTime(Date(offerList[position].jobDateTime!!))
        // The stored currency string and the cost are joined by two spaces, so "$" and 250 show as
        // "$  250".
        holder.textViewCost.text = SharedPref.instance.getString(Constants.CURRENCY) + "  " + offerList[position].cost
        holder.textViewDescription.text = offerList[position].message

        holder.textViewAccept.setOnClickListener {
            listener.onAcceptClick(position)
        }
        holder.textViewDecline.setOnClickListener {
            listener.onDeclineClick(position)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var profilePic: CircleImageView = itemView.findViewById(R.id.profilePic)
        var textViewUserName: TextView = itemView.findViewById(R.id.textViewUserName)
        var textViewCategoryName: TextView = itemView.findViewById(R.id.textViewCategoryName)
        var textViewCost: TextView = itemView.findViewById(R.id.textViewCost)
        var textViewDateAndTime: TextView = itemView.findViewById(R.id.textViewDateAndTime)
        var textViewDescription: TextView = itemView.findViewById(R.id.textViewDescription)
        var textViewAccept: TextView = itemView.findViewById(R.id.textViewAccept)
        var textViewDecline: TextView = itemView.findViewById(R.id.textViewDecline)
        var rootLayout: LinearLayout = itemView.findViewById(R.id.rootLayout)
    }

    lateinit var listener: ClickListener

    interface ClickListener {
        fun onAcceptClick(position: Int)
        fun onDeclineClick(position: Int)
    }

    fun buttonClickHandler(listener: ClickListener) {
        this.listener = listener
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list. A full
     * notifyDataSetChanged rebinds every row, so the positions captured by the click lambdas match
     * the shortened list.
     */
    fun customNotify(clickedPosition: Int) {
        offerList.removeAt(clickedPosition)
        notifyDataSetChanged()
    }
}
