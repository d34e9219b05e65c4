/*
 * Same JSON shape as LiveVersionData, but the child list is exposed as adChield. Each property has
 * a default, so absent keys keep empty strings, 0 or an empty list.
 */
package com.velsator.kaykro.appUtilityAds.AdsManagment.AdsPojo

import com.google.gson.annotations.SerializedName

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
