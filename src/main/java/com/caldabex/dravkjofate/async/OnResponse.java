/*
 * Callback that receives a response body as a single string.
 */
package com.caldabex.dravkjofate.async;

public interface OnResponse {
    void onResponse(String response);
}
