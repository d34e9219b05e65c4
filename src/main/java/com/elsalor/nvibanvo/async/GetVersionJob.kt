/*
 * A persistent, network-requiring job that fetches the remote config and, once it is stored,
 * queues GetCustomAdsData on the app's main job manager.
 */
package com.elsalor.nvibanvo.async

import com.elsalor.nvibanvo.notification.MyApp
import com.birbit.android.jobqueue.Job
import com.birbit.android.jobqueue.Params
import com.birbit.android.jobqueue.RetryConstraint

class GetVersionJob : Job(
    Params(100)
        .requireNetwork()
        .persist()
) {

    override fun onAdded() {

    }

    /**
     * This only starts the asynchronous request, so the job ends before the response arrives and
     * GetCustomAdsData is queued later from the callback.
     */
    override fun onRun() {

        getVersionCommonMethods(object :GetVersion{
            override fun onResponse() {
                MyApp.myAppInstant.mainJobManager.addJobInBackground(GetCustomAdsData())
            }
        })
    }

    override fun shouldReRunOnThrowable(throwable: Throwable, runCount: Int, maxRunCount: Int): RetryConstraint? {
        return null
    }

    override fun onCancel(cancelReason: Int, throwable: Throwable?) {

    }

}
