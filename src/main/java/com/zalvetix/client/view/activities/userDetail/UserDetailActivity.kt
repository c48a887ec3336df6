/*
 * Shows one worker's details read from AllLocalHandler.singleWorkerDetail: profile picture, name,
 * distance, rating and reviews. onCreate inflates the layout and binds ButterKnife, then setData
 * fills the views, and the toolbar is set up last. setData hands off to setAdapter, which either
 * lists the reviews in a RecyclerView or shows a no-reviews text. Tapping the request text opens
 * RequestDetailActivity with a "from" extra.
 */
package com.zalvetix.client.view.activities.userDetail

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import butterknife.ButterKnife
import butterknife.OnClick

import com.zalvetix.client.R
import com.zalvetix.client.utils.Constants
import com.zalvetix.client.utils.ImageLoaderClass
import com.zalvetix.client.view.activities.BaseActivity
import com.zalvetix.client.view.activities.requestDetail.RequestDetailActivity
import com.zalvetix.client.view.activities.userDetail.adapter.ReviewsAdapter
import com.zalvetix.client.web.handler.AllLocalHandler

import kotlinx.android.synthetic.main.activity_user_detail.*

public class UserDetailActivity : BaseActivity(), AllLocalHandler {

    //----------------------------------------------------------------------------------------------
    //region onCreate Method

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_detail)
        // Binding after setContentView lets the @OnClick handler below attach to views that now
        // exist.
        ButterKnife.bind(this)

        // This must follow setContentView, because the synthetic view properties look up views in
        // the inflated layout.
        setData()

        customToolBarWithBackIcon(this, toolBar, getString(R.string.Detail))
    }

    //endregion
    //----------------------------------------------------------------------------------------------

    //----------------------------------------------------------------------------------------------
    //region Normal Methods

    fun setData() {

        // The picture loads only for a non-null, non-empty path, which is appended to
        // Constants.BASE_URL. Otherwise profile_image keeps what the layout shows.
        if (AllLocalHandler.singleWorkerDetail.profilePic != null &&
                AllLocalHandler.singleWorkerDetail.profilePic != "") {
            ImageLoaderClass.instance.loadImageCircular(Constants.BASE_URL + AllLocalHandler.singleWorkerDetail.profilePic!!, profile_image)
        }
        // This is plain string concatenation, so a null name part prints as the text null. For
        // example, firstName "Ann" with a null lastName gives "User Name: Ann null".
        textViewUserName.text = "User Name: " + AllLocalHandler.singleWorkerDetail.firstName + " " + AllLocalHandler.singleWorkerDetail.lastName
        textViewDistance.text = "Distance: " + AllLocalHandler.singleWorkerDetail.distance + " Miles"
        // rating must be non-null here, or the !! throws a NullPointerException.
        ratingBar.rating = AllLocalHandler.singleWorkerDetail.rating!!.toFloat()

        setAdapter()
    }

    fun setAdapter() {

        // reviews must be non-null, or the !! throws. An empty list takes the else branch and
        // shows the placeholder.
        if (AllLocalHandler.singleWorkerDetail.reviews!!.size > 0) {

            run {
                textViewNoReview.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
            }
            var reviewsAdapter = ReviewsAdapter(AllLocalHandler.singleWorkerDetail.reviews!!)
            // The layout manager is set before the adapter. The default LinearLayoutManager stacks
            // the reviews in one vertical list.
            recyclerView.layoutManager = LinearLayoutManager(this)
            recyclerView.adapter = reviewsAdapter

        } else {
            // With no reviews the list is hidden and the no-review text is shown, the reverse of
            // the branch above.
            run {
                textViewNoReview.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
            }
        }
    }

    //endregion
    //----------------------------------------------------------------------------------------------

    //----------------------------------------------------------------------------------------------
    //region OnClick

    @OnClick(R.id.textViewRequest)
    fun textViewRequestClick() {
        startActivity(Intent(this, RequestDetailActivity::class.java).putExtra("from", "userDetailActivity"))
        // This is called right after startActivity, so the right_in and blank animations replace
        // the default transition for this launch.
        overridePendingTransition(R.anim.right_in, R.anim.blank)
    }

    //endregion
    //----------------------------------------------------------------------------------------------
}
