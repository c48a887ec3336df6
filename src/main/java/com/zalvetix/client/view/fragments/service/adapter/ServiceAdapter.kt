/*
 * Shows service categories in a RecyclerView, each with its name and an image loaded from the
 * network. Tapping a row opens the worker list for that category. customNotify swaps in a whole
 * new list and redraws every row.
 */
package com.zalvetix.client.view.fragments.service.adapter

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.zalvetix.client.R
import com.zalvetix.client.model.getHomeData.Category
import com.zalvetix.client.utils.Constants
import com.zalvetix.client.utils.ImageLoaderClass
import com.zalvetix.client.view.activities.workerList.WorkersListActivity

class ServiceAdapter(var activity: Activity, var categoryList: List<Category>)
    : RecyclerView.Adapter<ServiceAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, p1: Int): ServiceAdapter.ViewHolder {
        // With a null parent, the row layout's own layout parameters are not applied from the
        // RecyclerView.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_service, null)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return categoryList.size }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textViewCategoryName.text = categoryList[position].name
        // The category's image path is added to the base URL to form the address that is loaded.
        ImageLoaderClass.instance.loadImage(Constants.BASE_URL+categoryList[position].image, holder.imageViewOfCategory)
        holder.itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // The category id and name go in as extras so the worker list knows which category
                // to show. The right_in animation then slides the new screen in.
                activity.startActivity(Intent(activity,WorkersListActivity::class.java).putExtra("categoryId",
                        categoryList[position].id).putExtra("categoryName",categoryList[position].name))
                activity.overridePendingTransition(R.anim.right_in,R.anim.blank)
            }
        })
    }

    /**
     * Replaces the list the rows come from and rebinds all rows. Nothing is compared, so every
     * visible item is redrawn.
     */
    fun customNotify(categoryList:List<Category>){
        this.categoryList = categoryList
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var textViewCategoryName: TextView = itemView.findViewById(R.id.textViewCategoryName)
        var imageViewOfCategory: ImageView = itemView.findViewById(R.id.imageViewOfCategory)
    }
}
