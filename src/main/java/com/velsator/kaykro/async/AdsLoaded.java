/*
 * Result callback for an ad load: it gets either the image paths with the chosen list position, or
 * a failure.
 */
package com.velsator.kaykro.async;

import java.util.ArrayList;

public interface AdsLoaded {
    void onLoaded(ArrayList<String> imgPath, int Pos);

    void onFailed();
}
