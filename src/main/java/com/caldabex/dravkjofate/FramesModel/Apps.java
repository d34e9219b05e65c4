/*
 * Body of the "Apps" JSON object: the Category list of promoted entries plus two strings,
 * app_content and Ad_flag. Gson leaves a field null when its key is absent. toString prints
 * Category and Ad_flag but leaves out app_content.
 */
package com.caldabex.dravkjofate.FramesModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Apps implements Serializable
{
    /**
     * AdsInit returns this list unchanged and then picks entries from it by index.
     */
    @SerializedName("Category")
    private ArrayList<Category> Category;

    @SerializedName("app_content")
    private String app_content;


    @SerializedName("Ad_flag")
    private String Ad_flag;

    public ArrayList<Category> getCategory ()
    {
        return Category;
    }

    public void setCategory (ArrayList<Category> Category)
    {
        this.Category = Category;
    }

    public String getApp_content() {
        return app_content;
    }

    public void setApp_content(String app_content) {
        this.app_content = app_content;
    }

    public String getAd_flag() {
        return Ad_flag;
    }

    public void setAd_flag(String ad_flag) {
        Ad_flag = ad_flag;
    }
    @Override
    public String toString()
    {
        return "ClassPojo [Category = "+Category+", Ad_flag = "+Ad_flag+"]";
    }

}
