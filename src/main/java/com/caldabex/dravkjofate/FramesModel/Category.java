/*
 * Plain data holder that Gson fills from JSON for one in-house ad entry. It exposes five string
 * fields through getters only, with no setters, and implements Serializable so an entry can be
 * written to a Bundle or an object stream.
 */
package com.caldabex.dravkjofate.FramesModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One in-house ad of the list under "Category". Image names are relative to SS_Primary.
 */
public class Category implements Serializable
{
    @SerializedName("app_package")
    private String app_package;

    @SerializedName("app_name")
    private String app_name;

    @SerializedName("app_content")
    private String app_content;

    @SerializedName("app_image")
    private String app_image;

    @SerializedName("app_banner")
    private String app_banner;

    public String getApp_package() {
        return app_package;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getApp_content() {
        return app_content;
    }

    public String getApp_image() {
        return app_image;
    }

    public String getApp_banner() {
        return app_banner;
    }
}
