/*
 * Single-method callback, onFinished, for code that must continue after an awaited step ends.
 */
package com.ralvorio.redcolor.Common;

public interface OnAdClosed {
    public void onFinished();
}
