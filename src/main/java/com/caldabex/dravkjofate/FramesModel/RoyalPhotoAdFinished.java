/*
 * Callback interface with one no-argument method, onFinished, returning nothing.
 */
package com.caldabex.dravkjofate.FramesModel;

public interface RoyalPhotoAdFinished {
    void onFinished();
}
