/*
 * Loads the phone's contacts when the screen is created and keeps them in two lists sorted by
 * name. getContacts queries the name, number and normalized number and keeps one row per number.
 * It strips spaces, dashes and brackets from each number and adds the same ContactDetail object to
 * both lists. If the query throws a SecurityException, both lists stay empty.
 */
package com.zalvetix.client.view.activities.refferal

import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.provider.ContactsContract

import com.zalvetix.client.R
import com.zalvetix.client.model.contactDetail.ContactDetail
import com.zalvetix.client.view.activities.BaseActivity

import java.util.ArrayList
import java.util.Collections

class RefferalActivity : BaseActivity() {
    /**
     * Filled once by getContacts. It shares its ContactDetail objects with contactDetailsCopy, so
     * setting isChecked on an entry shows in both lists.
     */
    var contactDetails: MutableList<ContactDetail> = ArrayList()
    var contactDetailsCopy: MutableList<ContactDetail> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_refferal)
        // Runs the contacts query synchronously, before onCreate returns.
        this.getContacts(this)
    }

    private fun getContacts(context: Context) {
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER
        )
        var cursor: Cursor?
        try {
            cursor = context.contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection,
                null,
                null,
                null
            )
        } catch (ignored: SecurityException) {
            // Thrown when the app may not read contacts. A null cursor skips the loop, leaving
            // both lists empty.
            cursor = null
        }

        if (cursor != null) {
            try {
                // Normalized numbers already added, so each number is listed once
                val seenNumbers = HashSet<String?>()
                val normalizedNumberIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER)
                val contactNameIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                val phoneNumberIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                while (cursor.moveToNext()) {
                    val normalizedNumber = cursor.getString(normalizedNumberIdx)
                    // add returns false for a repeat. A row with no normalized number is keyed by
                    // the number as stored.
                    if (seenNumbers.add(normalizedNumber ?: cursor.getString(phoneNumberIdx))) {
                        val contactName = cursor.getString(contactNameIdx)
                        val phoneNumber = cursor.getString(phoneNumberIdx)
                        val contact = ContactDetail()
                        contact.name = contactName
                        // Only these four characters are removed, so "+1 (555) 123-4567" becomes
                        // "+15551234567" and a leading plus stays.
                        contact.contactNumber = phoneNumber.replace(" ", "").replace("-", "").replace("(", "").replace(")", "")
                        // Every loaded contact starts unselected.
                        contact.isChecked = false
                        contactDetails.add(contact)
                        contactDetailsCopy.add(contact)
                    }
                }
            } finally {
                cursor.close()
            }
        }

        // Each list is sorted on its own with the same comparator, so both end in the same name
        // order. With empty lists this does nothing.
        Collections.sort(contactDetails, Comparator { lhs, rhs ->
            lhs.name.compareTo(rhs.name)
        })
        Collections.sort(contactDetailsCopy, Comparator { lhs, rhs ->
            lhs.name.compareTo(rhs.name)
        })

    }
}
