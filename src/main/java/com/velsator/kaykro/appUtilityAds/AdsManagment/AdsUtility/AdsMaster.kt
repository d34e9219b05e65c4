/*
 * Looks up ad identifiers in the live ads configuration, a JSON list stored in Realm. builder and
 * builderFacebookId open one private preferences file and hand off to adsIds with different flags,
 * while getPlacementID parses the JSON itself and returns one network's token for a named ad,
 * closing its Realm in finally.
 */
package com.velsator.kaykro.appUtilityAds.AdsManagment.AdsUtility

import android.content.Context
import com.velsator.kaykro.appUtilityAds.AdsManagment.AdsPojo.LiveVersionData
import com.velsator.kaykro.appUtilityAds.DBControllers.getTableSetUp
import com.velsator.kaykro.appUtilityAds.ExtraClasses.ROW_ID_LIVE_ADS_RESPONSE
import com.velsator.kaykro.notification.MyApp
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import io.realm.Realm

fun builder(adsName: String, cont: Int, isShow: Boolean): Array<String> {
    val mPrefs = MyApp.myAppInstant.getSharedPreferences("videoCallAdsLoading", Context.MODE_PRIVATE)
    return adsIds(adsName, mPrefs, cont, isShow, false)
}

fun builderFacebookId(adsName: String): Array<String> {
    val mPrefs = MyApp.myAppInstant.getSharedPreferences("videoCallAdsLoading", Context.MODE_PRIVATE)
    // The 0 and false passed for cont and isShow are never read, because the Facebook branch of
    // adsIds ignores both.
    return adsIds(adsName, mPrefs, 0, false, true)
}

fun getPlacementID(adsName: String, adsNetworkName: String): String {
    val mRealm = Realm.getDefaultInstance()
    try {
        val mAdsData = getTableSetUp(mRealm, ROW_ID_LIVE_ADS_RESPONSE)
        if (mAdsData != "null" && mAdsData != "NO_DATA_FOUND") {
            val mList: ArrayList<LiveVersionData> = Gson().fromJson(mAdsData, object : TypeToken<ArrayList<LiveVersionData>>() {}.type)
            for (data in mList) {
                if (data.admName == adsName) {
                    for (data2 in data.ad_chield) {
                        val keyword = data2.adKeyword
                        if (keyword == adsNetworkName) {
                            // Only the parent entry's enable flag is tested here: -1 hides all of
                            // its children, and a child's own flag has no effect.
                            if (data.enable != -1) {
                                return data2.adToken
                            }
                        }
                    }
                }
            }
        }
    } catch (ex: JsonSyntaxException) {
        ex.printStackTrace()
    } catch (e: NullPointerException) {
        e.printStackTrace()
    } finally {
        mRealm.close()
    }
    // Missing data, a failed parse and no match all give the string "null", not a Kotlin null.
    return "null"
}
