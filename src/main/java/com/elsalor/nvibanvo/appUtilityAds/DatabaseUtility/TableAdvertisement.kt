/*
 * Realm model for one advertisement, keyed by the ID string, so saving again with the same ID
 * replaces the row. All fields are text except ENABLE, and mRetriveData returns only rows where
 * ENABLE is 1. The init block resets the text fields to empty.
 */
package com.elsalor.nvibanvo.appUtilityAds.DatabaseUtility

import io.realm.RealmObject

open class TableAdvertisement : RealmObject() {
    @io.realm.annotations.PrimaryKey
    var ID:String=""
    var ADDTITLE:String=""
    var ADDDESC:String=""
    var REVIEW:String=""
    var BANNER:String=""
    var ADVERTISEMENTCUSTOMMULTI:String=""
    var RATING:String=""
    var ICON:String=""
    var DOWNLOAD:String=""
    var INSTALL:String=""
    var COLOR:String=""
    var DESIGNPAGE:String=""
    var DATE:String=""
    var ENABLE:Int=0

    init {
        ID=""
        ADDDESC=""
        ADDTITLE=""
        ADVERTISEMENTCUSTOMMULTI=""
        BANNER=""
        COLOR=""
        DATE=""
        DESIGNPAGE=""
        DOWNLOAD=""
        ICON=""
        INSTALL=""
        RATING=""
        REVIEW=""
    }
}
