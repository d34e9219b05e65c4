/*
 * Serializable holder of three string fields, each starting empty.
 */
package com.caldabex.dravkjofate.appUtilityAds.AdsManagment.AdsPojo

import java.io.Serializable

class Value : Serializable {
    var id: String = ""
    var attr: String = ""
    var data: String = ""
}
