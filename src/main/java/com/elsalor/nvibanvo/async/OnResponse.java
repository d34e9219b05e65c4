/*
 * Callback that hands back a response string as its one argument.
 */
package com.elsalor.nvibanvo.async;

public interface OnResponse {
    void onResponse(final String response);
}
