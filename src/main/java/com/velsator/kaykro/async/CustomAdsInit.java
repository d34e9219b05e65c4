/*
 * Two-outcome callback; CustomAdsSync calls onSuccess after storing a valid response and onFailed
 * otherwise.
 */
package com.velsator.kaykro.async;

public interface CustomAdsInit {
    void onSuccess();
    void onFailed();
}
