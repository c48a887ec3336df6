/*
 * Runs the payment screen for one job. It reads the cost, worker and job from the launching intent
 * and asks the presenter for the user's wallet. It then takes the wallet balance and any promo
 * percentage off the cost it shows. Paying does one of two things: when nothing is left to pay, it
 * sends a zero-amount transaction straight to the presenter; otherwise it opens a sheet with two
 * payment routes, each given the reduced cost, the wallet share and the promo details. After a
 * successful transaction it stores the remaining wallet balance, refreshes the request list and
 * asks for a service type, and the screen closes once that is sent. A "transaction_callback"
 * broadcast also closes the screen.
 */
package com.zalvetix.client.view.activities.payment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.design.widget.BottomSheetDialog
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import butterknife.ButterKnife
import butterknife.OnClick

import com.zalvetix.client.R
import com.zalvetix.client.model.declineReason.DeclineReason
import com.zalvetix.client.model.getWalletAmountResponse.GetWalletResponse
import com.zalvetix.client.model.promoCode.PromoCodeDetailToServer
import com.zalvetix.client.model.promoCode.PromoCodeResponse
import com.zalvetix.client.model.serviceType.ServiceTypeDetailToServer
import com.zalvetix.client.model.serviceType.ServiceTypeResponse
import com.zalvetix.client.model.userTransaction.UserTransactionDetailToServer
import com.zalvetix.client.model.userTransaction.UserTransactionResponse
import com.zalvetix.client.utils.Constants.CURRENCY
import com.zalvetix.client.utils.Constants.USER_ID
import com.zalvetix.client.utils.Constants.WALLET
import com.zalvetix.client.utils.FrequentFunctions
import com.zalvetix.client.utils.SharedPref
import com.zalvetix.client.utils.Validations
import com.zalvetix.client.view.activities.BaseActivity
import com.zalvetix.client.view.activities.payment.presenter.PaymentActivityHandler
import com.zalvetix.client.view.activities.payment.presenter.PaymentActivityPresenter
import com.zalvetix.client.view.activities.payment.view.PaymentActivityView
import com.zalvetix.client.view.activities.paymentWithStripe.StripePaymentActivity
import com.zalvetix.client.view.fragments.bottomSheet.BottomSheetFragment
import com.zalvetix.client.view.fragments.offer.adapter.DeclineReasonAdapter
import com.zalvetix.client.view.fragments.request.RequestFragment

import kotlinx.android.synthetic.main.activity_make_payment.*

class MakePaymentActivity : BaseActivity(), PaymentActivityView {
    // Starts as the full price from the intent and is reduced in place, first by the wallet and
    // then by the promo, so afterwards it holds the amount still owed.
    var cost = 0.0
    var walletAmount = 0.0
    // The part of the wallet balance spent on this payment, sent to the server and to both payment
    // routes; it stays 0.0 until calculateAmount runs.
    var walletAmountToServer = 0.0
    var promoDiscount = 0.0
    var workerId = ""
    var jobId = ""
    var promoCode = ""
    var isFirstTransaction = 0
    var referralCodeUsed = ""
    lateinit var mPresenter: PaymentActivityHandler
    lateinit var mDialog: AlertDialog

    // -1 means no service type has been picked, and the submit button refuses to send while it
    // stays -1.
    var checkedBoxPosition = -1
    // Filled by getData with one unchecked entry per string in list_for_servicetype, in resource
    // order.
    var serviceTypeList: MutableList<DeclineReason> = ArrayList()
    lateinit var transactionReceiver: BroadcastReceiver


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_make_payment)
        ButterKnife.bind(this)

        mPresenter = PaymentActivityPresenter(this, this)

        // The wallet callback runs calculateAmount, which reads cost as set by getData below.
        mPresenter.getWalletAmount(SharedPref.instance.getString(USER_ID))

        // Registered here and unregistered in onDestroy, so the two calls stay paired for the
        // activity's lifetime.
        registerBroadCastReciever()
        getData()

        customToolBarWithBackIcon(this, toolBar, getString(R.string.make_payment))
    }

    fun getData() {
        cost = intent.getStringExtra("cost").toDouble()
        workerId = intent.getStringExtra("workerId")
        jobId = intent.getStringExtra("jobId")

        // The index of each title in this list later becomes the service type id sent to the
        // server.
        val titles = resources.getStringArray(R.array.list_for_servicetype)
        for (title in titles) {
            val declineReason = DeclineReason()
            declineReason.isChecked = false
            declineReason.reasons = title
            serviceTypeList.add(declineReason)
        }
    }

    // Deducts the wallet balance from the cost and shows the remaining amount to pay
    private fun calculateAmount() {
        // The total shows the price before any wallet deduction, because cost is only reduced
        // below.
        textViewTotalPrise.text = (SharedPref.instance.getString(CURRENCY) + " "+cost)
        if (walletAmount > 0) {
            // Example: cost 50 and wallet 80 gives a 50 deduction, walletAmountToServer 50, a
            // wallet of 30 left and cost 0.0. Cost 50 and wallet 20 goes to the else branch and
            // gives cost 30, walletAmountToServer 20 and a wallet of 0.0. Equal values also take
            // the else branch and leave both at 0.0.
            if (walletAmount > cost) {
                textViewReferralDiscount.text = ("-" + SharedPref.instance.getString(CURRENCY) + " "+cost)
                walletAmountToServer = cost
                walletAmount -= cost
                cost = 0.0
            } else {
                cost -= walletAmount
                walletAmountToServer = walletAmount
                textViewReferralDiscount.text = ("-" + SharedPref.instance.getString(CURRENCY) + " "+walletAmount)
                walletAmount = 0.0
            }
        } else {
            textViewReferralDiscount.text = ("-" + SharedPref.instance.getString(CURRENCY) + " " +"0.0")
        }
        textViewPay.text = ("Pay "+SharedPref.instance.getString(CURRENCY) + " "+cost)
        // The promo section is offered only while something remains to be paid.
        if(cost > 0){
            relativeLayoutPromoCode.visibility = View.VISIBLE
        }else{
            relativeLayoutPromoCode.visibility = View.GONE
        }
    }


    @OnClick(R.id.textViewApply)
    fun textViewApplyClick(view: View) {
        FrequentFunctions.hideKeyBoard(this, view)
        // A non-empty code goes to the presenter with the user id, and the answer arrives in
        // onSuccessfullyApplyPromoCode.
        if (Validations.isFieldEmpty(editTextPromoCode.text.toString())) {
            baseshowFeedbackMessage(view, getString(R.string.empty_promo_code))
        } else {
            mPresenter.applyPromoCode(PromoCodeDetailToServer(SharedPref.instance.getString(USER_ID), editTextPromoCode.text.toString()))
        }
    }

    @OnClick(R.id.textViewPay)
    fun textViewPayClick(view: View) {
        FrequentFunctions.hideKeyBoard(this, view)
        // A positive cost opens the payment-method sheet; zero means the wallet and promo covered
        // everything, so the transaction is sent directly with a paid amount of 0.0.
        if(cost > 0){
            bottomSheetDialog()
        }else{
            // The discount and the wallet share are sent as strings, and two fields are left as
            // empty strings because no payment method was used.
            mPresenter.userTransaction(UserTransactionDetailToServer(SharedPref.instance.getString(USER_ID), workerId, jobId, 0.0, "", promoDiscount.toString(), walletAmountToServer.toString(), promoCode, isFirstTransaction, referralCodeUsed,SharedPref.instance.getString(CURRENCY),""))

        }
    }

    override fun showProgressDialog() {
        baseShowProgressBar()
    }

    override fun hideProgressDialog() {
        baseHideProgressDialog()
    }

    override fun showFeedBackMessage(message: String) {
        baseshowFeedbackMessage(rootLayout, message)
    }

    override fun onSuccessfullyGetWalletResponse(getWalletResponse: GetWalletResponse) {
        // Each field is forced non-null, so a response missing any of them throws before
        // calculateAmount runs.
        walletAmount = getWalletResponse.userWallet!!.wallet!!.toDouble()
        isFirstTransaction = getWalletResponse.userWallet!!.isFirstTransaction!!.toInt()
        referralCodeUsed = getWalletResponse.userWallet!!.referralCodeUsed!!
        calculateAmount()
    }

    override fun onSuccessfullyUserTransaction(transactionResponse: UserTransactionResponse) {
        // By now walletAmount holds the balance left after calculateAmount's deduction, so the
        // stored wallet reflects this payment.
        SharedPref.instance.setString(WALLET,walletAmount.toString())
        RequestFragment.adapter!!.customNotifyTransaction()

        // The screen stays open until the chosen service type is accepted in
        // onSuccessFullySendServiceType.
        dialogForDeclineReson()
    }

    override fun onSuccessfullyApplyPromoCode(promoCodeResponse: PromoCodeResponse) {
        if (promoCodeResponse.success) {
            promoCode = editTextPromoCode.text.toString()
            // promoAmount is taken as a percentage of the current cost, which already has the
            // wallet share removed. Example: cost 30 with promo 10 gives a discount of 3.0,
            // leaving cost at 27.0.
            promoDiscount = promoCodeResponse.promoAmount!!.toInt() * cost / 100
            cost -= promoDiscount
            relativeLayoutBeforePromoCode.visibility = View.GONE
            relativeLayoutAfterPromoCode.visibility = View.VISIBLE
            textViewPromoCodeDiscount.text = "-" + SharedPref.instance.getString(CURRENCY) + " " +promoDiscount
            if (cost > 0) {
                textViewPay.text = "Pay "+SharedPref.instance.getString(CURRENCY) + " "+cost
            } else {
                textViewPay.text = "Pay "+SharedPref.instance.getString(CURRENCY) + " " +"0.0"
            }
        } else {
            baseshowFeedbackMessage(rootLayout, promoCodeResponse.message)
        }
        // The field is cleared after both outcomes, so a rejected code must be typed again.
        editTextPromoCode.setText("")
    }

    // Closes this screen once a transaction callback is broadcast
    fun registerBroadCastReciever(){
        transactionReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Any broadcast matching the filter closes the screen; the intent's extras are not
                // read.
                finish()
            }
        }
        registerReceiver(transactionReceiver, IntentFilter("transaction_callback"))
    }

    override fun onDestroy() {
        unregisterReceiver(transactionReceiver)
        super.onDestroy()
    }

    override fun onSuccessFullySendServiceType(sendServiceTypeResponse: ServiceTypeResponse) {
        // This is the last step of the flow, after the payment and the service type have both been
        // sent.
        finish()
    }

    fun dialogForDeclineReson() {
        val alertBuilder = AlertDialog.Builder(this)
        val factory = LayoutInflater.from(this)
        val view = factory.inflate(R.layout.view_decline_reason, null)
        val adapter = DeclineReasonAdapter(this,serviceTypeList)
        adapter.clickHandler(object : DeclineReasonAdapter.ClickListener{
            override fun onItemClick(position: Int) {
                // Only the last tapped position is kept, and submit reads it.
                checkedBoxPosition = position
            }
        })
        val textViewSubmit = view.findViewById<TextView>(R.id.textViewSubmit)
        val textViewTitle = view.findViewById<TextView>(R.id.textViewTitle)
        textViewTitle.text = getString(R.string.select_service_type)

        val mRecyclerView = view.findViewById<RecyclerView>(R.id.recyclerViewDeclineReason)
        mRecyclerView.layoutManager =  LinearLayoutManager(this)
        mRecyclerView.adapter = adapter

        textViewSubmit.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                FrequentFunctions.hideKeyBoard(this@MakePaymentActivity,v!!)
                if (checkedBoxPosition == -1){
                    baseshowFeedbackMessage(rootLayout,getString(R.string.empty_reason))
                }else{
                    // The id sent is one-based: position 0 sends "1".
                    mPresenter.sendServiceType(ServiceTypeDetailToServer(SharedPref.instance.getString(USER_ID),
                        workerId,(checkedBoxPosition+1).toString()))
                    mDialog.dismiss()
                }
            }

        })

        alertBuilder.setView(view)
        mDialog = alertBuilder.show()
        // The dialog cannot be cancelled, so the user has to submit a service type to move on.
        mDialog.setCancelable(false)
        // The window background is made transparent so that only the inflated layout's own
        // background shows.
        mDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    }

    fun bottomSheetDialog() {
        val dialog = BottomSheetDialog(this)
        val sheetView = layoutInflater.inflate(R.layout.fragment_bottom_sheet_dialog, null)

        val dusuPay = sheetView.findViewById<TextView>(R.id.textViewDusuPay)
        val stripe = sheetView.findViewById<TextView>(R.id.textViewStripe)

        dusuPay.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.hide()
                // Gets the cost already reduced by calculateAmount and any promo, and the wallet
                // share used.
                BottomSheetFragment(this@MakePaymentActivity, cost, workerId, jobId, promoCode, isFirstTransaction, referralCodeUsed, walletAmountToServer, promoDiscount).show()
            }
        })

        stripe.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@MakePaymentActivity, StripePaymentActivity::class.java)
                // Cost is put as a Double extra here, unlike the string extra this screen reads
                // for itself.
                intent.putExtra("cost", cost)
                intent.putExtra("workerId", workerId)
                intent.putExtra("jobId", jobId)
                intent.putExtra("promoCode",promoCode)
                intent.putExtra("isFirstTransaction", isFirstTransaction)
                // Under the key "walletAmount" the wallet share spent on this payment is sent, not
                // the balance that remains.
                intent.putExtra("walletAmount",walletAmountToServer)
                intent.putExtra("promoDiscount",promoDiscount)
                intent.putExtra("referralCodeUsed",referralCodeUsed)
                startActivity(intent)
                overridePendingTransition(R.anim.right_in, R.anim.blank)
                dialog.hide()
            }
        })

        dialog.setContentView(sheetView)
        dialog.show()
    }
}
