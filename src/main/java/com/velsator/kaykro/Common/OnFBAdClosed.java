/*
 * Single-method callback, onFBFinished, with no arguments or result.
 */
package com.velsator.kaykro.Common;

public interface OnFBAdClosed {
    void onFBFinished();
}
