/*
 * Root object that Gson fills from the ad JSON; its single field takes the top-level "Apps"
 * object, from which AdsInit reads the Category list.
 */
package com.caldabex.dravkjofate.FramesModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdData implements Serializable
{
    @SerializedName("Apps")
    private Apps Apps;

    public Apps getApps ()
    {
        return Apps;
    }

    public void setApps (Apps Apps)
    {
        this.Apps = Apps;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [Apps = "+Apps+"]";
    }
}
