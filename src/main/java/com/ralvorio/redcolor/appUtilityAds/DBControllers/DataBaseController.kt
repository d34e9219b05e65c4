/*
 * Stores and reads Realm rows for four tables. Each add function upserts one object inside a write
 * transaction, and each read function queries one table. Readers copy the results into a fresh
 * ArrayList of detached objects, so the list stays usable after the Realm closes and edits never
 * write back. Errors are printed and swallowed, so callers get an empty list or a fallback string
 * instead of an exception.
 */
package com.ralvorio.redcolor.appUtilityAds.DBControllers

import com.ralvorio.redcolor.appUtilityAds.DatabaseUtility.TableAdvertisement
import com.ralvorio.redcolor.appUtilityAds.DatabaseUtility.TableAppSetUp
import com.ralvorio.redcolor.appUtilityAds.DatabaseUtility.TableFakeVideo
import com.ralvorio.redcolor.appUtilityAds.DatabaseUtility.TableTags

import io.realm.Realm
import io.realm.Sort

import java.util.ArrayList

fun addRowIntoTableSetUp(realm: Realm, versionTable: TableAppSetUp) {
    try {
        realm.executeTransaction(
            object : Realm.Transaction {
                override fun execute(realm1: Realm) {
                    // insertOrUpdate replaces any row with the same primary key, so repeated calls
                    // keep one row per ID.
                    realm1.insertOrUpdate(versionTable)
                }
            })
    } catch (e: IllegalStateException) {
        e.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * A missing row gives the text "null", because toString on a null receiver yields that;
 * "NO_DATA_FOUND" comes back only when the query throws.
 */
fun getTableSetUp(realm: Realm, id: Int): String {
    var data = "NO_DATA_FOUND"
    try {
        val tableAppSetUp = realm.where(TableAppSetUp::class.java).equalTo("ID", id).findFirst()
        data = tableAppSetUp?.DATA.toString()
    } catch (e: IllegalStateException) {
        e.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return data
}


fun addRowIntoTableFakeVideo(realm: Realm, tableFakeVideo: TableFakeVideo) {
    try {
        realm.executeTransaction(
            object : Realm.Transaction {
                override fun execute(realm1: Realm) {
                    realm1.insertOrUpdate(tableFakeVideo)
                }
            })
    } catch (e: IllegalStateException) {
        e.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun mRetriveTableFakeVideo(realm: Realm): ArrayList<TableFakeVideo> {

    val mPlayableAdvertisement = ArrayList<TableFakeVideo>()
    try {
        // Keeps only rows whose enable is 1; rows with 0 or any other value are left out.
        mPlayableAdvertisement.addAll(
            realm.copyFromRealm(
            realm.where(TableFakeVideo::class.java)
                .equalTo("enable", 1)
                .findAll()
        )
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return mPlayableAdvertisement
}


fun addRowIntoTableTags(realm: Realm, tableTags: TableTags) {
    realm.executeTransaction(object : Realm.Transaction {
        override fun execute(realm1: Realm) {
            // The try sits inside the transaction, so a failed insert is printed and the
            // transaction still commits; errors thrown by executeTransaction itself are not caught
            // here.
            try {
                realm1.insertOrUpdate(tableTags)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    })
}

fun mRetriveDataTags(realm: Realm): ArrayList<TableTags> {
    val tableTags = ArrayList<TableTags>()
    try {
        // Tags come back sorted by order ascending: orders 3, 1, 2 are returned as 1, 2, 3.
        tableTags.addAll(
            realm.copyFromRealm(
            realm.where(TableTags::class.java)
                .sort(
                "order",
                Sort.ASCENDING
            )
                .findAll()
        )
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return tableTags
}



fun addRowIntoTableAdvertisement(realm: Realm, tableAdvertisement: TableAdvertisement) {
    realm.executeTransaction(object : Realm.Transaction {
        override fun execute(realm1: Realm) {
            // As in addRowIntoTableTags, a failed insert is caught inside the transaction, which
            // then still commits.
            try {
                realm1.insertOrUpdate(tableAdvertisement)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    })
}

fun mRetriveData(realm: Realm): ArrayList<TableAdvertisement> {
    val advertisements = ArrayList<TableAdvertisement>()
    try {
        // Only rows with ENABLE equal to 1 are kept.
        advertisements.addAll(
            realm.copyFromRealm(
            realm.where(TableAdvertisement::class.java).sort("ENABLE", Sort.DESCENDING)
                .equalTo(
                "ENABLE",
                1
            ).findAll()
        )
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return advertisements
}
