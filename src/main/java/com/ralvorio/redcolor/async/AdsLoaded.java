/*
 * Callback for a load that yields a list of strings and a position, or fails.
 */
package com.ralvorio.redcolor.async;

import java.util.ArrayList;

public interface AdsLoaded {
    void onLoaded(ArrayList<String> list, int position);
    void onFailed();
}
