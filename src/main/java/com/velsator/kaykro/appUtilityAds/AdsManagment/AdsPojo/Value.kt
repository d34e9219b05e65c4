/*
 * Serializable holder for three mutable strings that default to empty.
 */
package com.velsator.kaykro.appUtilityAds.AdsManagment.AdsPojo

import java.io.Serializable

class Value : Serializable {
        var id: String = ""
        var attr: String = ""
        var data: String = ""

        constructor() {

        }
}
