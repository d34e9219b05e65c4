/*
 * Realm table of setup rows in which an integer ID maps to a DATA string.
 */
package com.ralvorio.redcolor.appUtilityAds.DatabaseUtility

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class TableAppSetUp : RealmObject(){
    @PrimaryKey
    var ID: Int=1
    var DATA: String="null"
}
