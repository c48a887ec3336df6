/*
 * Exercises rating and paying for jobs from the requests tab under Robolectric, against the
 * ServerTest server, whose seeded jobs and single wallet every test shares. Tests run in name
 * order because payments draw on that wallet. The wallet-only payment lowers it from 20 to 5, and
 * the later tests compute what is left from wallet() rather than assuming a figure. Helpers sign
 * in, open the requests list, find a job's row by id, and tap its status pill. They then build
 * each started activity from the application's next started intent. Server state is read back as
 * JSON through state(), job() and user() to confirm what the screens sent.
 */
package com.zalvetix.client

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import com.google.gson.JsonObject
import com.quickblox.auth.QBAuth
import com.quickblox.chat.QBChatService
import com.quickblox.videochat.webrtc.QBRTCClient
import com.zalvetix.client.utils.DateFunctions
import com.zalvetix.client.view.activities.home.HomeActivity
import com.zalvetix.client.view.activities.payment.MakePaymentActivity
import com.zalvetix.client.view.activities.paymentWithStripe.StripePaymentActivity
import com.zalvetix.client.view.activities.purchase.PurchaseActivity
import com.zalvetix.client.view.activities.purchase.presenter.PurchaseActivityPresenter
import com.zalvetix.client.view.activities.rating.RatingActivity
import com.zalvetix.client.view.fragments.bottomSheet.BottomSheetFragment
import com.zalvetix.client.view.fragments.request.adapter.AllJobsAdapter
import kotlinx.android.synthetic.main.activity_home.*
import kotlinx.android.synthetic.main.activity_make_payment.*
import kotlinx.android.synthetic.main.activity_rating.*
import kotlinx.android.synthetic.main.activity_stripe_payment.*
import org.junit.Assert.*
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Calendar

/** Rating a job and paying one from the wallet, by mobile money and by card. Runs in name order (wallet use). */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class PaymentTest : ServerTest() {
    /**
     * Set by openRequests, so any helper reading it before that call throws.
     */
    private lateinit var home: HomeActivity
    /**
     * Nullable because it is assigned inside the wait, which can run before the fragment or its
     * list exists.
     */
    private var rv: RecyclerView? = null
    /**
     * The same text is expected whether the card fails the local check or Stripe's token request.
     */
    private val declined = "Your card issuer has declined your payment, please check your details and try again."

    @Before
    fun reset() {
        QBAuth.reset(); QBChatService.reset(); QBRTCClient.reset()
    }

    /**
     * Moves the main looper clock on by ms and runs each task that comes due. With 0, only tasks
     * due now run.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /** Waits for [text] as the newest Snackbar, letting a shown one animate away. */
    private fun shows(a: Activity, text: String) = waitUntil { idle(200); snackbarText(a) == text }
    /**
     * Rounded down with Math.floor, so a stored 5.0 or 5.9 both compare as 5.0.
     */
    private fun wallet() = Math.floor(server.user("client@example.com")!!["wallet"].asDouble)
    /**
     * Newest entry of a named array in the server state, such as the latest transaction. Kotlin's
     * last() throws if the array is empty.
     */
    private fun last(key: String): JsonObject = server.state()[key].asJsonArray.last().asJsonObject

    /** Signs in and opens the requests tab. */
    private fun openRequests() {
        home = openHome()
        // The list is looked up again on each attempt because RequestFragment and its adapter
        // appear only some time after the tab changes.
        home.bottomNavigationBar.selectedItemId = R.id.menu_request
        waitUntil {
            rv = home.supportFragmentManager.findFragmentByTag("RequestFragment")?.view?.findViewById(R.id.recyclerView)
            rv?.adapter != null
        }
    }

    private fun row(jobId: String): View {
        // The position comes from the adapter's own job list. An unknown id gives -1, for which no
        // view holder exists.
        val pos = (rv!!.adapter as AllJobsAdapter).jobList.indexOfFirst { it.id == jobId }
        rv!!.scrollToPosition(pos)
        // findViewHolderForAdapterPosition returns null for rows not laid out, so the list is
        // scrolled and given 100 ms to lay out the row first.
        idle(100)
        return rv!!.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    private fun status(jobId: String) = row(jobId).findViewById<TextView>(R.id.textViewStatus)

    /**
     * Every activity built by started() is kept so that a test can drive its lifecycle later, as
     * payFromWalletAlone does when it destroys the pay screen.
     */
    private val screens = mutableListOf<ActivityController<out Activity>>()

    private fun <A : Activity> started(type: Class<A>): A {
        // Reads from the application's shadow rather than one activity's, so it sees starts made
        // by any screen or fragment. The class is checked before the activity is built.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().also { screens += it }.get()
    }

    /** Opens the payment screen of a job from its "make payment" pill and waits for the wallet. */
    private fun payScreen(jobId: String): MakePaymentActivity {
        openRequests()
        // The pill must read make payment before the tap, and the tap is what starts the payment
        // screen.
        assertEquals(home.getString(R.string.make_payment), status(jobId).text.toString())
        tap(status(jobId))
        val pay = started(MakePaymentActivity::class.java)
        waitUntil { pay.textViewPay.text.isNotEmpty() }
        return pay
    }

    /** In the bottom sheet Pay opens, taps the entry [id]. */
    private fun payBy(pay: MakePaymentActivity, id: Int) {
        // Pay opens a bottom sheet dialog, so the entry is looked up in the newest dialog.
        tap(pay.textViewPay)
        tap(ShadowDialog.getLatestDialog().findViewById(id))
    }

    /** The service-type dialog: no choice gives its message; the first type is sent. */
    private fun pickServiceType(screen: Activity, submitId: Int) {
        // The service-type dialog reuses the decline-reason list id, so the presence of that list
        // marks the dialog as shown.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.recyclerViewDeclineReason) != null }
        val d = ShadowDialog.getLatestDialog()
        assertEquals(screen.getString(R.string.select_service_type), d.findViewById<TextView>(R.id.textViewTitle).text.toString())
        tap(d.findViewById(submitId))
        // Submitting with no type chosen shows empty_reason, the same message a decline without a
        // reason uses.
        shows(screen, screen.getString(R.string.empty_reason))
        // Lets the Snackbar settle and the list lay out before its first row is tapped.
        idle(100)
        tap(d.findViewById<RecyclerView>(R.id.recyclerViewDeclineReason).findViewHolderForAdapterPosition(0)!!.itemView)
        // Callers pass the submit id their own screen's dialog uses: textViewSubmit on the payment
        // screen and cancelRoute on the purchase screen.
        tap(d.findViewById(submitId))
    }

    private fun assertPaidRow(jobId: String, workerId: String) {
        // A paid job is marked isPaid 1 on the server, and the newest service-type entry records
        // message 1 and the job's worker.
        assertEquals(1, server.job(jobId)!!["isPaid"].asInt)
        assertEquals("1", last("serviceTypes")["message"].asString)
        assertEquals(workerId, last("serviceTypes")["workerId"].asString)
        // After payment, the row shows accepted together with the call and track icons.
        assertEquals(home.getString(R.string.accepted), status(jobId).text.toString())
        assertTrue(row(jobId).findViewById<View>(R.id.imageViewCall).isShown && row(jobId).findViewById<View>(R.id.imageViewTrack).isShown)
    }

    @Test
    fun giveRatingToCompletedJob() {
        openRequests()
        assertEquals(home.getString(R.string.give_rating), status("job-completed-unrated").text.toString())
        tap(status("job-completed-unrated"))
        val rating = started(RatingActivity::class.java)
        assertEquals("worker-3", rating.intent.getStringExtra("workerId"))
        assertEquals("job-completed-unrated", rating.intent.getStringExtra("jobId"))

        assertNotNull(shadowOf(rating.editTextReview).onTouchListener) // the review box scrolls its own text
        // Submit checks the review text before the stars: first empty_review, then give_star.
        tap(rating.textViewSubmit)
        shows(rating, rating.getString(R.string.empty_review))
        rating.editTextReview.setText("Neat wiring")
        tap(rating.textViewSubmit)
        shows(rating, rating.getString(R.string.give_star))
        rating.ratingBarLarge.rating = 4f
        tap(rating.textViewSubmit)
        // A valid submission closes the rating screen.
        waitUntil { rating.isFinishing }

        val worker = server.state()["workers"].asJsonArray.map { it.asJsonObject }.first { it["id"].asString == "worker-3" }
        // Reviews are appended to the worker's list, so the last one is this test's.
        val review = worker["reviews"].asJsonArray.last().asJsonObject
        assertEquals(4, review["rating"].asInt)
        assertEquals("Neat wiring", review["review"].asString)
        assertEquals(1, server.job("job-completed-unrated")!!["isRated"].asInt)
        // The row that read give rating now reads completed.
        assertEquals(home.getString(R.string.completed), status("job-completed-unrated").text.toString())
    }

    /** Wallet 20 covers the cost of 15: Pay sends the transaction at once, then the service type. */
    @Test
    fun payFromWalletAlone() {
        assertEquals(20.0, wallet(), 0.0)
        val pay = payScreen("job-accepted-small")
        assertEquals("15", pay.intent.getStringExtra("cost"))
        assertEquals("worker-4", pay.intent.getStringExtra("workerId"))
        // The wallet share appears on the referral-discount line. Here 15 of the 20 covers the
        // whole cost, so 0.0 is left to pay and no promo field is shown.
        assertEquals("USD 15.0", pay.textViewTotalPrise.text.toString())
        assertEquals("-USD 15.0", pay.textViewReferralDiscount.text.toString())
        assertEquals("Pay USD 0.0", pay.textViewPay.text.toString())
        assertFalse(pay.relativeLayoutPromoCode.isShown)

        tap(pay.textViewPay)
        pickServiceType(pay, R.id.textViewSubmit)
        waitUntil { pay.isFinishing }
        screens.single().destroy() // the closed pay screen waits for no more broadcasts
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers.none { it.intentFilter.hasAction("transaction_callback") })
        // 20 minus 15 leaves 5 in the wallet. The transaction records 0 paid outside the wallet
        // and 15.0 taken from it.
        assertEquals(5.0, wallet(), 0.0)
        assertEquals(0.0, last("transactions")["amount"].asDouble, 0.0)
        assertEquals("15.0", last("transactions")["walletAmount"].asString)
        assertPaidRow("job-accepted-small", "worker-4")
    }

    /** Promo code rules, then mobile money through the sheet; the gateway leaves it unpaid, so polling times out. */
    @Test
    fun payMobileMoneyLeftUnpaid() {
        // With the name order above, the wallet holds 5 here, so left is 45 - 5 = 40.0.
        val left = 45 - wallet()
        val pay = payScreen("job-accepted-proposed")
        assertEquals("45", pay.intent.getStringExtra("cost"))
        assertEquals("Pay USD $left", pay.textViewPay.text.toString())
        // An empty code is refused on the screen itself. Any other code is judged by the server,
        // which refuses BOGUS.
        tap(pay.textViewApply)
        shows(pay, pay.getString(R.string.empty_promo_code))
        pay.editTextPromoCode.setText("BOGUS")
        tap(pay.textViewApply)
        shows(pay, "Invalid promo code")
        pay.editTextPromoCode.setText("SAVE10")
        tap(pay.textViewApply)
        waitUntil { pay.relativeLayoutAfterPromoCode.isShown }
        // SAVE10 takes a tenth off what is left after the wallet. With 40.0 left, the discount is
        // 4.0 and Pay shows 36.0.
        val cost = left - left / 10
        assertEquals("-USD ${left / 10}", pay.textViewPromoCodeDiscount.text.toString())
        assertEquals("Pay USD $cost", pay.textViewPay.text.toString())

        payBy(pay, R.id.textViewDusuPay)
        val list = (ShadowDialog.getLatestDialog() as BottomSheetFragment).list_items
        // one process, one app start per test: the list holds the eight options once per start
        assertEquals(ClientApplication.items.size, list.adapter.count)
        assertEquals(0, list.adapter.count % 8)
        // The expected names follow the order of the first eight items, and the last two entries
        // share one name.
        val names = listOf("Ghana Mobile Money", "Rwanda MTN Mobile Money", "Tanzania All Mobile Money", "Cameroon MTN Mobile Money",
            "Kenya MPESA", "Uganda Airtel Money", "Uganda MTN Mobile Money", "Uganda MTN Mobile Money")
        val rows = names.indices.map { list.adapter.getView(it, null, list) }
        assertEquals(names, rows.map { it.findViewById<TextView>(R.id.textViewItemName).text.toString() })
        assertEquals(ClientApplication.items.take(8).map { it.image },
            rows.map { shadowOf(it.findViewById<ImageView>(R.id.imageViewItem).drawable).createdFromResId })
        // Position 4 is the Kenya entry, and its drawable, the price and the phone hint travel to
        // the purchase screen.
        list.performItemClick(rows[4], 4, 4)

        val purchase = started(PurchaseActivity::class.java)
        assertEquals(R.drawable.mpesakenya, purchase.intent.getIntExtra("imagec", 0))
        assertEquals(cost, purchase.intent.getDoubleExtra("itemPrice", 0.0), 0.0)
        assertEquals("2557XXXXXXXX", purchase.client_phone_id.hint.toString())
        assertEquals("CONFIRM AND PAY USD $cost", purchase.confirmation_btn.text.toString())
        // The first tap, with no number, shows the format message. A full international number
        // then starts the payment and its polling.
        tap(purchase.findViewById(R.id.payment_btn))
        shows(purchase, "Missing valid phone number in an international format e.g 25670120XXXX.")
        purchase.client_phone_id.setText("254712345678")
        tap(purchase.findViewById(R.id.payment_btn))
        waitUntil { (purchase.mPresenter as PurchaseActivityPresenter).handler != null } // polling started
        idle(305_000) // past the 300 s limit
        // The gateway never reports payment, so polling stops at the limit and shows
        // transaction_failed. The job stays unpaid and the payment screen stays open.
        waitUntil { snackbarText(purchase) == purchase.getString(R.string.transaction_failed) }
        assertEquals(0, server.job("job-accepted-proposed")!!["isPaid"].asInt)
        assertFalse(pay.isFinishing)
        // Back closes only the purchase screen.
        tap(purchase.findViewById(R.id.image_view_back))
        assertTrue(purchase.isFinishing)
    }

    /** The gateway (test code only) approves: polling sees COMPLETE, the transaction and service type follow, both screens close. */
    @Test
    fun payMobileMoneyPaid() {
        // The test server's gateway is switched to approve every payment. The finally block
        // restores the refusing one so that later tests again see refusals.
        server.setPaymentGateway { _, _, _ -> true }
        try {
            val w = wallet()
            val pay = payScreen("job-accepted-unpaid")
            payBy(pay, R.id.textViewDusuPay)
            val list = (ShadowDialog.getLatestDialog() as BottomSheetFragment).list_items
            // Position 6 is a Uganda entry, which matches the 256 number typed next.
            list.performItemClick(list.adapter.getView(6, null, list), 6, 6)
            val purchase = started(PurchaseActivity::class.java)
            purchase.client_phone_id.setText("256701234567")
            tap(purchase.findViewById(R.id.payment_btn))
            pickServiceType(purchase, R.id.cancelRoute)
            waitUntil { purchase.isFinishing && pay.isFinishing }

            val t = last("transactions")
            assertEquals("DUSUPAY", t["paymentMethod"].asString)
            // The amount charged is the 50 cost minus the wallet share taken beforehand.
            assertEquals(50 - w, t["amount"].asDouble, 0.0)
            // The transaction id the server records starts with DUSU.
            assertTrue(t["transactionId"].asString.startsWith("DUSU"))
            assertEquals(0.0, wallet(), 0.0) // the wallet share was used too
            assertPaidRow("job-accepted-unpaid", "worker-1")
        } finally {
            server.setPaymentGateway { _, _, _ -> false }
        }
    }

    /** Card: amount and currency, field checks, expiry picker, Stripe's local check; Stripe itself is out of reach. */
    @Test
    fun payWithCard() {
        // With the name order above, the earlier payment has emptied the wallet, so the full 45.0
        // is charged here.
        val cost = 45 - wallet()
        val pay = payScreen("job-accepted-proposed")
        payBy(pay, R.id.textViewStripe)
        val card = started(StripePaymentActivity::class.java)
        assertEquals("$cost", card.textViewAmount.text.toString())
        assertEquals("USD", card.textViewCurrency.text.toString())
        val payBtn = card.findViewById<View>(R.id.payment_btn)
        tap(payBtn)
        shows(card, card.getString(R.string.enter_card_detail))
        // Waiting 5 s lets the Snackbar time out, so the next, identical message can be told apart
        // from it.
        idle(5000)
        assertNull(snackbarText(card))
        // Even with a number entered, the missing expiry is what the second tap reports.
        card.editTextCardNumber.setText("4242424242424241")
        tap(payBtn)
        shows(card, card.getString(R.string.enter_card_detail)) // no expiry yet

        val now = Calendar.getInstance()
        fun pick(month: Int, year: Int) {
            tap(card.linearLayoutExpirationDate)
            val d = ShadowAlertDialog.getLatestAlertDialog()
            val (m, y) = d.window!!.decorView.allViews().filterIsInstance<NumberPicker>()
            assertEquals(listOf(now[Calendar.YEAR], 2090), listOf(y.minValue, y.maxValue)) // the years the card screen asks for
            // In this picker the month runs from 0, as Calendar.MONTH does.
            m.value = month; y.value = year
            tap(d.getButton(DialogInterface.BUTTON_POSITIVE))
        }
        // A past month in the current year can be picked only when it is not January. The screen
        // refuses it and leaves the date label empty.
        if (now[Calendar.MONTH] > 0) {
            pick(now[Calendar.MONTH] - 1, now[Calendar.YEAR])
            shows(card, card.getString(R.string.select_valid_date))
            assertEquals("", card.textViewExpirationDate.text.toString())
        }
        // The same month next year is accepted. The label is formatted from a 1-based month, hence
        // the +1 on Calendar's 0-based MONTH.
        pick(now[Calendar.MONTH], now[Calendar.YEAR] + 1)
        assertEquals(DateFunctions.dateFormatMMMMYYYY("${now[Calendar.MONTH] + 1}-${now[Calendar.YEAR] + 1}"),
            card.textViewExpirationDate.text.toString())

        tap(payBtn) // fails Stripe's validateCard: refused without a request
        shows(card, declined)
        // The local refusal shows no progress dialog.
        assertNull(ShadowDialog.getLatestDialog().takeIf { it.isShowing })
        idle(5000)
        // This number passes the card number check, so the request goes to Stripe with a progress
        // dialog while the token is requested.
        card.editTextCardNumber.setText("4242424242424242")
        val began = System.currentTimeMillis()
        payBtn.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing) // asking Stripe for a token
        // The wait is stretched to 40 s because this step goes out to Stripe, and the same
        // declined text is expected when it fails.
        waitUntil(40000) { snackbarText(card) == declined }
        println("Stripe token attempt took ${System.currentTimeMillis() - began} ms")
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // A declined card leaves the job unpaid.
        assertEquals(0, server.job("job-accepted-proposed")!!["isPaid"].asInt)
    }
}
