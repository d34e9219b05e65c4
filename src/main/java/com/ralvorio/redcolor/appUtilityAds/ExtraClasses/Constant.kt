/*
 * Holds the shared keys, row ids, ad network names and mutable globals used across the ad code,
 * plus one lookup over stored ad configuration. getFailedOptionAds opens the default Realm and
 * reads the text kept under ROW_ID_LIVE_ADS_RESPONSE. It parses that text with Gson as a list of
 * LiveVersionData and returns the token of the first Google child of the named ad. The var fields
 * are process-wide state that other code assigns at runtime, so the values here are only starting
 * values.
 */
package com.ralvorio.redcolor.appUtilityAds.ExtraClasses

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.ralvorio.redcolor.appUtilityAds.AdsManagment.AdsPojo.LiveVersionData
import com.ralvorio.redcolor.appUtilityAds.DBControllers.getTableSetUp
import com.ralvorio.redcolor.appUtilityAds.DatabaseUtility.TableTags
import io.realm.Realm

const val CID = "cid"
const val ADS_DATA_EXTRA = "adsData"
const val ADS_URL_EXTRA = "adsUrl"


const val ADS_ADEPTIVE_BANNER = "Adeptive_Banner"
const val DEFAULT_FALLBACK_USER_ID = "userId"
const val DEFAULT = "DEFAULT"
const val ALTERNATIVE = "ALTERNATIVE"

/**
 * Fixed row ids for the setup table; a value is written and read back under the same number, so
 * each kind of data needs its own id.
 */
const val ROW_ID_INSTALL_TACK_VERSION = 2
const val ROW_ID_LIVE_ADS_RESPONSE = 3
const val ROW_ID_GAME = 4
const val ROW_ID_GAME_2 = 5
const val ROW_ID_UNITY = 6
const val ROW_ID_CONNECTION = 1
const val REALM_DATABASE_NAME = "mpl_3_guide_five.realm"

var APP_ASSET_LOCATION =""
const val ASSERT_LOCATION = "custom_ads"
const val SHARED_PERF = "videoCallAdsLoading"

const val HIGH = 100
const val MID = 500
var APP_DATABASE_STRING = "b"
var ADS_ID = ""


var DEFAULT_IRON_SOURCE_KEY=""


var IsFacebook =false

const val ADS_FACEBOOK_NATIVE_TAMPLATE = "Facebook_Native_Tamplate"
const val ADS_GOOGLE_NATIVE_TAMPLATE = "Google_Native_Tamplate"

/**
 * Declared lateinit, so reading it before some code assigns it throws
 * UninitializedPropertyAccessException.
 */
lateinit var tags: ArrayList<TableTags>

const val NO_DATA_FOUND = "NO_DATA_FOUND"
const val ADS_FACEBOOK = "Facebook"
const val ADS_IRON_SOURCE = "Ironsrc"
const val ADS_GOOGLE = "Google"
const val ADS_UNITY = "Unity"

fun getFailedOptionAds(AdName : String): String {
    val defaultInstance = Realm.getDefaultInstance()
    try {
        val appSetUp = getTableSetUp(defaultInstance, ROW_ID_LIVE_ADS_RESPONSE)
        // The stored text is checked against both the literal text "null" and NO_DATA_FOUND;
        // either one skips parsing and falls through to return NO_DATA_FOUND.
        if(appSetUp !="null" && appSetUp!= NO_DATA_FOUND){
            val liveVersionDataList =   Gson().fromJson<ArrayList<LiveVersionData>>(appSetUp, object : TypeToken<ArrayList<LiveVersionData>>() {}.type)
            for ( data in liveVersionDataList){
                if(data.admName == AdName){
                    for (uy in data.ad_chield){
                        // Only a child whose adKeyword is exactly "Google" is returned; if the
                        // named ad has none, the loop moves on to later entries with the same
                        // admName.
                        if(uy.adKeyword == "Google"){
                            return uy.adToken
                        }
                    }
                }
            }
        }
    }catch (e : JsonSyntaxException){

    }catch (e: NullPointerException){

    } finally {
        // Closing in finally releases the Realm instance on every path, including the early return
        // and the silently caught parse and null errors.
        defaultInstance.close()
    }
    return NO_DATA_FOUND
}

const val HTML_BACKGROUNDS_COLORS = "background-color:#272727;border-radius: 0px;text-decoration: none;"
var count =1


const val BOTTOM_BANNER = "Bottom_Banner"
const val LARGE_BANNER = "Large_Banner"
const val LARGE_NATIVE = "Large_Native"

const val ACTIVITY_SPLSH_AD = "Splsh_ad"
const val ExitScreen = "ExitScreen"
const val ACTIVITY_FULL_SCREEN = "Full_Screen"


const val CUSTOM_ADS = "CUSTOM"


const val BRODCASTRECIVER_NAME = "name_filter"
