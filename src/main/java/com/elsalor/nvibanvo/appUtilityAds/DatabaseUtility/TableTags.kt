/*
 * Realm model for a tag keyed by ID. mRetriveDataTags returns all tags sorted ascending by order.
 */
package com.elsalor.nvibanvo.appUtilityAds.DatabaseUtility

import io.realm.RealmObject

open class TableTags : RealmObject() {
    @io.realm.annotations.PrimaryKey
    var ID: String = ""
    var attr: String = ""
    var ids: String = ""
    var order: Int = 0

    init {
        ID = ""
        attr = ""
        ids = ""
    }
}
