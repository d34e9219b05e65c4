/*
 * Gson-mapped version record holding metadata plus a list of ChildData entries.
 */
package com.ralvorio.redcolor.appUtilityAds.AdsManagment.AdsPojo

import com.google.gson.annotations.SerializedName

/**
 * The "ad_chield" key maps to adChield, which defaults to an empty list when the key is missing.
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
