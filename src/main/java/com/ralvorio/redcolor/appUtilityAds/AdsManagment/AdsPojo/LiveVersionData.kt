/*
 * Gson-mapped record whose JSON keys match Version exactly, including the nested ad_chield list.
 */
package com.ralvorio.redcolor.appUtilityAds.AdsManagment.AdsPojo

import com.google.gson.annotations.SerializedName

/**
 * Unlike Version, the list property keeps the raw JSON name ad_chield; absent keys leave empty
 * defaults.
 */
data class LiveVersionData(
    @SerializedName("ad_chield")
    var ad_chield: List<ChildData> = emptyList(),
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
