/*
 * Realm model for a setup row whose DATA text getTableSetUp reads by ID; ID defaults to 1 and DATA
 * to "null".
 */
package com.caldabex.dravkjofate.appUtilityAds.DatabaseUtility

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class TableAppSetUp : RealmObject() {
    @PrimaryKey
    var ID: Int
    var DATA: String

    init {
        this.ID = 1
        this.DATA = "null"
    }
}
