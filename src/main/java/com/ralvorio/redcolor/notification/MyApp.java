/*
 * Sets up the application process. onCreate initializes Realm and publishes the instance in a
 * static field. It then initializes the Audience Network SDK and registers test devices with both
 * the Facebook and Google Mobile Ads settings. A JobQueue manager is built lazily on the first
 * getMainJobManager call and reused afterwards.
 */
package com.ralvorio.redcolor.notification;

import android.app.Application;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.ralvorio.redcolor.appUtilityAds.DatabaseUtility.RealmHelperKt;

import java.util.Arrays;
import java.util.List;

public class MyApp extends Application {

    /**
     * Assigned in onCreate, so it is null before Application.onCreate has run.
     */
    public static MyApp myAppInstant;
    /**
     * Stays null until getMainJobManager is called, and stays null if construction threw.
     */
    public JobManager jobManager = null;

    @Override
    public void onCreate() {
        super.onCreate();
        RealmHelperKt.initRealm(this);
        myAppInstant = this;

        AudienceNetworkAds.initialize(this);

        // Marks these device IDs as test devices so they get test ads instead of live ones.
        AdSettings.addTestDevice("d0675f15-fa8d-40d1-a7f5-c97eec2e98cb");
        List<String> testDeviceId = Arrays.asList("9F1715F48004AE16EA6239A9B96ED846", "7F406F82F605B8ACB255ED02AE272A60");
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDeviceId).build());

    }

    public JobManager getMainJobManager() {
        // Built on the first call, and later calls return the same instance. If the build failed,
        // the next call tries again.
        if (jobManager == null) {
            configureJobManager();
        }
        return jobManager;
    }

    private void configureJobManager() {
        try {
            // Idle consumer threads are kept alive for 120 seconds before being released.
            Configuration.Builder builder = new Configuration.Builder(this).consumerKeepAlive(120);
            builder.id("0");
            // With zero to one consumers, at most one job runs at a time and no thread is held
            // when the queue is empty.
            builder.minConsumerCount(0).maxConsumerCount(1);
            jobManager = new JobManager(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
