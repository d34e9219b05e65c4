/*
 * Realm model for a tag keyed by a string ID. mRetriveDataTags sorts by order ascending, so a tag
 * left at 0 comes before any tag with a higher order.
 */
package com.velsator.kaykro.appUtilityAds.DatabaseUtility

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class TableTags : RealmObject() {
    @PrimaryKey
    private var ID: String

    var attr: String
    var ids: String
    var order: Int = 0

    fun getID(): String {
        return ID
    }

    fun setID(ID: String) {
        this.ID = ID
    }

    init {
        this.ID = ""
        attr = ""
        ids = ""
    }
}
