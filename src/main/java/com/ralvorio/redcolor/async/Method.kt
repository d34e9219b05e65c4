/*
 * Downloads the remote app configuration, copies its fields into global variables, and saves them
 * to both the Realm setup table and DatabaseRoyal. getVersionCommonMethods starts an async
 * Retrofit call. On a successful response it parses the body with org.json, sets the game, Unity
 * and custom-ad globals, and records the domain. It then writes four setup rows and only after
 * that invokes the GetVersion callback. appManagement builds each setup row from a value and its
 * fixed row id, and any failure before the callback leaves it uncalled.
 */
package com.ralvorio.redcolor.async

import android.util.Log
import com.google.gson.JsonObject
import com.ralvorio.redcolor.Common.CustomUtility
import com.ralvorio.redcolor.activities.GAME_PAGE_URL
import com.ralvorio.redcolor.activities.GAME_PAGE_URL2
import com.ralvorio.redcolor.activities.UNITY_APP_ID
import com.ralvorio.redcolor.appUtilityAds.AdsManagment.import_s4
import com.ralvorio.redcolor.appUtilityAds.DBControllers.addRowIntoTableSetUp
import com.ralvorio.redcolor.appUtilityAds.DatabaseUtility.TableAppSetUp
import com.ralvorio.redcolor.appUtilityAds.ExtraClasses.ROW_ID_GAME
import com.ralvorio.redcolor.appUtilityAds.ExtraClasses.ROW_ID_GAME_2
import com.ralvorio.redcolor.appUtilityAds.ExtraClasses.ROW_ID_LIVE_ADS_RESPONSE
import com.ralvorio.redcolor.appUtilityAds.ExtraClasses.ROW_ID_UNITY
import com.elsalor.nvibanvo.database.DatabaseRoyal
import com.ralvorio.redcolor.notification.MyApp
import com.velsator.kaykro.restclient.AppService
import com.velsator.kaykro.restclient.getAdsApiService
import io.realm.Realm
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * If getAdsApiService returns null, no request is made and getVersion is never called.
 */
fun getVersionCommonMethods(getVersion: GetVersion) {
    val apiInterface: AppService? = getAdsApiService()
    if (apiInterface != null) {
        val call = apiInterface.rawBody("${import_s4()}.json")
        call.enqueue(object : Callback<JsonObject> {
            // A non-2xx response is ignored: nothing is stored and the callback is not called.
            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                if (response.isSuccessful) {
                    val realm = Realm.getDefaultInstance()
                    try {
                        //converting the string to json object
                        val jsonObject = JSONObject(response.body().toString())
                        // Each getString throws JSONException when its key is missing, so the
                        // assignments are not all-or-nothing. For example, with no "domain" key
                        // the first four globals are already updated, but no row is written and
                        // the callback is skipped.
                        GAME_PAGE_URL = jsonObject.getString("game_url")
                        GAME_PAGE_URL2 = jsonObject.getString("qureka")
                        UNITY_APP_ID = jsonObject.getString("unity_appid")
                        CustomUtility.CUSTOMAD_URL = jsonObject.getString("custom_ads")
                        CustomUtility.DOMAIN = jsonObject.getString("domain")

                        Log.e("=========","XXXXXXXXXXX== CustomUtility.CUSTOMAD_URL===> "+CustomUtility.CUSTOMAD_URL)

                        val conn: DatabaseRoyal = DatabaseRoyal(MyApp.myAppInstant)
                        val data = conn.getResponse(CustomUtility.CustomAdurl_ID)

                        // strIsfirst is "true" when DatabaseRoyal already has a row for
                        // CustomAdurl_ID, and "false" when it has none.
                        val strIsfirst = if (data == null) "false" else "true"

                        conn.setResponse(
                            CustomUtility.CustomAdurl_ID,
                            CustomUtility.DOMAIN,
                            strIsfirst

                        )
                        CustomUtility.SS_Primary = CustomUtility.DOMAIN

                        val adMaster: String = jsonObject.getString("ad_master")
                        // Row 3 holds the ad_master text that getFailedOptionAds later parses;
                        // rows 4 to 6 keep the three URL and id globals in Realm.
                        addRowIntoTableSetUp(realm, appManagement(adMaster, ROW_ID_LIVE_ADS_RESPONSE))
                        addRowIntoTableSetUp(realm, appManagement(GAME_PAGE_URL, ROW_ID_GAME))
                        addRowIntoTableSetUp(realm, appManagement(GAME_PAGE_URL2, ROW_ID_GAME_2))
                        addRowIntoTableSetUp(realm, appManagement(UNITY_APP_ID, ROW_ID_UNITY))

                        // Called last, so listeners such as GetVersionJob run only after all four
                        // rows are written.
                        getVersion.onResponse()
                    } catch (e: JSONException) {
                        Log.e("JSONException", "JSONException", e)
                    } finally {
                        // Releases the Realm on every path, including a JSONException.
                        realm.close()
                    }
                }
            }

            // Network failures are only logged; nothing retries here and the callback is not
            // called.
            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                Log.e("onFailure", "error", t)
            }
        })
    }
}

/**
 * Wraps a value in a setup row whose ID is rowId, the same id later used to read it back.
 */
private fun appManagement(string: String, rowId: Int): TableAppSetUp {
    val appSetUp = TableAppSetUp()
    appSetUp.DATA = string
    appSetUp.ID = rowId
    return appSetUp
}
