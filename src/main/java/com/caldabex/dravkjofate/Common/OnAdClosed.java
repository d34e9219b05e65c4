/*
 * Callback interface with one no-argument method, onFinished, returning nothing.
 */
package com.caldabex.dravkjofate.Common;

public interface OnAdClosed {
    void onFinished();
}
