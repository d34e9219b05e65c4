/*
 * Single-method callback that hands back a response string.
 */
package com.ralvorio.redcolor.async;

public interface OnResponse {
    void onResponse(String response);
}
