/*
 * Reads and writes the app's Realm tables. Each add function upserts one object in a write
 * transaction, and each retrieve function queries a table and returns copies in an ArrayList. The
 * caller supplies the Realm instance and keeps ownership of it. Errors are printed and swallowed,
 * so a failed read returns an empty list or a default string, and a failed write does nothing
 * visible.
 */
package com.velsator.kaykro.appUtilityAds.DBControllers

import com.velsator.kaykro.appUtilityAds.DatabaseUtility.TableAdvertisement
import com.velsator.kaykro.appUtilityAds.DatabaseUtility.TableAppSetUp
import com.velsator.kaykro.appUtilityAds.DatabaseUtility.TableFakeVideo
import com.velsator.kaykro.appUtilityAds.DatabaseUtility.TableTags

import io.realm.Realm
import io.realm.Sort

fun addRowIntoTableSetUp(realm: Realm, versionTable: TableAppSetUp) {
    try {
        // insertOrUpdate replaces any stored row that has the same primary key, so saving twice
        // with one ID leaves a single row.
        realm.executeTransaction { r -> r.insertOrUpdate(versionTable) }
    } catch (e: IllegalStateException) {
        e.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }

}


fun getTableSetUp(realm: Realm, id: Int): String {
    // Returned only when the query throws; otherwise the value comes from the row lookup below.
    var file = "NO_DATA_FOUND"
    try {
        val buffer = realm.where(TableAppSetUp::class.java).equalTo("ID", id).findFirst()
        // a missing row yields the text "null"
        file = buffer?.getDATA().toString()
    } catch (e: IllegalStateException) {
        e.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return file
}

fun addRowIntoTableFakeVideo(realm: Realm, tableFakeVideo: TableFakeVideo) {
    try {
        realm.executeTransaction { r -> r.insertOrUpdate(tableFakeVideo) }
    } catch (e: IllegalStateException) {
        e.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }

}

/**
 * @return all enabled fake videos
 */

fun mRetriveTableFakeVideo(realm: Realm): ArrayList<TableFakeVideo> {
    val buffer = ArrayList<TableFakeVideo>()

    try {
        // Only rows whose enable is exactly 1 are returned; 0 or any other value is left out.
        val resultTemp = realm.where(TableFakeVideo::class.java).equalTo("enable",
                1).findAll()

        // copyFromRealm gives unmanaged copies. The list stays usable after the Realm closes, but
        // edits to it are not saved.
        buffer.addAll(realm.copyFromRealm(resultTemp))
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return buffer
}

fun addRowIntoTableTags(realm: Realm, tableTags: TableTags) {
    // Here the try sits inside the transaction. An insert error is printed and the transaction
    // still commits, while errors thrown by executeTransaction itself reach the caller.
    realm.executeTransaction { realmTemp ->
        try {
            realmTemp.insertOrUpdate(tableTags)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

fun mRetriveDataTags(realm: Realm): ArrayList<TableTags> {
    val buffer = ArrayList<TableTags>()

    try {
        val resultTemp = realm.where(TableTags::class.java)
                .sort("order", Sort.ASCENDING).findAll()

        buffer.addAll(realm.copyFromRealm(resultTemp))
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return buffer
}

fun addRowIntoTableAdvertisement(realm: Realm, tableAdvertisement: TableAdvertisement) {
    realm.executeTransaction { realmTemp ->
        try {
            realmTemp.insertOrUpdate(tableAdvertisement)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

fun mRetriveData(realm: Realm): ArrayList<TableAdvertisement> {
    val buffer = ArrayList<TableAdvertisement>()
    try {
        // Keeps only rows with ENABLE equal to 1, so advertisements set to 0 are never returned.
        val resultTemp = realm.where(TableAdvertisement::class.java)
                .sort("ENABLE", Sort.DESCENDING).equalTo("ENABLE", 1).findAll()
        buffer.addAll(realm.copyFromRealm(resultTemp))
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return buffer
}
