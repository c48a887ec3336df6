package com.zalvetix.client.model.deleteJob

/**
 * Sent as the body of the DELETE request; jobId is its only key.
 */
data class DeleteJobDetailToServer(val jobId: String)
