/*
 * Realm model for one advertisement, keyed by a string ID. Every text field starts as an empty
 * string, so a new object holds no nulls. mRetriveData returns only rows whose ENABLE is 1.
 */
package com.velsator.kaykro.appUtilityAds.DatabaseUtility

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class TableAdvertisement : RealmObject() {

    /**
     * insertOrUpdate uses this key to replace an existing row, so a new object left with the
     * default empty ID overwrites the row keyed "".
     */
    @PrimaryKey
    private var ID: String

    var ADDDESC: String
    var ADDTITLE: String
    var ICON: String
    var ADVERTISEMENTCUSTOMMULTI: String
    var COLOR: String
    var DOWNLOAD: String
    var INSTALL: String
    var RATING: String
    var REVIEW: String
    var BANNER: String

    // 0 = disable and 1 = enable
    var ENABLE: Int = 0

    var DESIGNPAGE: String
    var DATE: String

    fun getID(): String {
        return ID
    }

    fun setID(ID: String) {
        this.ID = ID
    }

    init {
        ID = ""
        ADDDESC = ""
        ADDTITLE = ""
        ADVERTISEMENTCUSTOMMULTI = ""
        BANNER = ""
        COLOR = ""
        DATE = ""
        DESIGNPAGE = ""
        DOWNLOAD = ""
        ICON = ""
        INSTALL = ""
        RATING = ""
        REVIEW = ""
    }
}
