/*
 * Realm table of video rows keyed by id; only rows with enable 1 are read back.
 */
package com.ralvorio.redcolor.appUtilityAds.DatabaseUtility

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class TableFakeVideo : RealmObject(){
    @PrimaryKey
    var id: String="null"
    var filename: String="null"
    var enable: Int=0


}
