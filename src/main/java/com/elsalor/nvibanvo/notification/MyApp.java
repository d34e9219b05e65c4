/*
 * Application class that starts Realm and both ad SDKs when the process starts, registers test
 * devices with each, and publishes itself through a static field. It also builds a single job
 * queue lazily on first request.
 */
package com.elsalor.nvibanvo.notification;

import android.app.Application;

import com.elsalor.nvibanvo.appUtilityAds.DatabaseUtility.RealmHelperKt;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Arrays;

public class MyApp extends Application {

    public JobManager jobManager = null;
    /**
     * Set in onCreate; null before that runs.
     */
    public static MyApp myAppInstant;

    public void onCreate() {
        super.onCreate();
        RealmHelperKt.initRealm(this);
        myAppInstant = this;


        AudienceNetworkAds.initialize(this);
        AdSettings.addTestDevice("d0675f15-fa8d-40d1-a7f5-c97eec2e98cb");


        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(
                Arrays.asList("9F80321AB906FF93F9B586E364C00255", "7F406F82F605B8ACB255ED02AE272A60")
        ).build());

    }

    public JobManager getMainJobManager() {
        if (this.jobManager == null)
            configureJobManager();
        return this.jobManager;
    }

    /**
     * Jobs run on at most one consumer thread, none while idle, kept alive 120 seconds. If
     * construction throws, jobManager stays null, getMainJobManager returns null and the next call
     * tries again.
     */
    private void configureJobManager() {
        try {
            Configuration.Builder builder = new Configuration.Builder(this)
                    .consumerKeepAlive(120);





            builder.id("0");
            builder.minConsumerCount(0).maxConsumerCount(1);
            this.jobManager = new JobManager(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
