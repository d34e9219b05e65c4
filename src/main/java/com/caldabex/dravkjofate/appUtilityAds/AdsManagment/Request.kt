/*
 * Serves custom ads from a Realm-backed list in a shuffled order, skipping any whose target
 * package can already be launched. mLoadingData loads the list and builds the shuffle once, then
 * mGetApk walks it through the shared cursor mAdsMax and stops after one full pass with no match.
 */
package com.caldabex.dravkjofate.appUtilityAds.AdsManagment

import android.content.Context
import android.content.Intent
import com.caldabex.dravkjofate.appUtilityAds.DBControllers.mRetriveData
import com.caldabex.dravkjofate.appUtilityAds.DBControllers.mRetriveDataTags
import com.caldabex.dravkjofate.appUtilityAds.DatabaseUtility.TableAdvertisement
import com.caldabex.dravkjofate.appUtilityAds.ExtraClasses.setTags
import io.realm.Realm

const val SEPARATOR = "/"
const val THIRD = ".com"
const val NODE_API = "Node_Api"
const val LinkCompact = "_noheader/"
const val FILES = ".json"
/**
 * Built once from the first non-empty load; the list is reloaded only while empty, so its size
 * matches customDataResult.
 */
lateinit var indices: ArrayList<Int>
private lateinit var customDataResult: ArrayList<TableAdvertisement>
var mAdsMax = 0

fun mLoadingData (context: Context, realm: Realm): TableAdvertisement? {

    if (!::customDataResult.isInitialized)
        customDataResult = mRetriveData(realm)
    else if (customDataResult.size == 0)
        customDataResult = mRetriveData(realm)

    setTags(mRetriveDataTags(realm=realm))

    if (customDataResult.size != 0 && !::indices.isInitialized) {
        indices = ArrayList(customDataResult.size)
        for (i in 0 until customDataResult.size)
            indices.add(i)

        indices.shuffle()
    }

    // mGetApk returns a position in indices, so the ad is picked through the shuffle.
    return when (val mCount = mGetApk(context)) {
        -1 -> null
        else -> customDataResult[indices[mCount]]
    }
}

var getApkCount = 0

// Picks the next ad (in shuffled order) whose app is not installed, or -1 when none is left
private fun mGetApk (context: Context): Int {

    if (!::customDataResult.isInitialized || !::indices.isInitialized) return -1
    if (customDataResult.size == 0) return -1
    if (mAdsMax == customDataResult.size) mAdsMax = 0

    val currentPosition = mAdsMax++
    val mAdsData = customDataResult[indices[currentPosition]]
    val mAppPackage = mAdsData.INSTALL
    // The package is taken after the first '=', e.g. "id=com.x.y" gives "com.x.y"; with no '=',
    // indexOf is -1 and the whole string is kept.
    val urlHttp = mAppPackage.indexOf("=")
    val mAppName = mAppPackage.substring(urlHttp + 1)

    // Ads for this app itself or for an installed package are skipped.
    if (mAppName != "com.caldabex.dravkjofate" && getLaunchIntent(context, mAppName) == null) {
        getApkCount = 0
        return currentPosition
    }

    // Counts skips in a row; once it equals the list size every ad was tried, so -1 ends the
    // recursion.
    if (++getApkCount == customDataResult.size) {
        getApkCount = 0
        return -1
    }

    return mGetApk(context)
}

private fun getLaunchIntent (context: Context, packageName: String?): Intent? {
    val packageManager = context.packageManager
    return packageManager.getLaunchIntentForPackage(packageName!!)
}

fun import_s4(): String {
    return "fan_eighteen"
}

fun import_s2(): String {
    return "cust_ads"
}
