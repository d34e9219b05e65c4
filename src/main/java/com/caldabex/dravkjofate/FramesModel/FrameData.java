/*
 * Wrapper that Gson fills from a JSON object whose "frames" array becomes a list of Frames; the
 * list stays null when the key is missing.
 */
package com.caldabex.dravkjofate.FramesModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FrameData implements Serializable
{
    @SerializedName("frames")
    private ArrayList<Frames> frames;

    public ArrayList<Frames> getFrames ()
    {
        return frames;
    }

    public void setFrames (ArrayList<Frames> frames)
    {
        this.frames = frames;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [frames = "+frames+"]";
    }
}
