/*
 * Realm model for one advertisement row, keyed by ID, so insertOrUpdate replaces an entry that has
 * the same ID.
 */
package com.caldabex.dravkjofate.appUtilityAds.DatabaseUtility

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class TableAdvertisement : RealmObject() {
    @PrimaryKey
    var ID: String
    var ADDDESC: String
    var ADDTITLE: String
    var BANNER: String
    var COLOR: String
    var DATE: String
    var DESIGNPAGE: String
    var DOWNLOAD: String
    /**
     * mRetriveData returns only rows whose ENABLE is 1, so the default 0 hides a row.
     */
    var ENABLE: Int = 0
    var ICON: String
    var INSTALL: String
    var RATING: String
    var REVIEW: String
    var ADVERTISEMENTCUSTOMMULTI: String

    /**
     * Every text field starts empty rather than null.
     */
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
