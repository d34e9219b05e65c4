/*
 * Application subclass that sets up Realm and the Facebook and Google ad SDKs, including test
 * devices, when the process starts. It also builds one shared job queue lazily, on first request.
 */
package com.velsator.kaykro.notification;

import android.app.Application;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.velsator.kaykro.appUtilityAds.DatabaseUtility.RealmHelperKt;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Arrays;

public class MyApp extends Application {

    public JobManager jobManager = null;
    /**
     * Set in onCreate, so it is null until the application has been created.
     */
    public static MyApp myAppInstant;
    @Override
    public void onCreate() {
        super.onCreate();
        RealmHelperKt.initRealm(this);


      myAppInstant = this;
        AudienceNetworkAds.initialize(this);
        AdSettings.addTestDevice("d0675f15-fa8d-40d1-a7f5-c97eec2e98cb");

        RequestConfiguration.Builder builder=new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("9F1715F48004AE16EA6239A9B96ED846","7F406F82F605B8ACB255ED02AE272A60"));
        MobileAds.setRequestConfiguration(builder.build());
    }

    /**
     * Builds the queue on the first call; if configuration throws, null is returned and the next
     * call tries again.
     */
    public JobManager getMainJobManager() {
        if (jobManager == null) {
            configureJobManager();
        }
        return jobManager;
    }

    private void configureJobManager() {
        try {
            Configuration.Builder builder = new Configuration.Builder(this).consumerKeepAlive(120);
            builder.id("0");

            // Allows between zero and one consumer thread, so jobs run one at a time.
            builder.minConsumerCount(0)
                    .maxConsumerCount(1);
            jobManager = new JobManager(builder.build());
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }
}
