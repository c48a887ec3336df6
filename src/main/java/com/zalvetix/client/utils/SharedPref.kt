/*
 * Stores settings in two private preference files. The main file holds strings and booleans, and
 * the second file is reached only through the methods ending in 1. Construction publishes the
 * object through mInstance, which instance reads. Every write calls commit(), so it finishes
 * before the method returns.
 */
package com.zalvetix.client.utils

import android.content.Context
import android.content.SharedPreferences

class SharedPref(context: Context) {

    init {
        mInstance = this
    }

    companion object {

        lateinit var mInstance: SharedPref
        public val instance: SharedPref
            get() = mInstance

    }

    private val sharedpreferences: SharedPreferences = context.getSharedPreferences(Constants.PREF_NAME,
        Context.MODE_PRIVATE)
    private val sharedpreferences1: SharedPreferences = context.getSharedPreferences(Constants.PREF_NAME1,
        Context.MODE_PRIVATE)

    fun setString(name: String, value: String) {
        sharedpreferences.edit().putString(name, value).commit()
    }

    /**
     * A missing key reads as an empty string, and a missing boolean reads as false.
     */
    fun getString(name: String): String {
        return sharedpreferences.getString(name, "")!!
    }

    /**
     * A null value throws NullPointerException before anything is written.
     */
    fun setBoolean(name: String, value: Boolean?) {
        sharedpreferences.edit().putBoolean(name, value!!).commit()
    }

    fun getBoolean(name: String): Boolean {
        return sharedpreferences.getBoolean(name, false)
    }

    fun setBoolean1(name: String, value: Boolean?) {
        sharedpreferences1.edit().putBoolean(name, value!!).commit()
    }

    fun getBoolean1(name: String): Boolean {
        return sharedpreferences1.getBoolean(name, false)
    }

    /**
     * Empties only the main file. Values written with setBoolean1 remain.
     */
    fun clear() {
        sharedpreferences.edit().clear().commit()
    }

}
