/*
 * Immutable data class of three required strings, compared by value.
 */
package com.zalvetix.client.model.serviceType

data class ServiceTypeDetailToServer(
    val userId: String,
    val workerId: String,
    val message: String

)
