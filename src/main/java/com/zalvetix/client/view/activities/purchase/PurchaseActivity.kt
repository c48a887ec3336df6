/*
 * Shows a payment form for one item, filled from Intent extras, and when the pay button is pressed
 * asks the presenter for a signature using the merchant id, price, phone number, currency,
 * reference and a timestamp. The presenter is built with the transaction and promo values read
 * from the same extras, and it reports back through the PurchaseActivityView callbacks. After a
 * successful user transaction, the activity stores the wallet amount, notifies the adapter held by
 * RequestFragment and opens a dialog that cannot be cancelled, listing service types. Choosing one
 * sends its one-based position to the presenter, and on success the activity broadcasts
 * "transaction_callback" and finishes.
 */
package com.zalvetix.client.view.activities.purchase

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.zalvetix.client.R
import com.zalvetix.client.model.declineReason.DeclineReason
import com.zalvetix.client.model.serviceType.ServiceTypeDetailToServer
import com.zalvetix.client.model.serviceType.ServiceTypeResponse
import com.zalvetix.client.model.userTransaction.UserTransactionResponse
import com.zalvetix.client.utils.Constants
import com.zalvetix.client.utils.FrequentFunctions
import com.zalvetix.client.utils.SharedPref
import com.zalvetix.client.utils.Validations
import com.zalvetix.client.view.activities.BaseActivity
import com.zalvetix.client.view.activities.purchase.presenter.PurchaseActivityHandler
import com.zalvetix.client.view.activities.purchase.presenter.PurchaseActivityPresenter
import com.zalvetix.client.view.activities.purchase.view.PurchaseActivityView
import com.zalvetix.client.view.fragments.offer.adapter.DeclineReasonAdapter
import com.zalvetix.client.view.fragments.request.RequestFragment

class PurchaseActivity : BaseActivity(), PurchaseActivityView {

    private var channelImage: Int? = null
    private var itemName: String? = null
    private var itemPrice: Double? = null
    private var transactionReferenceNumber: String? = null
    private var currency: String? = null
    lateinit var mPresenter: PurchaseActivityHandler
    private var countryCode: String? = null
    private var itemId: String? = null
    var walletAmount = 0.0
    var promoCodeDiscount = 0.0
    var workerId: String = ""
    var jobId: String = ""
    var promoCode: String = ""
    var firstTransaction: Int = 0
    var referralCodeUsed: String = ""
    lateinit var mDialog: AlertDialog
    /**
     * Holds -1 until a row in the service type dialog is tapped; the dialog's confirm button
     * refuses to send while it is still -1.
     */
    var checkedBoxPosition: Int = -1
    @BindView(R.id.channel_pic)
    lateinit var channel_pic: ImageView

    @BindView(R.id.item_name)
    lateinit var item_name: EditText

    @BindView(R.id.client_phone_id)
    lateinit var client_phone_id: EditText

    @BindView(R.id.reference_id)
    lateinit var reference_id: EditText

    @BindView(R.id.currency_id)
    lateinit var currency_id: EditText

    @BindView(R.id.amount_id)
    lateinit var amount_id: TextView

    @BindView(R.id.confirmation_btn)
    lateinit var confirmation_btn: TextView

    /**
     * Although typed as DeclineReason, it holds the service type names built in getData, one
     * unchecked entry per string array item, and it is shared with the dialog's adapter.
     */
    var serviceTypeList: MutableList<DeclineReason> = arrayListOf<DeclineReason>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchase)
        ButterKnife.bind(this)
        // getData must run before the presenter is built, because the presenter is given workerId,
        // jobId and the other values at construction; swapping the order would pass the defaults
        // "" and 0.
        getData()
        mPresenter = PurchaseActivityPresenter(this, this, workerId,
                jobId, promoCode, firstTransaction, referralCodeUsed, walletAmount, promoCodeDiscount)
    }

    private fun getData() {
        channelImage = intent.getIntExtra("imagec", 0)
        itemName = intent.getStringExtra("itemName")
        countryCode = intent.getStringExtra("countryCode")
        itemPrice = intent.getDoubleExtra("itemPrice", 0.0)
        currency = intent.getStringExtra("currency")
        transactionReferenceNumber = intent.getStringExtra("transactionReferenceNumber")


        channel_pic.setImageResource(channelImage!!)
        item_name.setText(itemName)
        reference_id.setText(transactionReferenceNumber)
        currency_id.setText(currency)
        amount_id.setText(itemPrice.toString())
        // For example, a countryCode of "256" gives the hint "2567XXXXXXXX"; a missing countryCode
        // extra throws here.
        client_phone_id.hint = "${countryCode!!}7XXXXXXXX"
        confirmation_btn.setText("CONFIRM AND PAY $currency $itemPrice")

        // These fields are non-null Strings, so the workerId, jobId, promoCode and
        // referralCodeUsed extras must be present or the assignment throws.
        workerId = intent.getStringExtra("workerId")
        jobId = intent.getStringExtra("jobId")
        promoCode = intent.getStringExtra("promoCode")
        firstTransaction = intent.getIntExtra("firstTransaction", 0)
        referralCodeUsed = intent.getStringExtra("referralCodeUsed")
        walletAmount = intent.getDoubleExtra("walletAmount", 0.0)
        promoCodeDiscount = intent.getDoubleExtra("promoCodeDiscount", 0.0)

        // The array order fixes each entry's position, and that position is what is later sent to
        // the server.
        val reasons = resources.getStringArray(R.array.list_for_servicetype)
        for (i in reasons.indices) {
            val declineReason = DeclineReason()
            declineReason.setChecked(false)
            declineReason.setReasons(reasons[i])
            serviceTypeList.add(declineReason)
        }


    }


    @OnClick(R.id.image_view_back)
    fun imageViewBackClikc(){
        finish()
    }

    @OnClick(R.id.payment_btn)
    fun payment_btnClick(view: View) {
        FrequentFunctions.hideKeyBoard(this, view)


        // Only emptiness is checked, so any non-empty text goes on to the signature request.
        if (Validations.isFieldEmpty(client_phone_id.text.toString()))
            baseshowFeedbackMessage(view, "Missing valid phone number in an international format e.g 25670120XXXX.")
        else {
            val currTime: Long = System.currentTimeMillis()
            // itemPrice is sent as Double.toString, so 1500 becomes "1500.0"; the timestamp is the
            // current epoch milliseconds as a string.
            mPresenter.getSignature(Constants.DUSU_PAY_MERCHANT_ID, itemPrice!!.toString(), client_phone_id.text.toString(), "", currency!!, transactionReferenceNumber!!, "123",
                    itemName!!, currTime.toString())
        }
    }

    override fun showProgressDialog() {
        baseShowProgressBar2()
    }

    override fun hideProgressDialog() {
        baseHideProgressDialog()
    }

    override fun showFeedBackMessage(message: String) {
        val view = findViewById<LinearLayout>(R.id.rootLayout)
        baseshowFeedbackMessage(view, message)
    }

    override fun onSuccessfullyUserTransaction(transactionResponse: UserTransactionResponse) {
        // Stores the walletAmount received in the Intent rather than any value taken from
        // transactionResponse.
        SharedPref.instance.setString(Constants.WALLET, walletAmount.toString())
        // RequestFragment.adapter is a static reference, and the !! throws if it has not been set.
        RequestFragment.adapter!!.customNotifyTransaction()
        dialogForDeclineReson()
    }

    fun dialogForDeclineReson() {
        val builder = AlertDialog.Builder(this)
        val customView = LayoutInflater.from(this).inflate(R.layout.view_decline_reason, null)
        val adapter = DeclineReasonAdapter(this, serviceTypeList)
        adapter.clickHandler(object : DeclineReasonAdapter.ClickListener {
            // Keeps only the most recently tapped position; the adapter decides how the checkmarks
            // are shown.
            override fun onItemClick(position: Int) {
                checkedBoxPosition = position
            }
        })

        val cancelRoute = customView.findViewById<TextView>(R.id.cancelRoute)
        val tvTitle = customView.findViewById<TextView>(R.id.textViewTitle)
        tvTitle.text = getString(R.string.select_service_type)
        val rvDeclineReason = customView.findViewById<RecyclerView>(R.id.recyclerViewDeclineReason)
        val layoutManager = LinearLayoutManager(this)
        rvDeclineReason.layoutManager = layoutManager
        rvDeclineReason.adapter = adapter
        cancelRoute.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                FrequentFunctions.hideKeyBoard(this@PurchaseActivity, view!!)
                // The confirm button only sends once a service type has been tapped; otherwise it
                // shows the empty-reason message on the activity's root layout.
                if (checkedBoxPosition == -1) {
                    baseshowFeedbackMessage(findViewById<LinearLayout>(R.id.rootLayout), getString(R.string.empty_reason))
                } else {
                    // The position is sent as a 1-based string, so the first row (position 0)
                    // sends "1" together with the stored user id and the workerId.
                    val serviceTypeDetailToServer = ServiceTypeDetailToServer(SharedPref.instance.getString(Constants.USER_ID),
                            workerId, (checkedBoxPosition + 1).toString())
                    mPresenter.sendServiceType(serviceTypeDetailToServer)
                    mDialog.dismiss()
                }
            }
        })
        builder.setView(customView)
        // mDialog is assigned when the dialog is shown, before any click can reach cancelRoute's
        // listener, so its dismiss call finds it initialised.
        mDialog = builder.show()
        // Because the dialog cannot be cancelled, Back or an outside touch leaves it open; the
        // only way out is confirming a selection.
        mDialog.setCancelable(false)
        // A transparent window background lets the custom layout's own background and shape show.
        mDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onSuccessFullySendServiceType(sendServiceTypeResponse: ServiceTypeResponse) {
        // Receivers registered for "transaction_callback" are notified before this activity
        // closes.
        sendBroadcast(Intent("transaction_callback"))
       this.finish()
    }

}
