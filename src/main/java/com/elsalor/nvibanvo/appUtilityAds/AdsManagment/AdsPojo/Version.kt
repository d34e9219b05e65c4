/*
 * Gson-mapped version record holding metadata strings, an integer enable flag and a list of
 * ChildData children.
 */
package com.elsalor.nvibanvo.appUtilityAds.AdsManagment.AdsPojo

import com.google.gson.annotations.SerializedName

/**
 * It uses the same JSON keys as LiveVersionData, but the child list property is named adChield.
 */
data class Version(

    @SerializedName("ad_chield")
    var adChield: List<ChildData> = emptyList(),

    @SerializedName("adm_date")
    var admDate: String = "",

    @SerializedName("adm_name")
    var admName: String = "",

    @SerializedName("count")
    var count: String = "",

    @SerializedName("enable")
    var enable: Int = 0,

    @SerializedName("version_Id")
    var versionId: String = ""
)
