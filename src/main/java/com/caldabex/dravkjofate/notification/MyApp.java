/*
 * Sets up Realm, the Audience Network SDK and test-device settings when the process starts, and
 * exposes itself through a static field. It builds a single-consumer JobManager lazily on the
 * first request.
 */
package com.caldabex.dravkjofate.notification;

import android.app.Application;

import com.caldabex.dravkjofate.appUtilityAds.DatabaseUtility.RealmHelperKt;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Arrays;

public class MyApp extends Application {

    public JobManager jobManager = null;
    public static MyApp myAppInstant;

    @Override
    public void onCreate() {
        super.onCreate();
        RealmHelperKt.initRealm(this);
        // Set in onCreate, so it is null until the Application has been created.
        myAppInstant = this;

        AudienceNetworkAds.initialize(this);

        AdSettings.addTestDevice("d0675f15-fa8d-40d1-a7f5-c97eec2e98cb");

        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("9F1715F48004AE16EA6239A9B96ED846","7F406F82F605B8ACB255ED02AE272A60")).build());
    }


    /**
     * Returns null if building the manager threw; the next call then tries again.
     */
    public JobManager getMainJobManager() {
        if (jobManager == null) {
            configureJobManager();
        }

        return jobManager;
    }

    /**
     * Create and configure Job Manager.
     */
    private void configureJobManager() {
        try {
            Configuration.Builder builder = new Configuration.Builder(this).consumerKeepAlive(120);
            builder.id("0");
            // Zero to one consumers means at most one job runs at a time, and idle consumers stop
            // after the 120-second keep-alive.
            builder.minConsumerCount(0)
                    .maxConsumerCount(1);
            this.jobManager = new JobManager(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
