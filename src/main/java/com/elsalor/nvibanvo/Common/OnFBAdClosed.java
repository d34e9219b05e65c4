/*
 * Callback run when a Facebook ad has closed.
 */
package com.elsalor.nvibanvo.Common;

public interface OnFBAdClosed {
    void onFBFinished();
}
