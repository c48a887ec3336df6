package com.zalvetix.client.model.createJob

/**
 * Without SerializedName, the property names are the JSON keys. jobDateTime is epoch milliseconds
 * as text.
 */
data class CreateJobDetailToServer(
    val categoryId: String,
    val subCategoryId: String,
    val cost: String,
    val description: String,
    val jobDateTime: String,
    val userId: String,
    val workerId: String,
    val latitude: String,
    val longitude: String,
    val currency: String
)
