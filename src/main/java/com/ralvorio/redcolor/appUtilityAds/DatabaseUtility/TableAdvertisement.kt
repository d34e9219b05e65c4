/*
 * Realm table of advertisement rows, each upserted by its string ID; the reader in
 * DataBaseController returns only rows whose ENABLE is 1.
 */
package com.ralvorio.redcolor.appUtilityAds.DatabaseUtility

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class TableAdvertisement : RealmObject() {
    @PrimaryKey
    var ID: String=""
    var ADDDESC: String=""
    var ADDTITLE: String=""
    var ADVERTISEMENTCUSTOMMULTI: String=""
    var BANNER: String=""
    var COLOR: String=""
    var DATE: String=""
    var DESIGNPAGE: String=""
    var DOWNLOAD: String=""
    var ENABLE: Int=0
    var ICON: String=""
    var INSTALL: String=""
    var RATING: String=""
    var REVIEW: String=""

}
