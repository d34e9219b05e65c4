/*
 * Background job that fetches the remote setup data and, once that data is stored, queues
 * GetCustomAdsData. The job needs network and is persisted by the job queue, so it can wait until
 * a connection exists.
 */
package com.caldabex.dravkjofate.async

import com.caldabex.dravkjofate.notification.MyApp
import com.birbit.android.jobqueue.Job
import com.birbit.android.jobqueue.Params
import com.birbit.android.jobqueue.RetryConstraint

class GetVersionJob : Job(Params(PRIORITY).requireNetwork().persist()) {
    override fun onAdded() {

    }

    @Throws(Throwable::class)
    override fun onRun() {
        // The request is asynchronous, so onRun returns right away and the job finishes whether or
        // not the response later succeeds.
        getVersionCommonMethods(object : GetVersion {
            override fun onResponse() {
                MyApp.myAppInstant!!.mainJobManager.addJobInBackground(GetCustomAdsData())
            }
        })
    }

    override fun shouldReRunOnThrowable(throwable: Throwable, runCount: Int, maxRunCount: Int): RetryConstraint? {
        return null
    }

    override fun onCancel(cancelReason: Int, throwable: Throwable?) {

    }


    companion object {
        private const val PRIORITY = 100
    }
}
