/*
 * Picks one stored advertisement to show and skips any ad whose target app already has a launch
 * intent on the device. mLoadingData caches the Realm records, pushes the tags and builds a
 * shuffled order of positions once. mGetApk then walks that order using the shared cursor mAdsMax
 * and the skip counter getApkCount, which both persist between calls.
 */
package com.velsator.kaykro.appUtilityAds.AdsManagment

import android.content.Context
import android.content.Intent
import com.velsator.kaykro.appUtilityAds.DBControllers.mRetriveData
import com.velsator.kaykro.appUtilityAds.DBControllers.mRetriveDataTags
import com.velsator.kaykro.appUtilityAds.DatabaseUtility.TableAdvertisement
import com.velsator.kaykro.appUtilityAds.ExtraClasses.setTags
import io.realm.Realm
import java.util.Collections

const val FILES = ".json"
const val LinkCompact = "_noheader/"
const val NODE_API = "Node_Api"
const val SEPARATOR = "/"
const val THIRD = ".com"
lateinit var indices: ArrayList<Int>
var mAdsMax = 0
var getApkCount = 0
private lateinit var customDataResult: java.util.ArrayList<TableAdvertisement>
fun mLoadingData(context: Context, realm: Realm): TableAdvertisement? {
    // Reloads only when the cache is missing or empty, so a non-empty list stays cached and keeps
    // the same size as indices.
    if (!::customDataResult.isInitialized) {
        customDataResult = mRetriveData(realm)
    }else if (customDataResult.size == 0)
    {
        customDataResult = mRetriveData(realm)
    }
    setTags(mRetriveDataTags(realm))
    // The shuffle happens only on the first non-empty load, so later calls reuse one random order;
    // three ads might give [2, 0, 1].
    if (customDataResult.size != 0 && !::indices.isInitialized) {
        indices = ArrayList(customDataResult.size)
        for (myIndex in customDataResult.indices) {
            indices.add(myIndex)
        }
        Collections.shuffle(indices)
    }
    val position=mGetApk(context)
    return if (position!=-1){customDataResult[indices[position]]}else null
}

// Returns the next shuffled position whose app is not installed, or -1 if there is none.
private fun mGetApk(context: Context):Int {
    if(!::customDataResult.isInitialized||!::indices.isInitialized)return -1
    if (customDataResult.size == 0)return -1
    // Wraps the cursor to the first shuffled slot after the last one, so positions cycle.
    if (mAdsMax == customDataResult.size)mAdsMax=0
    // Takes the text after the first "=" in INSTALL, so "...?id=com.example.app" yields
    // "com.example.app".
    val szPackageName = customDataResult[indices[mAdsMax++]].INSTALL.substringAfter("=")
    return if (!szPackageName.equals("com.velsator.kaykro")&&getLaunchIntent(context, szPackageName) == null) {
        getApkCount = 0
       // Subtracts one because the cursor was already advanced when the package was read.
       mAdsMax-1
    } else {
        getApkCount++
        if (getApkCount == customDataResult.size) {
            getApkCount = 0
           -1
        } else {
            mGetApk(context)
        }
    }
}

private fun getLaunchIntent(context: Context, packageName: String): Intent? {
    val pm = context.packageManager
    return pm.getLaunchIntentForPackage(packageName)
}

fun import_s4(): String = "fan_twenty"
fun import_s2(): String = "cust_ads"
