/* Stand-in for the ironSource SDK (an ad service, not rebuilt): nothing is ever ready; loads and shows end in the failure callbacks. */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {
    public enum AD_UNIT { INTERSTITIAL }

    private static InterstitialListener listener;

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
    }

    public static void setInterstitialListener(InterstitialListener interstitialListener) {
        listener = interstitialListener;
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    /**
     * Every load ends in onInterstitialAdLoadFailed with the no-ads error on the main thread,
     * unlike ironSource, which may call onInterstitialAdReady.
     */
    public static void loadInterstitial() {
        final InterstitialListener current = listener;
        if (current != null) {
            post(() -> current.onInterstitialAdLoadFailed(noAds()));
        }
    }

    public static void showInterstitial(String placementName) {
        final InterstitialListener current = listener;
        if (current != null) {
            post(() -> current.onInterstitialAdShowFailed(noAds()));
        }
    }

    private static IronSourceError noAds() {
        return new IronSourceError(IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW, "No ads to show");
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
