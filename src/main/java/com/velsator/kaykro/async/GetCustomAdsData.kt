/*
 * Network-requiring, persisted job that refreshes the in-house ad data. It starts CustomAdsSync on
 * CUSTOMAD_URL and points APP_ASSET_LOCATION at DOMAIN. It then fetches the advertisement and tag
 * lists as JSON and writes each row into the default Realm. A failed fetch yields null and that
 * table is simply skipped, and a throwable from onRun cancels the job instead of retrying it.
 */
package com.velsator.kaykro.async

import com.birbit.android.jobqueue.Job
import com.birbit.android.jobqueue.Params
import com.birbit.android.jobqueue.RetryConstraint
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.velsator.kaykro.Common.CustomUtility
import com.velsator.kaykro.appUtilityAds.AdsManagment.FILES
import com.velsator.kaykro.appUtilityAds.AdsManagment.SEPARATOR
import com.velsator.kaykro.appUtilityAds.AdsManagment.NODE_API
import com.velsator.kaykro.appUtilityAds.DBControllers.addRowIntoTableAdvertisement
import com.velsator.kaykro.appUtilityAds.DBControllers.addRowIntoTableTags
import com.velsator.kaykro.appUtilityAds.DatabaseUtility.TableAdvertisement
import com.velsator.kaykro.appUtilityAds.DatabaseUtility.TableTags
import com.velsator.kaykro.appUtilityAds.ExtraClasses.APP_ASSET_LOCATION
import com.velsator.kaykro.notification.MyApp
import io.realm.Realm
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * Gets the in-house ads: the list named by the settings' custom_ads (into DatabaseRoyal row "1")
 * and the advertisement and tag rows under the settings' domain (into Realm).
 */
class GetCustomAdsData : Job(Params(100).requireNetwork().persist()) {
    /**
     * Nothing is needed when the job is queued.
     */
    override fun onAdded() {}

    @Throws(Throwable::class)
    override fun onRun() {
        CustomAdsSync(MyApp.myAppInstant, null).execute(CustomUtility.CUSTOMAD_URL)
        APP_ASSET_LOCATION = CustomUtility.DOMAIN
        // Both lists are fetched independently, so a failed advertisement fetch still lets tags be
        // stored.
        val advertisements: List<TableAdvertisement>? = fetch("advertisement", object : TypeToken<List<TableAdvertisement>>() {})
        val tags: List<TableTags>? = fetch("tags", object : TypeToken<List<TableTags>>() {})
        // use closes the Realm instance even if adding a row throws.
        Realm.getDefaultInstance().use { realm ->
            advertisements?.forEach { addRowIntoTableAdvertisement(realm, it) }
            tags?.forEach { addRowIntoTableTags(realm, it) }
        }
    }

    /** Reads DOMAIN/Node_Api/<name>.json, a list of rows keyed by the table's field names. */
    private fun <T> fetch(name: String, type: TypeToken<List<T>>): List<T>? {
        return try {
            val request = Request.Builder().url(CustomUtility.DOMAIN + NODE_API + SEPARATOR + name + FILES).get().build()
            OkHttpClient().newCall(request).execute().use { response ->
                if (response.isSuccessful) Gson().fromJson<List<T>>(response.body!!.string(), type.type) else null
            }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            null
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            null
        }
    }

    override fun shouldReRunOnThrowable(throwable: Throwable, runCount: Int, maxRunCount: Int): RetryConstraint? {
        // Any throwable ends the job at once with no rerun, and onCancel does nothing.
        return RetryConstraint.CANCEL
    }

    override fun onCancel(cancelReason: Int, throwable: Throwable?) {}
}
