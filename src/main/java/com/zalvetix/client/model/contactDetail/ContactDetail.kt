package com.zalvetix.client.model.contactDetail

/**
 * One phone-book contact. name is non-null so contacts can be sorted by it.
 */
class ContactDetail {
    var name: String = ""
    var contactNumber: String = ""
    var isChecked: Boolean = false
}
