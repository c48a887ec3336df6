package com.zalvetix.client.model.dusuItem

/**
 * One mobile-money option of the payment bottom sheet: id is the phone country code, image a
 * drawable resource id and name the label shown.
 */
data class Item(val id: String, val image: Int, val name: String)
