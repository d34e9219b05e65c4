/* Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): nothing is ever filled; every load ends in onAdFailedToLoad(ERROR_CODE_NO_FILL). */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    /** Reports no fill on the main thread, as the SDK reports a failed load. */
    static void noFill(final AdListener listener) {
        if (listener != null) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
        }
    }
}
