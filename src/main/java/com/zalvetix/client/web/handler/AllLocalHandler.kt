/*
 * Holds one worker and one job in companion fields that any caller can read and overwrite. Both
 * start as fresh objects, never null.
 */
package com.zalvetix.client.web.handler

import com.zalvetix.client.model.getAllJobs.JobList
import com.zalvetix.client.model.getWorkers.WorkerList

interface AllLocalHandler {
    companion object {
        var singleWorkerDetail: WorkerList = WorkerList()
        var singleJobDetail: JobList = JobList()
    }
}
