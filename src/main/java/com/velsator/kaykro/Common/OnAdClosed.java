/*
 * Single-method callback, onFinished, with no arguments or result.
 */
package com.velsator.kaykro.Common;

public interface OnAdClosed {
    void onFinished();
}
