package com.zalvetix.client.model.editJob

/**
 * Without SerializedName, the property names are the JSON keys. jobDateTime is epoch milliseconds
 * as text.
 */
data class EditJobDetailtoServer(
    val title: String,
    val cost: String,
    val description: String,
    val jobDateTime: String,
    val jobId: String
)
