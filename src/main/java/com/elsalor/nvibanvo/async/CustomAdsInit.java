/*
 * Callback telling whether the ad catalogue fetch succeeded or failed.
 */
package com.elsalor.nvibanvo.async;

public interface CustomAdsInit {
    void onSuccess();
    void onFailed();
}
