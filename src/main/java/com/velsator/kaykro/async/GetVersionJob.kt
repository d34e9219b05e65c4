/*
 * Background job that needs network and is persisted. When it runs, it fetches the remote config
 * and, after that is saved, queues GetCustomAdsData on the app's main job manager.
 */
package com.velsator.kaykro.async

import com.birbit.android.jobqueue.Job
import com.birbit.android.jobqueue.Params
import com.birbit.android.jobqueue.RetryConstraint
import com.velsator.kaykro.notification.MyApp

class GetVersionJob : Job(Params(100).requireNetwork().persist()) {
    override fun onAdded() {

    }
    @Throws(Throwable::class)
    override fun onRun() {
        // onRun returns once the request is enqueued, so this job finishing does not mean the
        // config was saved.
        getVersionCommonMethods(object : GetVersion {
            override fun onResponse() {
                // The !! operators throw if the app instance or its job manager is not set yet.
                MyApp.myAppInstant!!.mainJobManager!!.addJobInBackground(GetCustomAdsData())
            }

        })
    }
    override fun shouldReRunOnThrowable(throwable: Throwable, runCount: Int, maxRunCount: Int): RetryConstraint? {
        return null
    }
    override fun onCancel(cancelReason: Int, throwable: Throwable?) {}
}
