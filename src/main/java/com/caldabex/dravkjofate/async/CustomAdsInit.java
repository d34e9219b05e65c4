/*
 * Callback that tells whether the custom ad catalogue was fetched and stored.
 */
package com.caldabex.dravkjofate.async;

public interface CustomAdsInit {
    void onSuccess();

    void onFailed();
}
