/*
 * Gson-mapped record for one element of the ad_chield JSON array.
 */
package com.ralvorio.redcolor.appUtilityAds.AdsManagment.AdsPojo

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so JSON keys that are absent keep "" or 0.
 */
data class ChildData(
    @SerializedName("ad_keyword")
    var adKeyword: String="",
    @SerializedName("ad_token")
    var adToken: String="",
    @SerializedName("adc_date")
    var adcDate: String="",
    @SerializedName("enable")
    var enable: Int=0,
    @SerializedName("version_Id")
    var versionId: String=""
)
