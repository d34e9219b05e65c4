/*
 * Realm model for a tag row keyed by ID, which mRetriveDataTags reads back in ascending order.
 */
package com.caldabex.dravkjofate.appUtilityAds.DatabaseUtility

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/*
 * Pre-Fetch Data Tags
* */

open class TableTags : RealmObject() {
    @PrimaryKey
    var ID: String
    var ids: String
    var attr: String
    /**
     * Sort key; the default 0 sorts before any positive order.
     */
    var order: Int = 0

    init {
        this.ID = ""
        this.ids = ""
        this.attr = ""
    }
}
