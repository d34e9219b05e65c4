/*
 * Callback run when an ad has closed and the caller may continue.
 */
package com.elsalor.nvibanvo.Common;

public interface OnAdClosed {
    void onFinished();
}
