/*
 * Callback for an ad ready to show, with image URLs and index, or failure.
 */
package com.elsalor.nvibanvo.async;

import java.util.ArrayList;

public interface AdsLoaded {
    void onLoaded(final ArrayList<String> ads_img, final int pos);
    void onFailed();
}
