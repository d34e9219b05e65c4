/*
 * Saves and reads Realm rows for the setup, fake video, tag and advertisement tables, each through
 * top-level functions that take the caller's Realm. Writes use insertOrUpdate inside
 * executeTransaction, so a row whose primary key already exists is replaced rather than
 * duplicated. Reads copy results out with copyFromRealm, so the returned lists stay usable after
 * the Realm closes. Errors are printed, not rethrown, and reads then return their default value or
 * an empty list.
 */
package com.caldabex.dravkjofate.appUtilityAds.DBControllers

import com.caldabex.dravkjofate.appUtilityAds.DatabaseUtility.TableAdvertisement
import com.caldabex.dravkjofate.appUtilityAds.DatabaseUtility.TableAppSetUp
import com.caldabex.dravkjofate.appUtilityAds.DatabaseUtility.TableFakeVideo
import com.caldabex.dravkjofate.appUtilityAds.DatabaseUtility.TableTags

import io.realm.Realm
import io.realm.Sort

import java.util.ArrayList

/**
 * Add data into table
 */
fun addRowIntoTableSetUp(
    realm: Realm,
    versionTable: TableAppSetUp
) {
    // Exceptions thrown by the transaction, such as one on a closed Realm, are printed and the row
    // is not saved.
    try {
        realm.executeTransaction { realm1 ->
            realm1.insertOrUpdate(
                versionTable
            )
        }
    } catch (ex: IllegalStateException) {
        ex.printStackTrace()
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}

fun getTableSetUp(realm: Realm, id: Int): String {
    var result = "NO_DATA_FOUND"
    try {
        val dbTableSetUp = realm.where(TableAppSetUp::class.java)
            .equalTo("ID", id)
            .findFirst()
        // If no row has this ID, the safe call yields null and toString gives the text "null"; the
        // default above is returned only when the query throws.
        result = dbTableSetUp?.DATA.toString()
    } catch (e: IllegalStateException) {
        e.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return result
}
/**
 * Add data into table
 */
fun addRowIntoTableFakeVideo(
    realm: Realm,
    tableFakeVideo: TableFakeVideo
) {
    try {
        realm.executeTransaction { realm1 ->
            realm1.insertOrUpdate(
                tableFakeVideo
            )
        }
    } catch (ex: IllegalStateException) {
        ex.printStackTrace()
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}

fun mRetriveTableFakeVideo(realm: Realm): ArrayList<TableFakeVideo> {
    val tableAppData = ArrayList<TableFakeVideo>()
    try {
        val appDataArrayList = realm.where(TableFakeVideo::class.java)
            .equalTo("enable", 1).findAll()
        // Rows start with enable 0, so only rows explicitly set to 1 are returned.
        tableAppData.addAll(realm.copyFromRealm(appDataArrayList))
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return tableAppData
}

fun addRowIntoTableTags(
    realm: Realm,
    tableTags: TableTags
) {
    // Here the try sits inside the transaction, so a failed insert is printed and the transaction
    // still commits, while errors from executeTransaction itself reach the caller.
    realm.executeTransaction { bgRealm ->
        try {
            bgRealm.insertOrUpdate(tableTags)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

fun mRetriveDataTags(realm: Realm): ArrayList<TableTags> {
    val categoryList = ArrayList<TableTags>()
    try {
        val allData =
            realm.where(TableTags::class.java).sort("order", Sort.ASCENDING)
                .findAll()
        categoryList.addAll(realm.copyFromRealm(allData))
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return categoryList
}

fun addRowIntoTableAdvertisement(
    realm: Realm,
    tableAdvertisement: TableAdvertisement
) {
    realm.executeTransaction { bgRealm ->
        try {
            bgRealm.insertOrUpdate(tableAdvertisement)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

fun mRetriveData(realm: Realm): ArrayList<TableAdvertisement> {
    val categoryList = ArrayList<TableAdvertisement>()
    try {
        val allData = realm.where(TableAdvertisement::class.java)
            .sort("ENABLE", Sort.DESCENDING)
            .equalTo("ENABLE", 1)
            .findAll()
        categoryList.addAll(realm.copyFromRealm(allData))
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return categoryList
}
