/*
 * Holds app-wide ad settings as top-level constants and mutable globals, plus one lookup that
 * reads the stored live ads response back out of Realm. The ROW_ID values are the IDs given to
 * rows of the setup table: getVersionCommonMethods writes rows 3 to 6, and getFailedOptionAds
 * reads row 3. The ad keyword and name constants are compared with fields of the parsed ad
 * entries.
 */
package com.velsator.kaykro.appUtilityAds.ExtraClasses

import com.velsator.kaykro.appUtilityAds.AdsManagment.AdsPojo.LiveVersionData
import com.velsator.kaykro.appUtilityAds.DBControllers.getTableSetUp
import com.velsator.kaykro.appUtilityAds.DatabaseUtility.TableTags
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import io.realm.Realm

var APP_DATABASE_STRING = "b"

var APP_ASSET_LOCATION = ""
const val REALM_DATABASE_NAME = "mpl_3_guide_five.realm"
const val ASSERT_LOCATION = "custom_ads"
var DEFAULT_IRON_SOURCE_KEY=""
var count = 1
const val ALTERNATIVE = "ALTERNATIVE"
const val DEFAULT = "DEFAULT"
const val CUSTOM_ADS = "CUSTOM"
const val NO_DATA_FOUND = "NO_DATA_FOUND"
const val SHARED_PERF = "videoCallAdsLoading"
/**
 * The same ID is used to write a row and to read it back, so changing a value here moves where
 * that data is stored and looked up.
 */
const val ROW_ID_CONNECTION = 1
const val ROW_ID_INSTALL_TACK_VERSION = 2
const val ROW_ID_LIVE_ADS_RESPONSE = 3
const val ROW_ID_GAME = 4
const val ROW_ID_GAME_2 = 5
const val ROW_ID_UNITY = 6
const val ADS_FACEBOOK = "Facebook"
const val ADS_FACEBOOK_NATIVE_TAMPLATE = "Facebook_Native_Tamplate"
const val ADS_GOOGLE_NATIVE_TAMPLATE = "Google_Native_Tamplate"
const val ADS_GOOGLE = "Google"
const val ADS_UNITY = "Unity"
const val ADS_IRON_SOURCE = "Ironsrc"
const val ADS_ADEPTIVE_BANNER = "Adeptive_Banner"
const val LARGE_BANNER = "Large_Banner"
const val LARGE_NATIVE = "Large_Native"
const val ACTIVITY_SPLSH_AD = "Splsh_ad"
const val ACTIVITY_FULL_SCREEN = "Full_Screen"
const val BOTTOM_BANNER = "Bottom_Banner"
/**
 * Reading this before it is assigned throws UninitializedPropertyAccessException.
 */
lateinit var tags: ArrayList<TableTags>
var IsFacebook:Boolean = false
const val BRODCASTRECIVER_NAME="name_filter"
const val ExitScreen="ExitScreen"
const val  HTML_BACKGROUNDS_COLORS="background-color:#272727;border-radius: 0px;text-decoration: none;"
var ADS_ID = ""
const val CID="cid"
const val DEFAULT_FALLBACK_USER_ID="userId"
// Finds the Google ad token of the named ad in the stored live ads response
fun getFailedOptionAds(AdName:String):String{
    val realm = Realm.getDefaultInstance()
    try {
        // The stored text is only parsed when it is neither the literal "null" nor the
        // NO_DATA_FOUND marker.
        val data = getTableSetUp(realm, ROW_ID_LIVE_ADS_RESPONSE)
        if (data != "null" && data != NO_DATA_FOUND) {
            // The anonymous TypeToken keeps the generic type, so Gson builds a list of
            // LiveVersionData objects and not of raw maps.
            val type =object : TypeToken<ArrayList<LiveVersionData>>() {}.type
            val child = Gson().fromJson<ArrayList<LiveVersionData>>(data, type)
            // The first entry with a matching name that has a Google child wins; a matching entry
            // with no Google child is passed over and the search goes on to later entries.
            for(ch in child){
                if(ch.admName==AdName){
                    for(c in ch.ad_chield){
                        if(c.adKeyword==ADS_GOOGLE){
                            return c.adToken
                        }
                    }

                }
            }
            // Parsing succeeded but nothing matched.
            return NO_DATA_FOUND

        }
    } catch (e: JsonSyntaxException) {
    } catch (e: NullPointerException) {
    } finally {
        // Runs on every exit, including the early return of a token, so the Realm instance is
        // always closed.
        realm.close()
    }
    // Reached when the row is empty or parsing threw one of the caught exceptions.
    return NO_DATA_FOUND
}
const val ADS_DATA_EXTRA = "adsData"
const val ADS_URL_EXTRA = "adsUrl"
const val HIGH=100
const val MID=500
