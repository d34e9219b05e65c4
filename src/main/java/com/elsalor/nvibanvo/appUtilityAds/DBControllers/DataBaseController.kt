/*
 * Top-level helpers that write and read four Realm record types through a Realm the caller has
 * already opened. Each add function upserts one object by its primary key inside a transaction.
 * Each read function queries, then copies the results into a plain ArrayList, so the returned
 * objects are detached and stay usable after the Realm closes. Most errors are printed and
 * swallowed, so a failed write is silent and a failed read gives an empty list or the fallback
 * string.
 */
package com.elsalor.nvibanvo.appUtilityAds.DBControllers

import com.elsalor.nvibanvo.appUtilityAds.DatabaseUtility.TableAdvertisement
import com.elsalor.nvibanvo.appUtilityAds.DatabaseUtility.TableAppSetUp
import com.elsalor.nvibanvo.appUtilityAds.DatabaseUtility.TableFakeVideo
import com.elsalor.nvibanvo.appUtilityAds.DatabaseUtility.TableTags

import io.realm.Realm
import io.realm.Sort

fun addRowIntoTableSetUp(realm: Realm, versionTable: TableAppSetUp) {

    try {
        // insertOrUpdate overwrites a row with the same primary key instead of throwing on
        // duplicates.
        realm.executeTransaction { realm1 -> realm1.insertOrUpdate(versionTable) }
    } catch (e: IllegalStateException) {
        e.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }

}

fun getTableSetUp(realm: Realm , id: Int): String {
    // This fallback survives only when the query throws.
    var dataString = "NO_DATA_FOUND"
    try {
        val data= realm.where(TableAppSetUp::class.java).equalTo("ID",id).findFirst()
        // A missing row yields the text "null"
        dataString = data?.DATA.toString()
    } catch (e: IllegalStateException) {
        e.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return dataString
}

fun addRowIntoTableFakeVideo(realm: Realm, tableFakeVideo: TableFakeVideo) {

    try {
        realm.executeTransaction { realm1 -> realm1.insertOrUpdate(tableFakeVideo) }
    } catch (e: IllegalStateException) {
        e.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }

}

fun mRetriveTableFakeVideo(realm: Realm) : ArrayList<TableFakeVideo>{

    val tableFakeVideo = ArrayList<TableFakeVideo>()
    try {

        // parseInt("1") gives 1, so only rows with enable equal to 1 are kept.
        val mTableFakeVideo = realm.where(TableFakeVideo::class.java).equalTo("enable", Integer.parseInt("1")).findAll()
         tableFakeVideo.addAll(realm.copyFromRealm(mTableFakeVideo))
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return tableFakeVideo
}


fun addRowIntoTableTags(realm: Realm, tableTags: TableTags) {
    // The try sits inside the transaction, so a failed insert is caught and the transaction still
    // commits. Errors raised by executeTransaction itself reach the caller.
    realm.executeTransaction { realm1 ->
        try {
            realm1.insertOrUpdate(tableTags)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

fun mRetriveDataTags(realm: Realm) : ArrayList<TableTags> {
    val versionList = ArrayList<TableTags>()
    try {

        // Every tag is returned, ascending by order, with no enable filter.
        val versionDetails   = realm.where(TableTags::class.java).sort("order",Sort.ASCENDING).findAll()
        versionList.addAll(realm.copyFromRealm(versionDetails))

    } catch (e: Exception) {
        e.printStackTrace()
    }

    return versionList
}


fun addRowIntoTableAdvertisement(realm: Realm, tableAdvertisement: TableAdvertisement) {
    realm.executeTransaction { realm1 ->
        try {

            realm1.insertOrUpdate(tableAdvertisement)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

fun mRetriveData(realm: Realm) : ArrayList<TableAdvertisement> {
    val versionList = ArrayList<TableAdvertisement>()
    try {

        // Only advertisements whose ENABLE is 1 are returned.
        val versionDetails   = realm.where(TableAdvertisement::class.java).sort("ENABLE",Sort.DESCENDING).equalTo("ENABLE",Integer.parseInt("1")).findAll()
        versionList.addAll(realm.copyFromRealm(versionDetails))

    } catch (e: Exception) {
        e.printStackTrace()
    }

    return versionList
}
