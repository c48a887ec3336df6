/*
 * Binds a list of Reviews to rows inflated from adapter_reviews, one row per review, with
 * getItemCount reporting the list size. onCreateViewHolder inflates a row, and ViewHolder looks up
 * its four views once. onBindViewHolder then only fills in the reviewer's picture, name, review
 * text and rating for the given position.
 */
package com.zalvetix.client.view.activities.userDetail.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView

import com.zalvetix.client.R
import com.zalvetix.client.model.getWorkers.Reviews
import com.zalvetix.client.utils.Constants
import com.zalvetix.client.utils.ImageLoaderClass

import de.hdodenhof.circleimageview.CircleImageView

public class ReviewsAdapter(var reviews: List<Reviews>) : RecyclerView.Adapter<ReviewsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        var view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_reviews, null)
        return ReviewsAdapter.ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return reviews.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // userId must be non-null for every review. The picture loads only when its path is
        // non-null and non-empty, prefixed with Constants.BASE_URL.
        if (reviews[position].userId!!.profilePic != null && reviews[position].userId!!.profilePic != "") {
            ImageLoaderClass.instance.loadImageCircular(Constants.BASE_URL + reviews[position].userId!!.profilePic, holder.profile_image)
        }
        // Concatenation turns a null first or last name into the text null in the row.
        holder.textViewUserName.text = reviews[position].userId!!.firstName + " " + reviews[position].userId!!.lastName
        holder.textViewReview.text = reviews[position].review
        // rating must be non-null. It is converted to Float because RatingBar takes a float.
        holder.ratingBar.rating = reviews[position].rating!!.toFloat()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var profile_image: CircleImageView
        var textViewUserName: TextView
        var textViewReview: TextView
        var ratingBar: RatingBar

        /**
         * Views are found once per holder instead of on every bind. Each ID must exist in
         * adapter_reviews for these non-null properties to be set.
         */
        init {
            profile_image = itemView.findViewById(R.id.profile_image)
            textViewUserName = itemView.findViewById(R.id.textViewUserName)
            textViewReview = itemView.findViewById(R.id.textViewReview)
            ratingBar = itemView.findViewById(R.id.ratingBar)
        }

    }
}
