/*
 * Gson model with the same JSON keys as Version, nesting ChildData entries under ad_chield.
 */
package com.caldabex.dravkjofate.appUtilityAds.AdsManagment.AdsPojo

import com.google.gson.annotations.SerializedName

data class LiveVersionData(
    @SerializedName("ad_chield")
    var ad_chield: List<ChildData> = listOf(),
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
