package com.zalvetix.client.web.handler

import com.zalvetix.client.model.getAllJobs.JobList
import com.zalvetix.client.model.getWorkers.WorkerList

interface AllLocalHandler {
    /**
     * Process-wide mutable state shared by every screen. It starts as empty objects, so it is
     * never null.
     */
    companion object {
        var singleWorkerDetail: WorkerList = WorkerList()
        var singleJobDetail: JobList = JobList()
        @JvmName("getWorker") fun getSingleWorkerDetail() = singleWorkerDetail
        @JvmName("setWorker") fun setSingleWorkerDetail(w: WorkerList) { singleWorkerDetail = w }
        @JvmName("setJob") fun setSingleJobDetail(j: JobList) { singleJobDetail = j }
    }
}
