/*
 * Realm model holding one text value per integer key. A new object defaults to key 1 and the text
 * "null", so saving it unchanged overwrites row 1.
 */
package com.velsator.kaykro.appUtilityAds.DatabaseUtility

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class TableAppSetUp : RealmObject() {

    @PrimaryKey
    private var ID: Int

    private var DATA: String

    fun getID() : Int {
        return ID
    }

    fun setID(id: Int) {
        this.ID = id
    }

    fun getDATA() : String{
        return DATA
    }

    fun setDATA(Data: String) {
        this.DATA = Data
    }

    init {
        this.ID = 1
        this.DATA = "null"
    }
}
