/*
 * Lets the user rate a worker on a job with stars and a written review. Both inputs are checked
 * here, and only then is the request built and handed to the presenter. The presenter reports back
 * through the view callbacks, and on success the request list's adapter is notified before the
 * screen closes.
 */
package com.zalvetix.client.view.activities.rating

import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.ScrollView

import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTouch

import com.zalvetix.client.R
import com.zalvetix.client.model.giveFeedBack.GiveFeedBackDetailToServer
import com.zalvetix.client.model.giveFeedBack.GiveFeedBackResponse
import com.zalvetix.client.utils.Constants
import com.zalvetix.client.utils.FrequentFunctions
import com.zalvetix.client.utils.SharedPref
import com.zalvetix.client.utils.Validations
import com.zalvetix.client.view.activities.BaseActivity
import com.zalvetix.client.view.activities.rating.presenter.RatingActivityHandler
import com.zalvetix.client.view.activities.rating.presenter.RatingActivityPresenter
import com.zalvetix.client.view.activities.rating.view.RatingActivityView
import com.zalvetix.client.view.fragments.request.RequestFragment

class RatingActivity : BaseActivity(), RatingActivityView {

    lateinit var mPresenter: RatingActivityHandler
    /**
     * Read from the launching intent in onCreate and sent unchanged in the feedback request; jobId
     * works the same way.
     */
    var workerId: String = ""
    var jobId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rating)
        ButterKnife.bind(this)
        mPresenter = RatingActivityPresenter(this, this)

        workerId = intent.getStringExtra("workerId")
        jobId = intent.getStringExtra("jobId")

        customToolBarWithBackIcon(this, findViewById(R.id.toolBar) as Toolbar, getString(R.string.post_review))
    }

    /**
     * Stops the enclosing ScrollView from taking touches that start in the review box, so the box
     * can scroll its own text; returning false leaves the touch to the EditText's normal handling.
     */
    @OnTouch(R.id.editTextReview)
    fun editTextReviewClick(): Boolean {
        (findViewById(R.id.scrollView) as ScrollView).requestDisallowInterceptTouchEvent(true);
        return false
    }

    @OnClick(R.id.textViewSubmit)
    fun textViewSubmitClick(view: View) {
        FrequentFunctions.hideKeyBoard(this, view)

        // The review text is checked before the stars, so when both are missing only the
        // empty-review message appears.
        if (Validations.isFieldEmpty((findViewById(R.id.editTextReview) as EditText).text.toString())) {
            baseshowFeedbackMessage(findViewById(R.id.rootLayout) as LinearLayout, getString(R.string.empty_review))
        } else if ((findViewById(R.id.ratingBarLarge) as RatingBar).rating.toInt() == 0) {
            baseshowFeedbackMessage(findViewById(R.id.rootLayout) as LinearLayout, getString(R.string.give_star))
        } else {
            // The same truncation applies here, so 3.5 stars is sent as 3, together with the
            // stored user id and the intent's worker and job ids.
            mPresenter.giveRating(GiveFeedBackDetailToServer(SharedPref.instance.getString(Constants.USER_ID), workerId, jobId, (findViewById(R.id.ratingBarLarge) as RatingBar).rating.toInt(), (findViewById(R.id.editTextReview) as EditText).text.toString(), 0))
        }
    }

    override fun showProgressDialog() {
        baseShowProgressBar()
    }

    override fun hideProgressDialog() {
        baseHideProgressDialog()
    }

    override fun showFeedBackMessage(message: String) {
        baseshowFeedbackMessage(findViewById(R.id.rootLayout) as LinearLayout, message)
    }

    override fun onSuccessFulllyGiveRating(giveFeedBackResponse: GiveFeedBackResponse) {
        // Notifies the adapter held statically by RequestFragment, then closes this screen.
        RequestFragment.adapter!!.cusotmNotifyRating()
        finish()
    }
}
