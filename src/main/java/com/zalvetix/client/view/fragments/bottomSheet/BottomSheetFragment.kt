/*
 * Bottom-sheet dialog that lists ClientApplication.items. When an item is tapped, the sheet closes
 * and opens PurchaseActivity. The cost, ids, promo, referral and wallet values given to the
 * constructor are only read when building that intent, where they are passed unchanged as extras.
 */
package com.zalvetix.client.view.fragments.bottomSheet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.BottomSheetDialog
import android.widget.ListView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.zalvetix.client.ClientApplication
import com.zalvetix.client.R
import com.zalvetix.client.utils.Constants
import com.zalvetix.client.utils.SharedPref
import com.zalvetix.client.view.activities.purchase.PurchaseActivity
import com.zalvetix.client.view.fragments.bottomSheet.adapter.ItemAdapter

class BottomSheetFragment(
    context: Context,
    var cost: Double,
    var workerId: String,
    var jobId: String,
    var promoCode: String,
    var firstTransaction: Int,
    var referralCodeUsed: String,
    var walletAmount: Double,
    var promoDiscount: Double
) : BottomSheetDialog(context) {
    /**
     * Injected by ButterKnife.bind in onCreate and uninitialized until then.
     */
    @BindView(R.id.list_items)
    lateinit var list_items: ListView

    @OnClick(R.id.close_sheet)
    fun close_sheetClick() {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.view_bottom_sheet, null)
        // Binding must come before setAdapter, which reads list_items. The bound view then becomes
        // the sheet's content.
        ButterKnife.bind(this, view)
        setAdapter()
        setContentView(view)
    }

    fun setAdapter() {
        val itemAdapter = ItemAdapter(context, ClientApplication.items)
        list_items.adapter = itemAdapter
        // The tapped position i indexes ClientApplication.items, the same list the adapter
        // displays, so the extras describe the row the user chose.
        list_items.setOnItemClickListener { adapterView, view, i, l ->
            dismiss()

            val intent = Intent(context, PurchaseActivity::class.java)
            intent.putExtra("imagec", ClientApplication.items.get(i).image)
            intent.putExtra("itemName", "Service Fee")
            intent.putExtra("countryCode", ClientApplication.items.get(i).id)
            intent.putExtra("itemPrice", cost)
            // The currency is read from SharedPref when the item is tapped, not when the sheet is
            // built.
            intent.putExtra("currency", SharedPref.instance.getString(Constants.CURRENCY))
            intent.putExtra("transactionReferenceNumber", "784357")
            intent.putExtra("workerId", workerId)
            intent.putExtra("jobId", jobId)
            intent.putExtra("promoCode", promoCode)
            intent.putExtra("firstTransaction", firstTransaction)
            intent.putExtra("referralCodeUsed", referralCodeUsed)
            intent.putExtra("walletAmount", walletAmount)
            intent.putExtra("promoCodeDiscount", promoDiscount)
            context.startActivity(intent)

        }
    }

}
