/*
 * Realm model for a setup entry keyed by an integer ID. New objects default to ID 1 and DATA
 * "null".
 */
package com.elsalor.nvibanvo.appUtilityAds.DatabaseUtility

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class TableAppSetUp : RealmObject() {
    @PrimaryKey
    var ID:Int=0
    var DATA :String = "null"

    init {
        ID=1
        DATA = "null"
    }
}
