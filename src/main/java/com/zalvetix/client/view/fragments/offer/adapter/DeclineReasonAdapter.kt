/*
 * Shows decline reasons as a single-choice list in which at most one checkbox is ticked.
 * checkedPosition holds the chosen row. A tap stores that row, redraws every row so the old tick
 * clears, and then reports the position to the listener. clickHandler must be called before the
 * first tap.
 */
package com.zalvetix.client.view.fragments.offer.adapter

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import com.zalvetix.client.R
import com.zalvetix.client.model.declineReason.DeclineReason

class DeclineReasonAdapter(var activity: Activity, var listOfDeclineReason: List<DeclineReason>) :
    RecyclerView.Adapter<DeclineReasonAdapter.ViewHolder>() {

    /**
     * -1 matches no row, so nothing is ticked until the first tap.
     */
    var checkedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_decline_reason, null)
        return ViewHolder(view)
    }

    override fun getItemCount() = listOfDeclineReason.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Both branches are needed because holders are recycled, and a reused view would otherwise
        // keep an old tick.
        if (checkedPosition == position) {
            holder.checkBox.isChecked = true
        } else {
            holder.checkBox.isChecked = false
        }
        holder.itemView.setOnClickListener {
            // For example, with row 0 ticked, tapping row 2 sets checkedPosition to 2, and the
            // rebind then unticks row 0 and ticks row 2 before the listener is told.
            checkedPosition = position
            notifyDataSetChanged()
            listener.onItemClick(position)
        }
        holder.textViewDeclineReason.text = listOfDeclineReason[position].reasons
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var linearLayoutCheckBox: LinearLayout = itemView.findViewById(R.id.linearLayoutCheckBox)
        var textViewDeclineReason: TextView = itemView.findViewById(R.id.textViewDeclineReason)
        var checkBox: CheckBox = itemView.findViewById(R.id.checkBox)
    }

    interface ClickListener {
        fun onItemClick(position: Int)
    }

    lateinit var listener: ClickListener

    fun clickHandler(listener: ClickListener) {
        this.listener = listener
    }
}
