/*
 * Realm model for a video file entry keyed by id. mRetriveTableFakeVideo returns only rows whose
 * enable is 1.
 */
package com.elsalor.nvibanvo.appUtilityAds.DatabaseUtility

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

 open class TableFakeVideo : RealmObject() {
    @PrimaryKey
     var id: String = ""
     var filename: String = ""
     var enable: Int = 0

    init {
        id = "null"
        filename = "null"
    }
}
