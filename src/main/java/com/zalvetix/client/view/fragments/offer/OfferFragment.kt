/*
 * Lists the user's custom offers and lets each be accepted or declined through the presenter.
 * onCreateView creates the presenter, requests the offers and builds the decline-reason list from
 * a string array. The presenter answers through onGetOffersList, which either fills the recycler
 * view or shows the empty text. Accept sends status 1 at once. Decline opens a dialog where a
 * reason must be picked before status 2 is sent with that reason. clickedPosition is shared
 * between the click handlers and onSuccessfullyAcceptDeclineOffer, which refreshes that row.
 */
package com.zalvetix.client.view.fragments.offer

import android.app.AlertDialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.ButterKnife

import com.zalvetix.client.R
import com.zalvetix.client.model.acceptDeclineCustomOffer.AcceptDeclineCustomOfferDetailToServer
import com.zalvetix.client.model.acceptDeclineCustomOffer.AcceptDeclineCustomOfferResponse
import com.zalvetix.client.model.declineReason.DeclineReason
import com.zalvetix.client.model.getAllOffers.GetAllOffersResponse
import com.zalvetix.client.model.getAllOffers.OfferList
import com.zalvetix.client.utils.FrequentFunctions
import com.zalvetix.client.view.activities.BaseActivity
import com.zalvetix.client.view.fragments.BaseFragment
import com.zalvetix.client.view.fragments.offer.adapter.CustomOffersAdapter
import com.zalvetix.client.view.fragments.offer.adapter.DeclineReasonAdapter
import com.zalvetix.client.view.fragments.offer.presenter.OfferFragmentHandler
import com.zalvetix.client.view.fragments.offer.presenter.OfferFragmentPresenter
import com.zalvetix.client.view.fragments.offer.view.OfferFragmentView

class OfferFragment : BaseFragment(), OfferFragmentView, CustomOffersAdapter.ClickListener {

    lateinit var mPresenter: OfferFragmentHandler
    lateinit var adapter: CustomOffersAdapter
    lateinit var offerList:List<OfferList>
    /**
     * Row of the last accept or decline click, or -1 before any click. A second click made before
     * the first response arrives changes which row is refreshed.
     */
    var clickedPosition: Int = -1
    /**
     * Index of the chosen decline reason. -1 means no reason is chosen yet.
     */
    var checkedBoxPosition = -1
    lateinit var mDialog: AlertDialog
    var listOfDeclineReason: MutableList<DeclineReason> = ArrayList()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = LayoutInflater.from(activity).inflate(R.layout.fragment_offer,null)
        BaseActivity.texViewTitle2.text = getString(R.string.offers)
        ButterKnife.bind(this, view)

        mPresenter = OfferFragmentPresenter(activity!!,this)
        mPresenter.getOffersList()

        val stringArrayDeclineReson = resources.getStringArray(R.array.declineReasons)
        // The fragment keeps this field when its view is recreated, so clearing it first stops the
        // reasons from being added twice. Each reason starts unchecked.
        listOfDeclineReason.clear()
        for(i in stringArrayDeclineReson.indices){

            val declineReason = DeclineReason()
            declineReason.checked = false
            declineReason.reasons = stringArrayDeclineReson[i]
            listOfDeclineReason.add(declineReason)
        }

        return view

    }

    override fun showProgressDialog() {
        baseShowProgressBar()

    }

    override fun hideProgressDialog() {
        baseHideProgressDialog()
    }

    override fun showFeedBackMessage(message: String) {
        baseshowFeedbackMessage(view!!.findViewById(R.id.rootLayout), message)
    }

    override fun onGetOffersList(getAllOffersResponse: GetAllOffersResponse) {
        // Kept for the click handlers, which look up the offer id by row position. It is only set
        // here, so clicks depend on this response having arrived.
        offerList = getAllOffersResponse.offerList!!

        if(getAllOffersResponse.offerList!!.isNotEmpty()) {
            view!!.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.textViewNoOfferFound).visibility = View.GONE
            adapter = CustomOffersAdapter(activity!!,getAllOffersResponse.offerList!!)
            adapter.buttonClickHandler(this)
            view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(activity!!)
            view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        }else{

            view!!.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.textViewNoOfferFound).visibility = View.VISIBLE
        }
    }

    override fun onAcceptClick(position: Int) {

        clickedPosition = position

        // Status 1 with an empty reason marks acceptance. The decline path sends status 2 with the
        // reason text.
        val acceptDeclineCustomOfferDetailToServer = AcceptDeclineCustomOfferDetailToServer(offerList[position].id!!,1,"")
        mPresenter.acceptDeclineOffer(acceptDeclineCustomOfferDetailToServer)
    }

    override fun onDeclineClick(position: Int) {

        clickedPosition = position

        dialogForDeclineReson(position)


    }

    override fun onSuccessfullyAcceptDeclineOffer(acceptDeclineCustomOfferResponse: AcceptDeclineCustomOfferResponse) {

        adapter.customNotify(clickedPosition)

    }

    fun dialogForDeclineReson(position: Int) {
        // Reset on each opening so that a choice left over from an earlier dialog cannot be
        // submitted without picking again.
        checkedBoxPosition = -1

        val builder = AlertDialog.Builder(activity!!)
        val view = LayoutInflater.from(activity).inflate(R.layout.view_decline_reason, null)
        val declineReasonAdapter = DeclineReasonAdapter(activity!!, listOfDeclineReason)

        declineReasonAdapter.clickHandler(object : DeclineReasonAdapter.ClickListener {
            // This position is the tapped reason's index. It shadows the offer position of the
            // enclosing method.
            override fun onItemClick(position: Int) {
                checkedBoxPosition = position
            }
        })

        val textViewContinue = view.findViewById<TextView>(R.id.textViewContinue)
        view.findViewById<TextView>(R.id.textViewTitle).text = getString(R.string.reason)
        val recyclerViewDeclineReason = view.findViewById<RecyclerView>(R.id.recyclerViewDeclineReason)
        recyclerViewDeclineReason.layoutManager = LinearLayoutManager(activity!!)
        recyclerViewDeclineReason.adapter = declineReasonAdapter
        textViewContinue.setOnClickListener {

            FrequentFunctions.hideKeyBoard(activity!!, it)
            // With no reason chosen, the dialog stays open and a message is shown on the
            // fragment's root layout.
            if (checkedBoxPosition == -1) {
                baseshowFeedbackMessage(this@OfferFragment.view!!.findViewById(R.id.rootLayout), getString(R.string.empty_reason))

            } else {

                mDialog.dismiss()
                // position is the offer row captured by the enclosing method. For example,
                // declining row 2 with the first reason chosen sends offerList[2].id, status 2 and
                // that reason's text.
                val acceptDeclineCustomOfferDetailToServer = AcceptDeclineCustomOfferDetailToServer(offerList[position].id!!,2,listOfDeclineReason[checkedBoxPosition].reasons!!)
                mPresenter.acceptDeclineOffer(acceptDeclineCustomOfferDetailToServer)
            }
        }

        builder.setView(view)
        // mDialog is assigned here, and the Continue listener reads it only when clicked, after
        // show has returned. So the lateinit field is set by the time it is used.
        mDialog = builder.show()
        // Removes the dialog window's default background so only the inflated layout is drawn.
        mDialog.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
    }
}
