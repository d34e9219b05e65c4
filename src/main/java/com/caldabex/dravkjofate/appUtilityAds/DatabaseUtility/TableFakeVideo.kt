/*
 * Realm model for a video entry with a string primary key, a file name and an enable flag, kept in
 * private fields behind explicit getters and setters.
 */
package com.caldabex.dravkjofate.appUtilityAds.DatabaseUtility

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class TableFakeVideo : RealmObject() {
    @PrimaryKey
    private var id: String
    private var filename: String
    /**
     * Starts at 0, so mRetriveTableFakeVideo skips the row until setEnable(1) is called.
     */
    private var enable = 0

    init {
        this.id = "null"
        this.filename = "null"
    }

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
}
