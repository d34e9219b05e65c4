/*
 * Callback that receives a response body as a single string.
 */
package com.velsator.kaykro.async;

public interface OnResponse {
    void onResponse(String response);
}
