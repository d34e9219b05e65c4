/*
 * One entry of the "frames" array, using the same JSON keys as DataModel: frame and thumb, plus
 * FrameID, FramePath and IsDownloaded. Only frame and thumb are private. The other three are
 * package-private and stay 0, null and false when their keys are absent. toString shows only thumb
 * and frame.
 */
package com.caldabex.dravkjofate.FramesModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Frames implements Serializable
{
    @SerializedName("frame")
    private String frame;

    @SerializedName("thumb")
    private String thumb;


    @SerializedName("FrameID")
    int FrameID;

    @SerializedName("FramePath")
    String FramePath;

    @SerializedName("IsDownloaded")
    boolean IsDownloaded;

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getFrame() {
        return frame;
    }

    public void setFrame(String frame) {
        this.frame = frame;
    }


    public int getFrameID() {
        return FrameID;
    }

    public void setFrameID(int frameID) {
        FrameID = frameID;
    }


    public String getFramePath() {
        return FramePath;
    }

    public void setFramePath(String framePath) {
        FramePath = framePath;
    }


    public boolean isDownloaded() {
        return IsDownloaded;
    }

    public void setDownloaded(boolean downloaded) {
        IsDownloaded = downloaded;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [thumb = "+thumb+", frame = "+frame+"]";
    }
}
