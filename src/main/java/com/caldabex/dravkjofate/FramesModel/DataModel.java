/*
 * Frame record that Gson maps from the JSON keys FramePath, IsDownloaded, FrameID, thumb and
 * frame, with a getter and setter for each. The fields are package-private, so classes in this
 * package can read them without the accessors. Missing keys leave null, false or 0.
 */
package com.caldabex.dravkjofate.FramesModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DataModel implements Serializable {

    @SerializedName("FramePath")
    String FramePath;

    @SerializedName("IsDownloaded")
    boolean IsDownloaded;

    @SerializedName("FrameID")
    int FrameID;

    /**
     * The JSON key "thumb" is stored in the field named thumbnail.
     */
    @SerializedName("thumb")
    String thumbnail;

    @SerializedName("frame")
    String frame;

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

    public int getFrameID() {
        return FrameID;
    }

    public void setFrameID(int frameID) {
        FrameID = frameID;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getFrame() {
        return frame;
    }

    public void setFrame(String frame) {
        this.frame = frame;
    }

}
