/*
 * Callback interface with one no-argument method, onFBFinished, returning nothing.
 */
package com.caldabex.dravkjofate.Common;

public interface OnFBAdClosed {
    void onFBFinished();
}
