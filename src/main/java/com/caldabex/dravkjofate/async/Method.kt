/*
 * Loads the app's remote setup JSON and spreads its values over global fields, a DatabaseRoyal
 * record and the Realm setup table. The Realm rows feed later lookups such as getFailedOptionAds,
 * which parses the ad_master text kept in row ROW_ID_LIVE_ADS_RESPONSE. appManagement only wraps a
 * value and a row id into a TableAppSetUp for addRowIntoTableSetUp.
 */
package com.caldabex.dravkjofate.async

import android.util.Log
import com.caldabex.dravkjofate.Common.CustomUtility
import com.caldabex.dravkjofate.activities.GAME_PAGE_URL
import com.caldabex.dravkjofate.activities.GAME_PAGE_URL2
import com.caldabex.dravkjofate.activities.UNITY_APP_ID
import com.caldabex.dravkjofate.appUtilityAds.AdsManagment.import_s4
import com.caldabex.dravkjofate.appUtilityAds.DBControllers.addRowIntoTableSetUp
import com.caldabex.dravkjofate.appUtilityAds.DatabaseUtility.TableAppSetUp
import com.caldabex.dravkjofate.appUtilityAds.ExtraClasses.ROW_ID_GAME
import com.caldabex.dravkjofate.appUtilityAds.ExtraClasses.ROW_ID_GAME_2
import com.caldabex.dravkjofate.appUtilityAds.ExtraClasses.ROW_ID_LIVE_ADS_RESPONSE
import com.caldabex.dravkjofate.appUtilityAds.ExtraClasses.ROW_ID_UNITY
import com.elsalor.nvibanvo.database.DatabaseRoyal
import com.caldabex.dravkjofate.notification.MyApp
import com.velsator.kaykro.restclient.getAdsApiService
import com.google.gson.JsonObject
import io.realm.Realm
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Fetches import_s4() + ".json", sets the global URLs and ids, and stores them in rows 3–6.
 * Non-success responses and failures only log, and getVersion is never called.
 */
fun getVersionCommonMethods(getVersion: GetVersion) {
        // If getAdsApiService returns null, the safe calls skip the request and no callback runs.
        val apiService = getAdsApiService()
        apiService?.rawBody(import_s4() + ".json")?.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                if (response.isSuccessful()) {
                    // A Realm instance is opened for each response and closed in the finally
                    // block, both on success and on JSONException.
                    val realm = Realm.getDefaultInstance()
                    try {
                        // The Gson body is re-serialized so org.json can read it. getString throws
                        // on a missing key, which skips every later step and getVersion.onResponse().
                        // Globals assigned before that key keep their new values.
                        val jsonObj = JSONObject(response.body().toString())

                        GAME_PAGE_URL = jsonObj.getString("game_url")

                        GAME_PAGE_URL2 = jsonObj.getString("qureka")

                        UNITY_APP_ID = jsonObj.getString("unity_appid")

                        CustomUtility.CUSTOMAD_URL = jsonObj.getString("custom_ads")
                        CustomUtility.DOMAIN = jsonObj.getString("domain")

                        Log.e("=========", "XXXXXXXXXXX== CustomUtility.CUSTOMAD_URL===> " + CustomUtility.CUSTOMAD_URL)


                        val db = DatabaseRoyal(MyApp.myAppInstant)
                        var primary = ""
                        // The flag is "false" when getResponse finds nothing under CustomAdurl_ID,
                        // for example on the first successful fetch, and "true" on later ones. The
                        // record is then set again with the new domain.
                        primary = if (db.getResponse(CustomUtility.CustomAdurl_ID) == null) "false" else "true"

                        db.setResponse(CustomUtility.CustomAdurl_ID, CustomUtility.DOMAIN, primary)
                        CustomUtility.SS_Primary=CustomUtility.DOMAIN

                        // ad_master is kept as raw text and is not parsed here; getFailedOptionAds
                        // later reads it as a JSON array of LiveVersionData.
                        val apply_data= jsonObj.getString("ad_master")

                        // Fixed row ids let readers such as getTableSetUp fetch each value by id
                        // alone.
                        addRowIntoTableSetUp(realm, appManagement(apply_data, ROW_ID_LIVE_ADS_RESPONSE))

                        addRowIntoTableSetUp(realm, appManagement(GAME_PAGE_URL, ROW_ID_GAME))
                        addRowIntoTableSetUp(realm, appManagement(GAME_PAGE_URL2, ROW_ID_GAME_2))
                        addRowIntoTableSetUp(realm, appManagement(UNITY_APP_ID, ROW_ID_UNITY))

                        // In GetVersionJob this queues GetCustomAdsData, so that job starts only
                        // after every key was read and stored.
                        getVersion.onResponse()
                    } catch (e: JSONException) {
                        Log.e("JSONException", "JSONException", e)
                    } finally {
                        realm.close()
                    }
                }
            }

            // Network or conversion failures are only logged, and nothing is retried here.
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                Log.e("onFailure", "error", t)
            }
        })
    }

    /**
     * Builds a new TableAppSetUp holding the value in DATA and the row id in ID. Nothing is
     * written until addRowIntoTableSetUp receives it.
     */
    private fun appManagement(string: String, row_ct: Int): TableAppSetUp {
        val appStatus = TableAppSetUp()
        appStatus.DATA = string
        appStatus.ID = row_ct
        return appStatus
    }
