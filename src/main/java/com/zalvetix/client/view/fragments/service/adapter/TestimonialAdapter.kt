/*
 * Shows testimonial thumbnails in a RecyclerView. Each image is loaded with Picasso from the base
 * URL plus the item's image path. A tap hands the item's link to an app that can play video.
 */
package com.zalvetix.client.view.fragments.service.adapter

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.zalvetix.client.R
import com.zalvetix.client.model.getHomeData.Testimonial
import com.zalvetix.client.utils.Constants
import com.squareup.picasso.Picasso

class TestimonialAdapter(var activity: Activity, var testimonials : List<Testimonial>) : RecyclerView.Adapter<TestimonialAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, p1: Int): TestimonialAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_testimonial, null)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return testimonials.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Picasso loads the image in the background and puts it into the holder's view when it
        // arrives.
        Picasso.with(activity).load(Constants.BASE_URL+testimonials[position].image).into(holder.pager_image)
        holder.itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(Uri.parse(testimonials[position].link), "video/*")
                activity.startActivity(intent)
            }
        })
    }

    class ViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        var pager_image : ImageView = itemView.findViewById(R.id.pager_image)
    }
}
