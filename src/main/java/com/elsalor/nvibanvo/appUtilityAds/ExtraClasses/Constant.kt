/*
 * Holds the shared string keys, Realm row ids and mutable globals used by the ad code, plus
 * getFailedOptionAds. That function reads the ad list that getVersionCommonMethods stores under
 * ROW_ID_LIVE_ADS_RESPONSE and returns the Google token for a named placement. A parse error, a
 * null, or no match gives NO_DATA_FOUND.
 */
package com.elsalor.nvibanvo.appUtilityAds.ExtraClasses

import com.elsalor.nvibanvo.appUtilityAds.AdsManagment.AdsPojo.LiveVersionData
import com.elsalor.nvibanvo.appUtilityAds.DBControllers.getTableSetUp
import com.elsalor.nvibanvo.appUtilityAds.DatabaseUtility.TableTags
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import io.realm.Realm

var APP_ASSET_LOCATION: String = ""
const val ASSERT_LOCATION = "custom_ads"
const val LARGE_BANNER = "Large_Banner"
const val LARGE_NATIVE = "Large_Native"
const val HTML_BACKGROUNDS_COLORS =
    "background-color:#272727;border-radius: 0px;text-decoration: none;"
const val ALTERNATIVE = "ALTERNATIVE"
const val DEFAULT = "DEFAULT"
const val CUSTOM_ADS = "CUSTOM"
const val NO_DATA_FOUND = "NO_DATA_FOUND"
const val BOTTOM_BANNER = "Bottom_Banner"
const val ADS_ADEPTIVE_BANNER = "Adeptive_Banner"

const val ExitScreen = "ExitScreen"
const val ACTIVITY_SPLSH_AD = "Splsh_ad"
const val ACTIVITY_FULL_SCREEN = "Full_Screen"

const val ADS_GOOGLE = "Google"
const val ADS_FACEBOOK = "Facebook"
const val ADS_IRON_SOURCE = "Ironsrc"
const val ADS_FACEBOOK_NATIVE_TAMPLATE = "Facebook_Native_Tamplate"
const val ADS_GOOGLE_NATIVE_TAMPLATE = "Google_Native_Tamplate"
const val ADS_UNITY = "Unity"

var APP_DATABASE_STRING = "b"
const val REALM_DATABASE_NAME = "mpl_3_guide_five.realm"
const val ADS_URL_EXTRA = "adsUrl"
const val ADS_DATA_EXTRA = "adsData"
/**
 * These are row ids for the table set-up helpers, and getVersionCommonMethods stores its four
 * config values under rows 3 to 6.
 */
const val ROW_ID_CONNECTION = 1
const val ROW_ID_INSTALL_TACK_VERSION = 2
const val ROW_ID_LIVE_ADS_RESPONSE = 3
const val ROW_ID_GAME = 4
const val ROW_ID_GAME_2 = 5
const val ROW_ID_UNITY = 6
var ADS_ID = ""
const val CID = "cid"
const val DEFAULT_FALLBACK_USER_ID = "userId"
var count = 1
const val SHARED_PERF = "videoCallAdsLoading"
const val BRODCASTRECIVER_NAME = "name_filter"

const val HIGH = 100
const val MID = 500

/**
 * Reading this before it is assigned throws UninitializedPropertyAccessException.
 */
lateinit var tags: ArrayList<TableTags>

var DEFAULT_IRON_SOURCE_KEY = ""

var IsFacebook = false

/**
 * Finds the first entry whose admName equals AdName, then returns the adToken of its first child
 * whose adKeyword is "Google". For a stored list [{admName:"Full_Screen",
 * ad_chield:[{adKeyword:"Facebook"},{adKeyword:"Google", adToken:"t1"}]}] and AdName
 * "Full_Screen", the result is "t1".
 */
fun getFailedOptionAds(AdName: String): String {
    var realm = Realm.getDefaultInstance()
    try {
        var liveAdsResponse = getTableSetUp(realm, ROW_ID_LIVE_ADS_RESPONSE)
        // Stored text equal to "null" or NO_DATA_FOUND is not parsed and falls through to the
        // NO_DATA_FOUND return.
        if (liveAdsResponse != "null" && liveAdsResponse != NO_DATA_FOUND) {
            val type = object : TypeToken<ArrayList<LiveVersionData>>() {

            }.type

            var liveVersionData = Gson().fromJson<ArrayList<LiveVersionData>>(liveAdsResponse, type)

            liveVersionData.forEach {
                if (it.admName == AdName) {
                    it.ad_chield.forEach {
                        if (it.adKeyword == "Google") {
                            // This return leaves the whole function from inside the inline forEach
                            // lambdas, and the finally block still closes the Realm.
                            return it.adToken
                        }
                    }
                }

            }

        }
    } catch (e: JsonSyntaxException) {

    } catch (e: NullPointerException) {

    } finally {
        realm.close()
    }
    return NO_DATA_FOUND

}
