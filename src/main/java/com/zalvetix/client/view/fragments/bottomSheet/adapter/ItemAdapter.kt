/*
 * ListView adapter over a list of payment options. getView inflates adapter_payment_option only
 * when no recycled row is given. It then sets that row's logo and name from the item at the
 * position, so a reused row never keeps old content.
 */
package com.zalvetix.client.view.fragments.bottomSheet.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.zalvetix.client.R
import com.zalvetix.client.model.dusuItem.Item

/**
 * One row per payment option: its logo and name. Row clicks are handled by the list's owner.
 */
class ItemAdapter(var context: Context, var items: List<Item>) : BaseAdapter() {

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        // The position doubles as the id, so an id follows the row's place rather than the item if
        // the list changes.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.adapter_payment_option, parent, false)
        val item = items[position]
        view.findViewById<ImageView>(R.id.imageViewItem).setImageResource(item.image)
        view.findViewById<TextView>(R.id.textViewItemName).text = item.name
        return view
    }
}
