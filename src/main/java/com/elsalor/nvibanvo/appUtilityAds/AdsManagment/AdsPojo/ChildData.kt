/*
 * Gson-mapped record for one child entry under a version; every field has a default, so absent
 * JSON keys leave empty strings or zero.
 */
package com.elsalor.nvibanvo.appUtilityAds.AdsManagment.AdsPojo

import com.google.gson.annotations.SerializedName

data class ChildData(

    @SerializedName("ad_keyword")
    var adKeyword: String = "",

    @SerializedName("ad_token")
    var adToken: String = "",

    @SerializedName("adc_date")
    var adcDate: String = "",

    @SerializedName("enable")
    var enable: Int = 0,

    @SerializedName("version_Id")
    var versionId: String = ""

)
