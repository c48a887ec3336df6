/*
 * Takes a card number and expiry date, builds a transaction payload from intent extras and shared
 * preferences, and passes both to the presenter, which generates a Stripe token. After a
 * successful transaction it stores the wallet amount, notifies the request list adapter, and opens
 * a service-type dialog that cannot be cancelled. Once the chosen type has been sent, it
 * broadcasts "transaction_callback" and closes. getData runs in onCreate and must come first,
 * because it creates the presenter and the list that the later callbacks use.
 */
package com.zalvetix.client.view.activities.paymentWithStripe

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.zalvetix.client.R
import com.zalvetix.client.model.declineReason.DeclineReason
import com.zalvetix.client.model.serviceType.ServiceTypeDetailToServer
import com.zalvetix.client.model.serviceType.ServiceTypeResponse
import com.zalvetix.client.model.userTransaction.UserTransactionDetailToServer
import com.zalvetix.client.model.userTransaction.UserTransactionResponse
import com.zalvetix.client.utils.Constants
import com.zalvetix.client.utils.DateFunctions
import com.zalvetix.client.utils.FrequentFunctions
import com.zalvetix.client.utils.SharedPref
import com.zalvetix.client.utils.Validations
import com.zalvetix.client.view.activities.BaseActivity
import com.zalvetix.client.view.activities.paymentWithStripe.presenter.StripePaymentActivityHandler
import com.zalvetix.client.view.activities.paymentWithStripe.presenter.StripePaymentActivityPresenter
import com.zalvetix.client.view.activities.paymentWithStripe.view.StripePaymentActivityView
import com.zalvetix.client.view.fragments.offer.adapter.DeclineReasonAdapter
import com.zalvetix.client.view.fragments.request.RequestFragment
import com.twinkle94.monthyearpicker.picker.YearMonthPickerDialog

import kotlinx.android.synthetic.main.activity_stripe_payment.*

import java.util.Calendar

class StripePaymentActivity : BaseActivity(), StripePaymentActivityView {

    /**
     * Only this view is bound through ButterKnife; the other views are reached through the
     * synthetic layout accessors.
     */
    @BindView(R.id.editTextCardNumber)
    lateinit var editTextCardNumber: EditText

    /**
     * Assigned in getData; any use before that throws, because the property is lateinit.
     */
    lateinit var mPresenter: StripePaymentActivityHandler
    var cost = 0.0
    var walletAmount = 0.0
    var promoCodeDiscount = 0.0
    var workerId = ""
    var jobId = ""
    var promoCode = ""
    var firstTransaction = 0
    var referralCodeUsed = ""
    /**
     * -1 means no service type has been picked yet, and the OK button rejects that value;
     * otherwise it is an index into serviceTypeList.
     */
    var checkedBoxPosition: Int = -1
    /**
     * Assigned when the service-type dialog is shown; the OK listener that dismisses it can only
     * run after that assignment.
     */
    lateinit var mDialog: AlertDialog
    /**
     * Filled once in getData, one unchecked entry for each string in the service-type array.
     */
    var serviceTypeList: MutableList<DeclineReason> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stripe_payment)
        ButterKnife.bind(this)
        // Runs after ButterKnife.bind, so editTextCardNumber is bound before any click handler can
        // read it.
        getData()
    }


    fun getData(){
        textViewCurrency.text = SharedPref.mInstance.getString(Constants.CURRENCY)

        workerId = intent.getStringExtra("workerId")
        cost = intent.getDoubleExtra("cost", 0.0)
        jobId  = intent.getStringExtra("jobId")
        promoCode  = intent.getStringExtra("promoCode")
        firstTransaction  = intent.getIntExtra("isFirstTransaction", 0)
        referralCodeUsed  = intent.getStringExtra("referralCodeUsed")
        walletAmount  = intent.getDoubleExtra("walletAmount", 0.0)
        promoCodeDiscount  = intent.getDoubleExtra("promoDiscount", 0.0)

        textViewAmount.text = cost.toString()
        // For example, a currency of "USD" and a cost of 12.5 give "CONFIRM AND PAY USD 12.5".
        confirmation_btn!!.text = "CONFIRM AND PAY " + SharedPref.mInstance.getString(Constants.CURRENCY)+" "+cost

        // The discount and wallet values are sent as strings, and the payment method is fixed to
        // "Stripe".
        val data = UserTransactionDetailToServer(SharedPref.instance.getString(Constants.USER_ID), workerId, jobId
                , cost, "", promoCodeDiscount.toString(), walletAmount.toString(), promoCode, firstTransaction, referralCodeUsed
                , SharedPref.instance.getString(Constants.CURRENCY), "Stripe")
        // The presenter receives the cost both on its own and inside the payload.
        mPresenter = StripePaymentActivityPresenter(this, this, cost, data)

        val list = resources.getStringArray(R.array.list_for_servicetype)

        // Each string in the array becomes one unchecked entry; its position plus one is sent
        // later as the service type.
        list.forEach {
            val declineReason = DeclineReason()
            declineReason.isChecked = false
            declineReason.reasons = it
            serviceTypeList.add(declineReason)
        }

    }

    @OnClick(R.id.imageViewBack)
    fun imageViewBackClikc() {
        finish()
    }


    @OnClick(R.id.linearLayoutExpirationDate)
    fun linearLayoutExpirationDate() {
        // The picker offers years from the current year through 2090.
        val c = Calendar.getInstance()
        val mYear = c.get(Calendar.YEAR) // current year
        val mMonth = c.get(Calendar.MONTH) // current month
        Log.e("year is", mYear.toString())
        // date select dialog; months before the current one in the current year are rejected
        val dialog = YearMonthPickerDialog(this, YearMonthPickerDialog.OnDateSetListener { year, monthOfYear ->
            if (year == mYear) {
                // Months are compared zero-based, as Calendar.MONTH is. If the current month index
                // is 4, picking index 3 in the same year is rejected.
                if (monthOfYear < mMonth) {
                    baseshowFeedbackMessage(rootLayout, getString(R.string.select_valid_date))
                } else {
                    // Converts the month to 1-based before formatting. For example, index 0 in
                    // 2030 becomes "1-2030".
                    val date = DateFunctions.dateFormatMMMMYYYY((monthOfYear + 1).toString() + "-" + year)
                    textViewExpirationDate.text = date
                }
            } else {
                val date = DateFunctions.dateFormatMMMMYYYY((monthOfYear + 1).toString() + "-" + year)
                textViewExpirationDate.text = date
            }

        }, mYear, 2090)
        dialog.show()
    }

    @OnClick(R.id.confirmation_btn)
    fun payment_btnClick(view: View) {
        FrequentFunctions.hideKeyBoard(this, view)
        // An empty card number and an empty expiry date show the same message.
        if (Validations.isFieldEmpty(editTextCardNumber.text.toString()))
            baseshowFeedbackMessage(rootLayout, getString(R.string.enter_card_detail))
        else if (Validations.isFieldEmpty(textViewExpirationDate.text.toString()))
            baseshowFeedbackMessage(rootLayout, getString(R.string.enter_card_detail))
        else {
            // Month and year are parsed back from the formatted text shown on screen, then passed
            // to the presenter as year first, then month.
            val month = DateFunctions.getMonth(textViewExpirationDate.text.toString())
            val year = DateFunctions.getYear(textViewExpirationDate.text.toString())
            mPresenter.generateStripeToken(editTextCardNumber.text.toString(), year.toInt()
                    , month.toInt())
        }
    }

    override fun hideProgressDialog() {
        baseHideProgressDialog()
    }

    override fun showFeedBackMessage(message: String) {
        baseshowFeedbackMessage(rootLayout, message)
    }

    override fun onSuccessfullyUserTransaction(transactionResponse: UserTransactionResponse) {
        // Stores the wallet amount that arrived in the intent, as a string.
        SharedPref.instance.setString(Constants.WALLET,walletAmount.toString())
        // Throws if RequestFragment has no adapter at this point.
        RequestFragment.adapter!!.customNotifyTransaction()
        dialogForDeclineReson()
    }

    override fun onSuccessFullySendServiceType(sendServiceTypeResponse: ServiceTypeResponse) {
        // Broadcast only after the service type was sent, then the screen closes.
        sendBroadcast(Intent("transaction_callback"))
        finish()
    }

    override fun showProgressDialog() {
        baseShowProgressBar2()
    }

    fun dialogForDeclineReson() {
        val mContext = this
        val builder = AlertDialog.Builder(mContext)
        val inflater = LayoutInflater.from(mContext)
        val dialogView = inflater.inflate(R.layout.view_decline_reason, null)
        val serviceTypeAdapter = DeclineReasonAdapter(this, serviceTypeList)
        serviceTypeAdapter.clickHandler(object : DeclineReasonAdapter.ClickListener {
            // Only the most recently clicked position is kept.
            override fun onItemClick(position: Int) {
                checkedBoxPosition = position
            }
        })
        val buttonOk = dialogView.findViewById<TextView>(R.id.buttonOk)
        val tvTitle = dialogView.findViewById<TextView>(R.id.textViewTitle)
        tvTitle!!.text = getString(R.string.select_service_type)
        val rvDeclineReason = dialogView.findViewById<RecyclerView>(R.id.recyclerViewDeclineReason)
        rvDeclineReason!!.layoutManager = LinearLayoutManager(mContext)
        rvDeclineReason!!.adapter = serviceTypeAdapter
        buttonOk!!.setOnClickListener {
            FrequentFunctions.hideKeyBoard(mContext, it)
            if (checkedBoxPosition == -1)
                baseshowFeedbackMessage(rootLayout, getString(R.string.empty_reason))
            else {
                val sendServiceType = ServiceTypeDetailToServer(SharedPref.instance.getString(Constants.USER_ID)
                        , workerId, (checkedBoxPosition + 1).toString())
                mPresenter.sendServiceType(sendServiceType)
                // The dialog closes right away; the activity finishes only when the send succeeds.
                mDialog.dismiss()
            }

        }

        builder.setView(dialogView)
        mDialog = builder.show()
        // Not cancellable, so a service type must be chosen before the flow can go on.
        mDialog.setCancelable(false)
        // Replaces the default window background with a transparent one.
        mDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
    }
}
