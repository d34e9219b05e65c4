/*
 * Fetches a remote JSON config through the ads API service and spreads it across the app: global
 * URLs and ids, the domain stored in DatabaseRoyal, and four rows in the Realm table set-up. The
 * GetVersion callback runs only after every field is read and all four rows are written. A failed
 * request, a non-success status or a null service never invokes it.
 */
package com.elsalor.nvibanvo.async

import android.util.Log
import com.elsalor.nvibanvo.Common.CustomUtility
import com.elsalor.nvibanvo.activities.GAME_PAGE_URL
import com.elsalor.nvibanvo.activities.GAME_PAGE_URL2
import com.elsalor.nvibanvo.activities.UNITY_APP_ID
import com.elsalor.nvibanvo.appUtilityAds.AdsManagment.import_s4
import com.elsalor.nvibanvo.appUtilityAds.DBControllers.addRowIntoTableSetUp
import com.elsalor.nvibanvo.appUtilityAds.DatabaseUtility.TableAppSetUp
import com.elsalor.nvibanvo.appUtilityAds.ExtraClasses.ROW_ID_GAME
import com.elsalor.nvibanvo.appUtilityAds.ExtraClasses.ROW_ID_GAME_2
import com.elsalor.nvibanvo.appUtilityAds.ExtraClasses.ROW_ID_LIVE_ADS_RESPONSE
import com.elsalor.nvibanvo.appUtilityAds.ExtraClasses.ROW_ID_UNITY
import com.elsalor.nvibanvo.database.DatabaseRoyal
import com.elsalor.nvibanvo.notification.MyApp
import com.velsator.kaykro.restclient.getAdsApiService
import com.google.gson.JsonObject
import io.realm.Realm
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

fun getVersionCommonMethods(getVersion: GetVersion) {

    var adsApiService = getAdsApiService()
    // The path is import_s4() plus ".json", and if getAdsApiService() returns null the safe calls
    // skip the request entirely.
    adsApiService?.rawBody(import_s4() + ".json")?.enqueue(object : Callback<JsonObject> {
        override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    if (response.isSuccessful) {
                        val realm = Realm.getDefaultInstance()

                        try {
                            // A null body becomes the text "null", which JSONObject rejects with
                            // JSONException, so nothing is stored.
                            var jSonAppResponseJsonObject = JSONObject(response.body().toString())

                            // getString throws on any missing key, so fields assigned before it
                            // keep their new values while later fields and all Realm rows stay
                            // unchanged.
                            GAME_PAGE_URL = jSonAppResponseJsonObject.getString("game_url")
                            GAME_PAGE_URL2 = jSonAppResponseJsonObject.getString("qureka")
                            UNITY_APP_ID = jSonAppResponseJsonObject.getString("unity_appid")
                            CustomUtility.CUSTOMAD_URL = jSonAppResponseJsonObject.getString("custom_ads")
                            CustomUtility.DOMAIN = jSonAppResponseJsonObject.getString("domain")
                            Log.e("=========","XXXXXXXXXXX== CustomUtility.CUSTOMAD_URL===> "+CustomUtility.CUSTOMAD_URL.toString())
                            val db =  DatabaseRoyal(MyApp.myAppInstant)
                            var status = "false"
                            // status records whether DatabaseRoyal already held a response under
                            // CustomAdurl_ID before this write: "true" if it did, "false"
                            // otherwise.
                            if(db.getResponse(CustomUtility.CustomAdurl_ID)==null)
                                status = "false"
                            else
                                status = "true"

                            db.setResponse(CustomUtility.CustomAdurl_ID, CustomUtility.DOMAIN,status)
                            CustomUtility.SS_Primary =CustomUtility.DOMAIN


                            var master_ad = jSonAppResponseJsonObject.getString("ad_master")


                            // Each config value goes under its own row id, and
                            // ROW_ID_LIVE_ADS_RESPONSE holds the ad_master text that
                            // getFailedOptionAds later parses.
                            addRowIntoTableSetUp(realm, appManagement(master_ad, ROW_ID_LIVE_ADS_RESPONSE))
                            addRowIntoTableSetUp(realm, appManagement(GAME_PAGE_URL, ROW_ID_GAME))
                            addRowIntoTableSetUp(realm, appManagement(GAME_PAGE_URL2, ROW_ID_GAME_2))
                            addRowIntoTableSetUp(realm, appManagement(UNITY_APP_ID, ROW_ID_UNITY))
                            // This runs while the Realm is still open, and the finally block
                            // closes it after this call returns or throws.
                            getVersion.onResponse()
                        } catch (e: JSONException) {
                            Log.e("JSONException", "JSONException", e)
                        } finally {
                            realm.close()
                        }
                    }
        }

        override fun onFailure(call: Call<JsonObject>, t: Throwable) {
            Log.e("onFailure", "error", t)
        }
    })

}
/**
 * Builds a TableAppSetUp row that carries the given text in DATA under the given ID.
 */
private fun appManagement(string: String, id: Int):TableAppSetUp {
    val s = TableAppSetUp()
    s.apply {
        this.ID = id
        this.DATA = string
    }.let { return it }
}
