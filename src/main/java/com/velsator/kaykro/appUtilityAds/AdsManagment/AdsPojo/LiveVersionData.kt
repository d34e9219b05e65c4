/*
 * Gson-mapped top-level version record that nests a list of ChildData under "ad_chield". It uses
 * the same JSON keys as Version, so one payload can parse into either class.
 */
package com.velsator.kaykro.appUtilityAds.AdsManagment.AdsPojo

import com.google.gson.annotations.SerializedName

public data class LiveVersionData(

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
