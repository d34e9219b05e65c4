/*
 * Background job that fetches version data and, only on success, queues GetCustomAdsData on the
 * app's main job manager, so the custom-ads job follows the stored version data.
 */
package com.ralvorio.redcolor.async

import com.birbit.android.jobqueue.Job
import com.birbit.android.jobqueue.Params
import com.birbit.android.jobqueue.RetryConstraint
import com.ralvorio.redcolor.notification.MyApp

/**
 * Priority 100; the job waits for network before running and is persisted so the queue keeps it
 * across app restarts.
 */
class GetVersionJob : Job(Params(100).requireNetwork().persist()) {

    /** Run callBack */
    override fun onRun() {
        // call Api
        getVersionCommonMethods(object : GetVersion {
            override fun onResponse() {
                // Runs inside the Retrofit callback, after this job's onRun has already returned.
                MyApp.myAppInstant.mainJobManager.addJobInBackground(GetCustomAdsData())
            }
        })
    }

    override fun onAdded() {}

    override fun shouldReRunOnThrowable(
        throwable: Throwable,
        runCount: Int,
        maxRunCount: Int
    ): RetryConstraint? {

        return null
    }


    override fun onCancel(cancelReason: Int, throwable: Throwable?) {}
}
