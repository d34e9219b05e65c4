/*
 * Realm table of tags keyed by ID; the reader sorts rows by order ascending.
 */
package com.ralvorio.redcolor.appUtilityAds.DatabaseUtility

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class TableTags : RealmObject(){
    @PrimaryKey
    var ID: String=""
    var attr: String=""
    var ids: String=""
    var order: Int=0
}
