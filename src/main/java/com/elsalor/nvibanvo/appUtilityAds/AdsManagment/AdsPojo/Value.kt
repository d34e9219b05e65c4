/*
 * Serializable holder of three string fields, each defaulting to empty.
 */
package com.elsalor.nvibanvo.appUtilityAds.AdsManagment.AdsPojo

import java.io.Serializable

class Value : Serializable {
    var id: String = ""
    var attr: String = ""
    var data: String = ""
}
