/*
 * Bundles a category id and coordinates, all strings, into one request value.
 */
package com.zalvetix.client.model.getWorkers

data class GetWorkersDetailToServer(

        val categoryId: String,
        val latitude: String,
        val longitude: String
)
