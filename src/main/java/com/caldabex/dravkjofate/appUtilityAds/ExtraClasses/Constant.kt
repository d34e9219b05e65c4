/*
 * Holds the shared constants and mutable globals of the ad code, plus one lookup over the ad
 * configuration saved in the Realm setup table. getFailedOptionAds reads the JSON stored in row
 * ROW_ID_LIVE_ADS_RESPONSE, which getVersionCommonMethods writes from the server's ad_master
 * field. It returns a Google token for a named ad or the NO_DATA_FOUND marker.
 */
package com.caldabex.dravkjofate.appUtilityAds.ExtraClasses

import com.caldabex.dravkjofate.appUtilityAds.AdsManagment.AdsPojo.ChildData
import com.caldabex.dravkjofate.appUtilityAds.AdsManagment.AdsPojo.LiveVersionData
import com.caldabex.dravkjofate.appUtilityAds.DBControllers.getTableSetUp
import com.caldabex.dravkjofate.appUtilityAds.DatabaseUtility.TableTags
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import io.realm.Realm

var IsFacebook = false

/**
 * Returns the adToken of the first "Google" child of the first entry whose admName equals AdName.
 * Later entries with the same name are searched only when an earlier one has no Google child.
 */
fun getFailedOptionAds(AdName:String) :String{
    var ad_text="NO_DATA_FOUND"
    val realm : Realm = Realm.getDefaultInstance()
    try {
        val value = getTableSetUp(realm,ROW_ID_LIVE_ADS_RESPONSE)
        // Both the literal text "null" and the marker count as no stored data, so the fallback is
        // returned.
        if (value.equals("null") || value.equals("NO_DATA_FOUND")) {
        } else {
            val returedList = Gson().fromJson<ArrayList<LiveVersionData>>(value, object : TypeToken<ArrayList<LiveVersionData>>() {}.type)
            for (data in returedList) {
                if (data.admName.equals(AdName)){
                    for (adsdata: ChildData in data.ad_chield){
                        if (adsdata.adKeyword.equals("Google") ){
                            return adsdata.adToken
                        }
                    }
                }
            }
        }
    }catch (j: JsonSyntaxException) {

    }catch (e: NullPointerException){
    } finally {
        // Runs on every path, including the early return from inside the loops, so the Realm
        // instance opened above is always closed.
        realm.close()
    }
    // Reached when nothing matched, or when malformed JSON or a null field threw, since both of
    // those exceptions are swallowed.
    return  ad_text
}

/**
 * These are fixed row ids of the setup table, and getVersionCommonMethods writes rows 3 to 6.
 */
const val ROW_ID_CONNECTION = 1
const val ROW_ID_INSTALL_TACK_VERSION = 2
const val ROW_ID_LIVE_ADS_RESPONSE = 3
const val ROW_ID_GAME=4
const val ROW_ID_GAME_2=5
const val ROW_ID_UNITY=6

const val REALM_DATABASE_NAME="mpl_3_guide_five.realm"
var APP_ASSET_LOCATION=""
var APP_DATABASE_STRING="b"

const val ADS_GOOGLE="Google"
const val ADS_FACEBOOK="Facebook"
const val ADS_UNITY="Unity"
const val ADS_IRON_SOURCE="Ironsrc"
const val ADS_FACEBOOK_NATIVE_TAMPLATE="Facebook_Native_Tamplate"
const val ADS_GOOGLE_NATIVE_TAMPLATE="Google_Native_Tamplate"
const val ADS_ADEPTIVE_BANNER="Adeptive_Banner"
const val BOTTOM_BANNER="Bottom_Banner"
const val LARGE_BANNER="Large_Banner"
const val LARGE_NATIVE="Large_Native"

const val DEFAULT="DEFAULT"
const val HTML_BACKGROUNDS_COLORS="background-color:#272727;border-radius: 0px;text-decoration: none;"
const val DEFAULT_FALLBACK_USER_ID = "userId"

const val CUSTOM_ADS="CUSTOM"
const val ALTERNATIVE="ALTERNATIVE"
const val ASSERT_LOCATION="custom_ads"

var count :Int= 1
/*Sharedpref*/
const val SHARED_PERF="videoCallAdsLoading"

lateinit var tags : ArrayList<TableTags>


var ADS_ID=""
const val CID="cid"
const val NO_DATA_FOUND="NO_DATA_FOUND"
const val BRODCASTRECIVER_NAME="name_filter"

/*IRON_source*/
var DEFAULT_IRON_SOURCE_KEY=""

const val ExitScreen="ExitScreen"

const val MID: Int= 500
const val HIGH: Int= 100


const val ACTIVITY_FULL_SCREEN = "Full_Screen"
const val ACTIVITY_SPLSH_AD = "Splsh_ad"

const val ADS_DATA_EXTRA = "adsData"

const val ADS_URL_EXTRA = "adsUrl"
