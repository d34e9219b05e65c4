/*
 * Callback pair that CustomAdsSync uses to report whether a fetched response was stored.
 */
package com.ralvorio.redcolor.async;

public interface CustomAdsInit {
    void onSuccess();

    void onFailed();
}
