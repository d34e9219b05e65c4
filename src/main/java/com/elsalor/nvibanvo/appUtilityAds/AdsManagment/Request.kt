/*
 * Chooses the next in-house ad to show. mLoadingData fills a cached row list from Realm, reloading
 * it only while it is empty, and refreshes the shared tags. The first time rows exist, it also
 * builds a shuffled order of row positions. mGetApk then advances the shared cursor mAdsMax
 * through that order round-robin and skips ads for this app or for apps that can already be
 * launched. getApkCount counts consecutive skips so that a full lap of them ends the search with
 * -1.
 */
package com.elsalor.nvibanvo.appUtilityAds.AdsManagment

import android.content.Context
import android.content.Intent
import com.elsalor.nvibanvo.appUtilityAds.DBControllers.mRetriveData
import com.elsalor.nvibanvo.appUtilityAds.DBControllers.mRetriveDataTags
import com.elsalor.nvibanvo.appUtilityAds.DatabaseUtility.TableAdvertisement
import com.elsalor.nvibanvo.appUtilityAds.ExtraClasses.setTags
import io.realm.Realm

lateinit var indices: ArrayList<Int>
const val SEPARATOR = "/"
const val NODE_API = "Node_Api"
private lateinit var customDataResult: ArrayList<TableAdvertisement>
var mAdsMax: Int = 0

fun mLoadingData(context: Context, realm: Realm): TableAdvertisement? {
    // load the ads from the database when nothing is cached yet
    if (!::customDataResult.isInitialized) {
        customDataResult = mRetriveData(realm)
    }
    else
    {
        if (customDataResult.size ==0) {
            customDataResult = mRetriveData(realm)
        }
    }

    // refresh the tags kept in the shared constants
    val tags = mRetriveDataTags(realm)
    setTags(tags)

    // For example, three rows give indices [0, 1, 2], shuffled to something like [2, 0, 1]. Later
    // calls do not reshuffle it here.
    if (customDataResult.size != 0 && !::indices.isInitialized) {
        indices = ArrayList(customDataResult.size)
        for (i in customDataResult.indices) {
            indices.add(i)
        }
        indices.shuffle()
    }

    val index = mGetApk(context)
    // -1 means nothing is cached or every ad was skipped, so the caller gets no ad.
    if (index == -1) return null
    return customDataResult[indices[index]]
}


var getApkCount: Int = 0

// Walks the shuffled ads and returns the next position whose app is not installed yet, or -1 when none is left
private fun mGetApk(context: Context): Int {
    if (::customDataResult.isInitialized && ::indices.isInitialized) {
        if (customDataResult.size == 0) {
            return -1
        } else {
            // Wraps the cursor to 0 after the last position, so the shuffled order repeats.
            if (mAdsMax == customDataResult.size) {
                mAdsMax = 0
            }

            val index = mAdsMax++
            val get = customDataResult[indices[index]].INSTALL
            // Takes everything after the first '=', so a link ending in id=pkg yields pkg. With no
            // '=', indexOf gives -1 and the whole string is used.
            val packageName = get.substring(get.indexOf("=") + 1)

            when {
                // An ad for this app itself, or for an installed app with a launcher entry, is
                // skipped.
                packageName == "com.elsalor.nvibanvo" || getLaunchIntent(context, packageName) != null -> {
                    ++getApkCount
                    // For example, with 3 ads that are all installed, the third skip brings
                    // getApkCount to 3, resets it and returns -1. Recursion therefore never goes
                    // deeper than the ad count.
                    if (getApkCount == customDataResult.size) {
                        getApkCount = 0
                        return -1
                    } else {
                        return mGetApk(context)
                    }
                }
                else -> {
                    // A hit resets the skip counter, so the next search counts a fresh lap.
                    getApkCount = 0
                    return index
                }
            }
        }
    } else {
        return -1
    }

}


private fun getLaunchIntent(context: Context, packageName: String?): Intent? {
    val pm = context.packageManager
    // mGetApk always passes the non-null result of substring, so !! does not throw on that path.
    return pm.getLaunchIntentForPackage(packageName!!)
}

const val FILES = ".json"
const val THIRD = ".com"
const val LinkCompact = "_noheader/"


fun import_s2(): String {
    return "cust_ads"
}

fun import_s4(): String {
    return "fan_nineteen"
}
