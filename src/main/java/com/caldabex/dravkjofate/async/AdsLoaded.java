/*
 * Callback that reports ad images, as a URL list plus catalogue position, or a failure.
 */
package com.caldabex.dravkjofate.async;

import java.util.ArrayList;

public interface AdsLoaded {
    void onLoaded(ArrayList<String> imageurl, int pos);

    void onFailed();
}
