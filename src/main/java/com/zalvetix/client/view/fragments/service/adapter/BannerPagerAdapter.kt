/*
 * Supplies a ViewPager with five identical banner pages. Each page is inflated from one layout
 * when needed, and removed when the pager lets it go.
 */
package com.zalvetix.client.view.fragments.service.adapter

import android.app.Activity
import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.zalvetix.client.R

class BannerPagerAdapter(var activity: Activity) : PagerAdapter() {

    override fun isViewFromObject(view: View, ob: Any): Boolean {
        // This cast and the one in destroyItem expect the inflated root to be a RelativeLayout.
        // The page view itself serves as the pager's key object.
        return view == ob as RelativeLayout
    }
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(activity).inflate(R.layout.view_bannder_pager, container, false)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, ob: Any) {
        container.removeView(ob as RelativeLayout)
    }

    override fun getCount(): Int {
        return 5
    }
}
