/*
 * Separate single-method callback type; its only member, onFBFinished, takes nothing and returns
 * nothing.
 */
package com.ralvorio.redcolor.Common;

public interface OnFBAdClosed {
    public void onFBFinished();
}
