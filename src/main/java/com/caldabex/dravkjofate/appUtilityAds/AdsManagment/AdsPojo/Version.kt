/*
 * Gson model whose keys match LiveVersionData, reading ad_chield into the adChield list of
 * ChildData.
 */
package com.caldabex.dravkjofate.appUtilityAds.AdsManagment.AdsPojo

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so absent keys yield empty strings, an empty list and zero.
 */
data class Version(
    @SerializedName("ad_chield")
    var adChield: List<ChildData> = listOf(),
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
