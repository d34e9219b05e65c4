/*
 * Thin entry points over the ad configuration stored in Realm. builder and builderFacebookId open
 * the shared "videoCallAdsLoading" preferences file and pass everything to adsIds, which returns a
 * [network name, token] pair. getPlacementID parses the same stored row, ROW_ID_LIVE_ADS_RESPONSE,
 * itself to find the token for one named network. Both paths read that same row, so they agree on
 * the configuration.
 */
package com.caldabex.dravkjofate.appUtilityAds.AdsManagment.AdsUtility

import android.content.Context
import com.caldabex.dravkjofate.appUtilityAds.AdsManagment.AdsPojo.LiveVersionData
import com.caldabex.dravkjofate.appUtilityAds.DBControllers.getTableSetUp
import com.caldabex.dravkjofate.appUtilityAds.ExtraClasses.ROW_ID_LIVE_ADS_RESPONSE
import com.caldabex.dravkjofate.notification.MyApp
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import io.realm.Realm
import java.lang.reflect.Type
import java.util.ArrayList

/**
 * cont and isShow pass straight through. The preferences file is where adsIds keeps its rotation
 * slot for each ad name, so a slot only carries over between calls that use this same file name.
 */
fun builder(adsName: String, cont: Int, isShow: Boolean): Array<String> {
    val loadAdsSharedPreferences = MyApp.myAppInstant
        .getSharedPreferences("videoCallAdsLoading", Context.MODE_PRIVATE)
    return adsIds(adsName, loadAdsSharedPreferences, cont, isShow, false)
}

/**
 * cont 0 and isShow false have no effect here. adsIds tests isFacebook first, and then either
 * returns an enabled child named "Facebook" or moves on to the next group.
 */
fun builderFacebookId(adsName: String): Array<String> {
    val loadAdsSharedPreferences = MyApp.myAppInstant
        .getSharedPreferences("videoCallAdsLoading", Context.MODE_PRIVATE)
    return adsIds(adsName, loadAdsSharedPreferences, 0, false, true)
}

fun getPlacementID(adsName: String, adsNetworkName: String): String {
    val realm = Realm.getDefaultInstance()
    try {
        val mAdsData: String = getTableSetUp(realm, ROW_ID_LIVE_ADS_RESPONSE)
        // The stored row can hold these two marker strings in place of JSON; both end the lookup
        // early.
        if (mAdsData == "null" || mAdsData == "NO_DATA_FOUND") {
            return "null"
        }
        val myType: Type = object : TypeToken<ArrayList<LiveVersionData>?>() {}.type
        val liveVersionDataList: ArrayList<LiveVersionData> = Gson().fromJson(mAdsData, myType)

        for (data in liveVersionDataList) {
            if (data.admName == adsName) {
                for (chield in data.ad_chield) {
                    val adNames = chield.adKeyword
                    if (adNames == adsNetworkName) {
                        // Only the group's enable flag is tested here, not the child's. A group at
                        // -1 is passed over, and the search goes on to any later group with the
                        // same name.
                        if (data.enable != -1) {
                            return chield.adToken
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
    // Reached when nothing matches and after a parse or null failure. Callers get the text "null",
    // not a Kotlin null, so they must compare against that string.
    return "null"
}
