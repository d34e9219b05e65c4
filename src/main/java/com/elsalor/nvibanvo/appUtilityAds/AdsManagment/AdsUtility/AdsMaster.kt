/*
 * Resolves ad network tokens from the live ads configuration stored as JSON in a Realm setup row.
 * builder and builderFacebookId open the "videoCallAdsLoading" preferences, where adsIds keeps
 * each ad type's rotation slot, and hand off to adsIds for a keyword and token pair.
 * getPlacementID reads the row itself and returns the first token for a named ad and network, or
 * the string "null" when there is no row, no match or a parse error.
 */
package com.elsalor.nvibanvo.appUtilityAds.AdsManagment.AdsUtility

import android.content.Context
import android.content.SharedPreferences
import com.elsalor.nvibanvo.appUtilityAds.AdsManagment.AdsPojo.LiveVersionData
import com.elsalor.nvibanvo.appUtilityAds.DBControllers.getTableSetUp
import com.elsalor.nvibanvo.appUtilityAds.ExtraClasses.ROW_ID_LIVE_ADS_RESPONSE
import com.elsalor.nvibanvo.notification.MyApp
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import io.realm.Realm

fun builder(adsName: String, cont: Int, isShow: Boolean): Array<String> {
    val sharedPreferences: SharedPreferences = MyApp.myAppInstant.getSharedPreferences("videoCallAdsLoading", Context.MODE_PRIVATE)
    return adsIds(adsName, sharedPreferences, cont, isShow, false)
}

/**
 * isFacebook is checked first inside adsIds, so the zero count and false isShow passed here play
 * no part.
 */
fun builderFacebookId(adsName: String): Array<String> {
    val sharedPreferences: SharedPreferences = MyApp.myAppInstant.getSharedPreferences("videoCallAdsLoading", Context.MODE_PRIVATE)
    return adsIds(adsName, sharedPreferences, 0, false, true)
}

fun getPlacementID(adsName: String, adsNetworkName: String): String {
    val realmDatabase = Realm.getDefaultInstance()
    try {
        val adsJsonDataBase = getTableSetUp(realmDatabase, ROW_ID_LIVE_ADS_RESPONSE)
        if (adsJsonDataBase != "null" && adsJsonDataBase != "NO_DATA_FOUND") {
            val type = object : TypeToken<ArrayList<LiveVersionData>>() {}.type
            val liveVersionData = Gson().fromJson<ArrayList<LiveVersionData>>(adsJsonDataBase, type)
            for (data in liveVersionData) {
                if (data.admName == adsName) {
                    for (child in data.ad_chield) {
                        if (child.adKeyword == adsNetworkName) {
                            // An entry whose enable is -1 yields nothing even when a child
                            // matches, and the child's own enable flag is never checked here.
                            if (data.enable != -1) {
                                return child.adToken
                            }
                        }
                    }
                }
            }
        }
    } catch (e: JsonSyntaxException) {
        e.printStackTrace()
    } catch (npe: NullPointerException) {
        npe.printStackTrace()
    } finally {
        realmDatabase.close()
    }
    return "null"
}
