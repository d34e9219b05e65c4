/*
 * Realm model for a video file entry with a string id and an enable flag. mRetriveTableFakeVideo
 * lists only rows whose enable is 1, so an entry left at the default 0 is hidden.
 */
package com.velsator.kaykro.appUtilityAds.DatabaseUtility

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class TableFakeVideo : RealmObject() {
    @PrimaryKey
    private var id: String
    private var filename: String
    private var enable: Int = 0

    fun getId(): String {
        return id
    }

    fun setId(id: String) {
        this.id = id
    }

    fun getFilename(): String {
        return filename
    }

    fun setFilename(filename: String) {
        this.filename = filename
    }

    fun getEnable(): Int {
        return enable
    }

    fun setEnable(enable: Int) {
        this.enable = enable
    }

    init {
        // Unsaved entries share the id "null", so saving two without setting ids keeps only the
        // last.
        id = "null"
        filename = "null"

    }
}
