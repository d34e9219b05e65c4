/*
 * Resolves ad identifiers from the live ad configuration, a JSON array of placements stored in
 * Realm under ROW_ID_LIVE_ADS_RESPONSE. builder and builderFacebookId open the
 * "videoCallAdsLoading" preferences and pass them to adsIds, which picks the network and token;
 * they differ only in the flags they pass. getPlacementID reads the same JSON itself to find one
 * network's token under one placement. Each lookup opens its own Realm instance and closes it in
 * finally.
 */
package com.ralvorio.redcolor.appUtilityAds.AdsManagment.AdsUtility

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.ralvorio.redcolor.appUtilityAds.AdsManagment.AdsPojo.LiveVersionData
import com.ralvorio.redcolor.appUtilityAds.DBControllers.getTableSetUp
import com.ralvorio.redcolor.appUtilityAds.ExtraClasses.ROW_ID_LIVE_ADS_RESPONSE
import com.ralvorio.redcolor.notification.MyApp
import io.realm.Realm
import java.util.ArrayList

/**
 * Returned by setDefaultData when there is no usable configuration; also compared against what
 * getTableSetUp returns.
 */
const val DEFAULT = "DEFAULT"
const val NO_DATA_FOUND = "NO_DATA_FOUND"

const val ALTERNATIVE = "ALTERNATIVE"
const val CUSTOM = "CUSTOM"


/**
 * With isShow false, adsIds compares cont with the placement's count and returns NO_DATA_FOUND
 * while count exceeds cont; with isShow true, count is not checked.
 */
fun builder(adsName: String, cont: Int, isShow: Boolean): Array<String?> {
    val sharedPreferences = MyApp.myAppInstant.getSharedPreferences("videoCallAdsLoading", Context.MODE_PRIVATE)
    return adsIds(adsName, sharedPreferences, cont, isShow, false)
}

/**
 * Passes isFacebook true, so cont and isShow have no effect and only an enabled child named
 * "Facebook" can be returned.
 */
fun builderFacebookId(adsName: String): Array<String?> {
    val sharedPreferences = MyApp.myAppInstant.getSharedPreferences("videoCallAdsLoading", Context.MODE_PRIVATE)
    return adsIds(adsName, sharedPreferences, 0, false, true)
}

/**
 * Returns the token of the first child, in JSON order, whose adKeyword equals adsNetworkName under
 * a placement named adsName whose enable is not -1. The child's own enable is not checked. If
 * nothing matches or parsing fails, it returns the string "null".
 */
fun getPlacementID(adsName: String, adsNetworkName: String): String {

    val realm = Realm.getDefaultInstance()
    try {
        val mGeneralAds = getTableSetUp(realm, ROW_ID_LIVE_ADS_RESPONSE)
        // Both the string "null" and NO_DATA_FOUND mean no configuration is stored, so parsing is
        // skipped.
        if (mGeneralAds != "null" && mGeneralAds != NO_DATA_FOUND) {
            val mLiveData: ArrayList<LiveVersionData> = Gson().fromJson(
                mGeneralAds,
                object : TypeToken<ArrayList<LiveVersionData?>?>() {}.type
            )
            for (ld in mLiveData) {
                if (ld.admName == adsName) {
                    for (child in ld.ad_chield) {
                        if (child.adKeyword == adsNetworkName) {
                            if (ld.enable != -1) {
                                return child.adToken
                            }
                        }
                    }
                }
            }
        }
    } catch (e: JsonSyntaxException) {
        e.printStackTrace()
    } catch (e: NullPointerException) {
        e.printStackTrace()
    } finally {
        realm.close()
    }
    return "null"
}
