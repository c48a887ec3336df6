package com.zalvetix.client.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Date text used by the job and card screens. Dates are "yyyy-MM-dd", date and time
 * "yyyy-MM-dd HH:mm", both in the device's time zone and with ASCII digits, like the text
 * RequestDetailActivity builds. Only the month name follows the device's language.
 */
object DateFunctions {

    private const val DATE = "yyyy-MM-dd"
    private const val DATE_TIME = "yyyy-MM-dd HH:mm"
    private const val MONTH_YEAR = "MMMM yyyy"

    /**
     * Turns "M-yyyy" (month 1-12), e.g. "3-2027", into "March 2027".
     */
    fun dateFormatMMMMYYYY(monthYear: String): String {
        val date = SimpleDateFormat("M-yyyy", Locale.US).parse(monthYear)!!
        return SimpleDateFormat(MONTH_YEAR, Locale.getDefault()).format(date)
    }

    /**
     * Reads the month (1-12) back from a dateFormatMMMMYYYY result.
     */
    fun getMonth(monthYear: String): String {
        val date = SimpleDateFormat(MONTH_YEAR, Locale.getDefault()).parse(monthYear)!!
        return SimpleDateFormat("M", Locale.US).format(date)
    }

    /**
     * Reads the year back from a dateFormatMMMMYYYY result.
     */
    fun getYear(monthYear: String): String {
        val date = SimpleDateFormat(MONTH_YEAR, Locale.getDefault()).parse(monthYear)!!
        return SimpleDateFormat("yyyy", Locale.US).format(date)
    }

    fun dateFromMilisecWithTime(date: Date): String {
        return SimpleDateFormat(DATE_TIME, Locale.US).format(date)
    }

    fun dateFromMilisec(date: Date): String {
        return SimpleDateFormat(DATE, Locale.US).format(date)
    }

    /**
     * True when both "yyyy-MM-dd" texts are the same day.
     */
    fun compareTwoDate(first: String, second: String): Boolean {
        val format = SimpleDateFormat(DATE, Locale.US)
        return format.parse(first) == format.parse(second)
    }

    /**
     * True when the second "yyyy-MM-dd HH:mm" is the same as or later than the first.
     */
    fun compareTwoDateWithTime(first: String, second: String): Boolean {
        val format = SimpleDateFormat(DATE_TIME, Locale.US)
        return !format.parse(second)!!.before(format.parse(first))
    }

    /**
     * "yyyy-MM-dd HH:mm" to epoch milliseconds, as text.
     */
    fun dateToTimeStamp(dateTime: String): String {
        return SimpleDateFormat(DATE_TIME, Locale.US).parse(dateTime)!!.time.toString()
    }
}
