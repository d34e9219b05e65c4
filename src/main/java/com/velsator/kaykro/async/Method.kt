/*
 * Downloads a JSON config through Retrofit, copies its URLs and IDs into global fields, records
 * the domain in DatabaseRoyal and writes four rows of the Realm setup table. The call is
 * asynchronous: getVersionCommonMethods returns at once, and GetVersion.onResponse runs from the
 * callback only after every row is written. A missing key makes getString throw JSONException
 * before the rows are saved, so onResponse is skipped while the Realm instance is still closed in
 * finally.
 */
package com.velsator.kaykro.async

import android.util.Log
import com.velsator.kaykro.Common.CustomUtility
import com.velsator.kaykro.activities.GAME_PAGE_URL
import com.velsator.kaykro.activities.GAME_PAGE_URL2
import com.velsator.kaykro.activities.UNITY_APP_ID
import com.velsator.kaykro.appUtilityAds.AdsManagment.import_s4
import com.velsator.kaykro.appUtilityAds.DBControllers.addRowIntoTableSetUp
import com.velsator.kaykro.appUtilityAds.DatabaseUtility.TableAppSetUp
import com.velsator.kaykro.appUtilityAds.ExtraClasses.ROW_ID_GAME
import com.velsator.kaykro.appUtilityAds.ExtraClasses.ROW_ID_GAME_2
import com.velsator.kaykro.appUtilityAds.ExtraClasses.ROW_ID_LIVE_ADS_RESPONSE
import com.velsator.kaykro.appUtilityAds.ExtraClasses.ROW_ID_UNITY
import com.elsalor.nvibanvo.database.DatabaseRoyal
import com.velsator.kaykro.notification.MyApp
import com.velsator.kaykro.restclient.getAdsApiService
import com.google.gson.JsonObject
import io.realm.Realm
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

// Fetches the remote config, stores its values and saves the ad and game rows in Realm
fun getVersionCommonMethods(getVersion: GetVersion){
    val apiService = getAdsApiService()
    // With no service no request is made and the GetVersion callback never runs.
    if(apiService!=null) {
        apiService.rawBody(import_s4()+".json").enqueue(object : retrofit2.Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                // Only 2xx responses are handled; any other status ends here without calling
                // getVersion.
                if (response.isSuccessful) {
                    val realm= Realm.getDefaultInstance()
                    try {
                        // The Gson body is turned back into JSON text and reparsed with org.json
                        // so getString can be used.
                        val jsonObject = JSONObject(response.body().toString())
                            GAME_PAGE_URL = jsonObject.getString("game_url")
                            GAME_PAGE_URL2 = jsonObject.getString("qureka")
                            UNITY_APP_ID = jsonObject.getString("unity_appid")
                            CustomUtility.CUSTOMAD_URL = jsonObject.getString("custom_ads")
                            CustomUtility.DOMAIN = jsonObject.getString("domain")
                            Log.e("=========", "XXXXXXXXXXX== CustomUtility.CUSTOMAD_URL===> " + CustomUtility.CUSTOMAD_URL)
                            val databaseRoyal = DatabaseRoyal(MyApp.myAppInstant)
                            val storedResponse = databaseRoyal.getResponse(CustomUtility.CustomAdurl_ID)
                            // The third argument records whether a response was already stored for
                            // this ID: "false" on the first save, "true" on later ones.
                            if (storedResponse == null) {
                                databaseRoyal.setResponse(CustomUtility.CustomAdurl_ID, CustomUtility.DOMAIN, "false")
                            } else {
                                databaseRoyal.setResponse(CustomUtility.CustomAdurl_ID, CustomUtility.DOMAIN, "true")
                            }

                            CustomUtility.SS_Primary = CustomUtility.DOMAIN

                        // ad_master is kept as plain text in row 3; getFailedOptionAds later
                        // parses it as a list of LiveVersionData.
                        addRowIntoTableSetUp(realm,appManagement(jsonObject.getString("ad_master"), ROW_ID_LIVE_ADS_RESPONSE))
                        addRowIntoTableSetUp(realm,appManagement(GAME_PAGE_URL,ROW_ID_GAME))
                        addRowIntoTableSetUp(realm,appManagement(GAME_PAGE_URL2,ROW_ID_GAME_2))
                        addRowIntoTableSetUp(realm,appManagement(UNITY_APP_ID,ROW_ID_UNITY))
                        // GetVersionJob uses this to queue the custom ads job.
                        getVersion.onResponse()

                    } catch (e: JSONException) {
                        Log.e("JSONException", "JSONException", e)
                    }finally {
                        realm.close()
                    }
                }
            }

            // Network failures are only logged, and the GetVersion callback is not called.
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                Log.e("onFailure", "error", t)
            }
        })
    }
}
/**
 * Builds a new TableAppSetUp holding the given text under the given row ID, for
 * addRowIntoTableSetUp to store.
 */
private fun appManagement(DATA: String,ID:Int):TableAppSetUp{
    val table= TableAppSetUp()
    table.setDATA(DATA)
    table.setID(ID)
    return table
}
