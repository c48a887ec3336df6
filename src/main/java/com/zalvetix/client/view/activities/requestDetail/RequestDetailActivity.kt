/*
 * Collects a cost, a date and time, and a description for a job request, then either creates a job
 * for the worker in singleWorkerDetail or edits the job in singleJobDetail. The "from" intent
 * extra chooses the mode. onCreate reads that extra, builds the presenter and calls setData to
 * fill the form. The date picker stores year, month and day, then hands off to timePickerDialog,
 * which sets the shown text and dateTimeStamp. textViewSendClick checks the fields and passes a
 * request object to the presenter, and the view callbacks at the end react to the result.
 */
package com.zalvetix.client.view.activities.requestDetail

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.util.Log
import android.view.View
import android.widget.ScrollView
import android.widget.TimePicker

import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTouch

import com.zalvetix.client.R
import com.zalvetix.client.model.createJob.CreateJobDetailToServer
import com.zalvetix.client.model.createJob.CreateJobResponse
import com.zalvetix.client.model.editJob.EditJobDetailtoServer
import com.zalvetix.client.model.editJob.EditJobResponse
import com.zalvetix.client.utils.Constants
import com.zalvetix.client.utils.DateFunctions
import com.zalvetix.client.utils.FrequentFunctions
import com.zalvetix.client.utils.SharedPref
import com.zalvetix.client.utils.Validations
import com.zalvetix.client.view.activities.BaseActivity
import com.zalvetix.client.view.activities.home.HomeActivity
import com.zalvetix.client.view.activities.requestDetail.presenter.RequestDetailActivityHandler
import com.zalvetix.client.view.activities.requestDetail.presenter.RequestDetailActivityPresenter
import com.zalvetix.client.view.activities.requestDetail.view.RequestDetailActivityView
import com.zalvetix.client.view.fragments.request.RequestFragment
import com.zalvetix.client.web.handler.AllLocalHandler
import com.zalvetix.client.web.handler.AllLocalHandler.Companion.singleJobDetail
import com.zalvetix.client.web.handler.AllLocalHandler.Companion.singleWorkerDetail

import kotlinx.android.synthetic.main.activity_request_detail.*

import java.util.Calendar

class RequestDetailActivity : BaseActivity(), AllLocalHandler, RequestDetailActivityView {

    var count: Int = 0
    /**
     * These hold the date picked in the date picker. Month is zero-based, as DatePickerDialog
     * delivers it, so timePickerDialog adds 1 when it formats the month.
     */
    var year: Int = 0
    var month: Int = 0
    var day: Int = 0
    /**
     * This is captured once in onCreate. It supplies the date picker's starting date and serves as
     * "today" in timePickerDialog.
     */
    lateinit var newCalendar: Calendar
    lateinit var datePicker: DatePickerDialog
    /**
     * This is the time value sent to the server. It stays empty until a time is picked, except in
     * edit mode, where setData fills it from the job.
     */
    var dateTimeStamp = ""
    lateinit var mPresenter: RequestDetailActivityHandler
    /**
     * The value "jobAdapter" selects edit mode, and any other value selects create mode.
     */
    var from = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_request_detail)
        ButterKnife.bind(this)
        from = intent.getStringExtra("from")
        newCalendar = Calendar.getInstance()
        mPresenter = RequestDetailActivityPresenter(this, this)
        val toolbar = findViewById<Toolbar>(R.id.toolBar)
        customToolBarWithBackIcon(this, toolbar, getString(R.string.request))
        // This must run after from is read, because setData branches on it.
        setData()

    }

    @OnTouch(R.id.editTextDescription)
    fun editTextDescription(): Boolean {
        // Stops the enclosing ScrollView from taking the touch, so the description field can
        // scroll on its own. Returning false still lets the EditText handle the touch.
        findViewById<ScrollView>(R.id.scroolView).requestDisallowInterceptTouchEvent(true)
        return false
    }

    @OnClick(R.id.textViewDateAndTime)
    fun textViewDateAndTimeClick() {
        datePicker = DatePickerDialog(this, DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            this.year = year
            this.month = monthOfYear
            this.day = dayOfMonth

            // The time picker opens only while the date picker's view is still shown.
            if (view.isShown) {
                timePickerDialog()
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH))
        // The minimum date is one second before now, so today stays selectable and earlier days
        // are disabled.
        datePicker.datePicker.minDate = System.currentTimeMillis() - 1000
        datePicker.show()
    }

    @OnClick(R.id.textViewSend)
    fun textViewSendClick(view: View) {
        FrequentFunctions.hideKeyBoard(this, view)
        // The checks run in this order: empty cost, cost not above zero, empty date and time,
        // empty description. The first check that fails shows its message and nothing is sent.
        if (Validations.isFieldEmpty(editTextCost.text.toString())) {
            baseshowFeedbackMessage(rootLayout, getString(R.string.empty_cost))
        } else if (editTextCost.text.toString().toDouble() <= 0) {
            baseshowFeedbackMessage(rootLayout, getString(R.string.zero_cost))
        } else if (Validations.isFieldEmpty(textViewDateAndTime.text.toString())) {
            baseshowFeedbackMessage(rootLayout, getString(R.string.select_time))
        } else if (Validations.isFieldEmpty(editTextDescription.text.toString())) {
            baseshowFeedbackMessage(rootLayout, getString(R.string.empty_description))
        } else if (from == "jobAdapter") {
            // Edit mode sends the chosen cost, description and dateTimeStamp along with
            // singleJobDetail's id.
            val editJobDetailtoServer = EditJobDetailtoServer("we", editTextCost.text.toString(), editTextDescription.text.toString(), dateTimeStamp, singleJobDetail.id!!)
            mPresenter.editJob(editJobDetailtoServer)
        } else {
            // Create mode takes the category and worker ids from singleWorkerDetail. It reads the
            // user id and currency from SharedPref and passes latitude and longitude as strings.
            val createJobDetailToServer = CreateJobDetailToServer(singleWorkerDetail.category!!.id!!, "123", editTextCost.text.toString(),
                    editTextDescription.text.toString(), dateTimeStamp, SharedPref.instance.getString(Constants.USER_ID), singleWorkerDetail.id!!, latitude.toString(), longitude.toString(), SharedPref.instance.getString(Constants.CURRENCY))
            mPresenter.createJob(createJobDetailToServer)

        }

    }

    fun setData() {
        textViewCurrency.text = SharedPref.instance.getString(Constants.CURRENCY)
        if (from == "jobAdapter") {
            textViewSend.text = getString(R.string.edit)
            // Filling dateTimeStamp here lets an edited job be sent without opening the pickers
            // again.
            dateTimeStamp = singleJobDetail.date.toString()
            textViewCategoryName.text = singleJobDetail.category!!.name
            editTextCost.setText(singleJobDetail.cost.toString())
            // jobDateTime is treated as milliseconds and wrapped in java.sql.Date for formatting.
            textViewDateAndTime.text = DateFunctions.dateFromMilisecWithTime(java.sql.Date(singleJobDetail.jobDateTime!!))
            editTextDescription.setText(singleJobDetail.description)
        } else {
            textViewSend.text = getString(R.string.send)
            textViewCategoryName.text = singleWorkerDetail.category!!.name
        }
    }

    /**
     * Builds the current time as zero-padded hour and minute strings and the picked date as
     * year-month-day. It then opens a 12-hour time picker that starts at the current time.
     */
    fun timePickerDialog() {
        var hour: String
        var minute: String
        val mcurrentTime = Calendar.getInstance()
        val hours = mcurrentTime.get(Calendar.HOUR_OF_DAY)
        if (hours < 10) {
            hour = "0" + hours

        } else {
            hour = hours.toString()

        }

        val minutes = mcurrentTime.get(Calendar.MINUTE)
        if (minutes < 10) {
            minute = "0" + minutes

        } else {
            minute = minutes.toString()

        }

        val currentDate = DateFunctions.dateFromMilisec(newCalendar.time)

        // The month is shifted to one-based and padded, so month 0 becomes "01" and month 10
        // becomes "11". Likewise, day 5 becomes "05".
        val monthString = if (month + 1 < 10) "0" + (month + 1) else (month + 1).toString()

        val dayString = if (day < 10) "0" + day else day.toString()

        val selectedDate = year.toString() + "-" + monthString + "-" + dayString

        val mTimePicker: TimePickerDialog
        mTimePicker = TimePickerDialog(this, object : TimePickerDialog.OnTimeSetListener {
            override fun onTimeSet(timePicker: TimePicker, selectedHour: Int, selectedMinute: Int) {
                val hoursTwoDigits = if (selectedHour < 10) "0" + selectedHour else selectedHour.toString()
                val minutesTwoDigits = if (selectedMinute < 10) "0" + selectedMinute else selectedMinute.toString()

                // Both strings use today's date, so the comparison below depends only on the two
                // times.
                var currentTimeAndDate = "$currentDate $hour:$minute"
                val selectedTimeAndDate = "$currentDate $hoursTwoDigits:$minutesTwoDigits"

                Log.e("hours", selectedHour.toString())
                Log.e("minutes", selectedMinute.toString())

                // On the current date the chosen time is checked against the current time
                if (DateFunctions.compareTwoDate(currentDate, selectedDate)) {
                    if (DateFunctions.compareTwoDateWithTime(currentTimeAndDate, selectedTimeAndDate)) {
                        textViewDateAndTime.text = selectedTimeAndDate
                        dateTimeStamp = DateFunctions.dateToTimeStamp(selectedTimeAndDate)
                    } else {
                        // A rejected time reopens the time picker, so the user keeps choosing
                        // until compareTwoDateWithTime accepts a time.
                        timePickerDialog()
                        baseshowFeedbackMessage(rootLayout, getString(R.string.select_correct_time))

                    }
                } else {
                    // If the picked day is not today, no time check is made, and the picked date
                    // is joined with the chosen time.
                    currentTimeAndDate = "$selectedDate $hoursTwoDigits:$minutesTwoDigits"

                    textViewDateAndTime.text = currentTimeAndDate
                    dateTimeStamp = DateFunctions.dateToTimeStamp(currentTimeAndDate)
                }

            }
        }, hours, minutes, false)
        // The title is set before show so the dialog displays it when it opens.
        mTimePicker.setTitle("Select Time")
        mTimePicker.show()

    }


    override fun showProgressBar() {
        baseShowProgressBar()
    }

    override fun hideProgressBar() {
        baseHideProgressDialog()
    }

    override fun showFeedBackMessage(message: String) {
       baseshowFeedbackMessage(rootLayout,message)
    }

    override fun onSuccessfullyCreateJob(createJobResponse: CreateJobResponse) {
        val intent = Intent(this, HomeActivity::class.java)
        // NEW_TASK together with CLEAR_TASK clears the back stack, so pressing back from
        // HomeActivity cannot return to this form.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    override fun onSuccessfullyEditJob(editJobResponse: EditJobResponse) {
        // The static adapter must already exist, because the !! throws otherwise. It is updated
        // with the response before finish returns to the list.
        RequestFragment.adapter!!.customNotify(editJobResponse)
        finish()
    }
}
