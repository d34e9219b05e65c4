/*
 * Prepares a cached HTML interstitial ad from one TableAdvertisement record and launches it on
 * demand. mBuilder registers a non-exported receiver for the given action and makes sure the
 * design page exists under filesDir/custom_ads. It then downloads any missing banner and icon
 * files on a three-thread executor. On success it fills adsDataArray, sets isReadyToShow and
 * notifies the listener. show() starts ShowInterstitialAds with that data, and the receiver
 * reports the close when a broadcast with the same action arrives. A callback is skipped if
 * setOnInterstitialAdsListener has not run by the time it fires.
 */
package com.velsator.kaykro.appUtilityAds.AdsManagment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat

import com.velsator.kaykro.appUtilityAds.AdsManagment.AdsListener.AdsDataListener
import com.velsator.kaykro.appUtilityAds.AdsManagment.AdsListener.DownloadHtmlListener
import com.velsator.kaykro.appUtilityAds.AdsManagment.AdsListener.InterstitialAdsListener
import com.velsator.kaykro.appUtilityAds.AdsManagment.AdsPojo.Value
import com.velsator.kaykro.appUtilityAds.AdsManagment.AdsUtility.connected
import com.velsator.kaykro.appUtilityAds.DatabaseUtility.TableAdvertisement
import com.velsator.kaykro.appUtilityAds.ExtraClasses.tags

import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import org.json.JSONArray
import org.json.JSONException

class InterstitialAds {

    private lateinit var context: Context
    private lateinit var adsListener: InterstitialAdsListener

    private lateinit var adsDataArray: ArrayList<Value>
    var customAdsPage: String = ""
    var appId: String = ""

    /**
     * Starts true and is reset to true by mBuilder, show and onDestory; only a successful asset
     * load clears it.
     */
    var isLoadingAds: Boolean = true
    var isReadyToShow: Boolean = false
    private var intentFilterName = ""
    private val receiver: BroadcastListener = BroadcastListener()

    /**
     * Throws JSONException when ADVERTISEMENTCUSTOMMULTI is non-blank but is not an array of
     * objects, each with string fields "banner" and "icon".
     */
    @Throws(JSONException::class)
    fun mBuilder(context: Context, tbAdvertisement: TableAdvertisement, intentFilterName: String) {
        this.context = context
        isLoadingAds = true
        isReadyToShow = false
        this.intentFilterName = intentFilterName
        // The receiver is registered on every call, and the same receiver instance is unregistered
        // on close or in onDestory.
        ContextCompat.registerReceiver(context, receiver, IntentFilter(intentFilterName), ContextCompat.RECEIVER_NOT_EXPORTED)
        // The queue is bounded at 15, and the page and asset tasks run on this one executor, which
        // the asset callbacks shut down.
        val executor: ExecutorService = ThreadPoolExecutor(3, 3, 0, TimeUnit.MILLISECONDS, ArrayBlockingQueue(15))

        val listBannerUrl = ArrayList<String>()
        val listDownload = ArrayList<String>()
        val listIcon = ArrayList<String>()

        val adsPath = File(context.filesDir.toString(), "custom_ads").also {
            if (!it.exists()) {
                it.mkdir()
            }
        }

        //get common asserts icon
        val commonIconAsserts = tbAdvertisement.ICON
        appId = tbAdvertisement.getID()
        // The common icon always goes in first, so listIcon is never empty and icon[0] later has a
        // value.
        listIcon.add(commonIconAsserts)

        //get designer page and its local path
        customAdsPage = tbAdvertisement.DESIGNPAGE
        // Keeps only the last path segment, so a page of "a/b/page.html" is looked for at
        // custom_ads/page.html.
        val htmlDesignPage = "${adsPath}${File.separator}${customAdsPage.substring(customAdsPage.lastIndexOf('/') + 1)}"

        //multiple asserts banner and icon
        val multiAsserts = tbAdvertisement.ADVERTISEMENTCUSTOMMULTI
        if (multiAsserts != null && multiAsserts != "") {
            val jsonMultiAsserts = JSONArray(multiAsserts)
            for (i in 0 until jsonMultiAsserts.length()) {
                val obj = jsonMultiAsserts.getJSONObject(i)

                listBannerUrl.add(obj.getString("banner"))
                listIcon.add(obj.getString("icon"))
            }
        }

        // Only names not yet present under custom_ads are queued. A name that appears as both a
        // banner and an icon is queued twice.
        for (s in listBannerUrl) {
            if (!File(adsPath, s).exists()) {
                listDownload.add(s)
            }
        }

        for (s in listIcon) {
            if (!File(adsPath, s).exists()) {
                listDownload.add(s)
            }
        }

        // With no network neither branch starts any work, so no listener callback fires and
        // isLoadingAds stays true.
        if (File(htmlDesignPage).exists()) {
            if (connected(context))
                mDownloadingAsserts(context, listDownload, listIcon, listBannerUrl, tbAdvertisement, executor)
        } else {
            if (connected(context))
                // The page is fetched first and assets only after it succeeds. A failed page skips
                // the asset download entirely.
                HtmlPageDownloading(context, adsPath.absolutePath.toString(), object : DownloadHtmlListener {
                    override fun onPageDownloaded() {
                        mDownloadingAsserts(context, listDownload, listIcon, listBannerUrl, tbAdvertisement, executor)
                    }

                    override fun onPageDownloadFailed() {
                        if (this@InterstitialAds::adsListener.isInitialized) {
                            adsListener.onInterstitialAdsFailedAds()
                        }
                    }
                }).executeOnExecutor(executor, customAdsPage)
        }
    }



    /**
     * path is the list of missing files to fetch, while icon and banner hold every name and are
     * used to pick what is displayed.
     */
    private fun mDownloadingAsserts(context: Context, path: ArrayList<String>, icon: ArrayList<String>, banner: ArrayList<String>, tbAdvertisement: TableAdvertisement, executor: ExecutorService) {
        AssertDownloading(context, path, object : AdsDataListener {
            override fun onLoaded() {
                executor.shutdown()
                // Shuffling makes index 0 a random icon and banner on each load. With no banners
                // the banner is left blank.
                Collections.shuffle(banner)
                Collections.shuffle(icon)
                // A fresh list on each load, so a rebuilt ad never carries entries over from an
                // earlier load.
                adsDataArray = ArrayList()
                mStoreAdsDataIntoArray(0, tbAdvertisement.ADDTITLE)
                mStoreAdsDataIntoArray(1, tbAdvertisement.ADDDESC)
                mStoreAdsDataIntoArray(2, icon[0])
                mStoreAdsDataIntoArray(3, banner.getOrElse(0) { "" })
                mStoreAdsDataIntoArray(4, tbAdvertisement.INSTALL)
                mStoreAdsDataIntoArray(5, "background-color:#272727;border-radius: 0px;text-decoration: none;")
                mStoreAdsDataIntoArray(6, tbAdvertisement.DOWNLOAD)
                mStoreAdsDataIntoArray(7, tbAdvertisement.REVIEW)
                mStoreAdsDataIntoArray(8, tbAdvertisement.RATING)
                mStoreAdsDataIntoArray(9, "window.location='" + tbAdvertisement.INSTALL + "';")

                isLoadingAds = false
                isReadyToShow = true

                if (this@InterstitialAds::adsListener.isInitialized) {
                    adsListener.onInterstitialAdsLoaded()
                }
            }

            override fun onFailedAssert() {
                executor.shutdown()
                if (this@InterstitialAds::adsListener.isInitialized) {
                    adsListener.onInterstitialAdsFailedAds()
                }
            }

        }).executeOnExecutor(executor)
    }

    /**
     * Pairs each value with the tags entry at the same index. Calls run in ascending pos order, so
     * each insert lands at the end and the list index equals pos.
     */
    private fun mStoreAdsDataIntoArray(pos: Int, adsData: String) {
        try {
            val valueObj = Value()
            valueObj.attr = tags[pos].attr.toString()
            valueObj.id = tags[pos].ids.toString()
            valueObj.data = adsData
            adsDataArray.add(pos, valueObj)
        } catch (e: Exception) {
        }
    }

    fun isLoadingAds(): Boolean? {
        return isLoadingAds
    }

    fun isReadyToShowAds(): Boolean {
        return isReadyToShow
    }

    /**
     * Resets both flags, then unregisters the receiver. unregisterReceiver throws
     * IllegalArgumentException if the receiver was already removed, for example after a close
     * broadcast, and that exception is caught here.
     */
    fun onDestory() {
        isLoadingAds = true
        isReadyToShow = false
        try {
            if (this::context.isInitialized) {
                context.unregisterReceiver(receiver)
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    fun setOnInterstitialAdsListener(adsListener: InterstitialAdsListener) {
        this.adsListener = adsListener
    }

    /**
     * The flags are reset even when nothing is started, so a caller must run mBuilder again before
     * the next show.
     */
    fun show() {
        if (this::context.isInitialized && this::adsDataArray.isInitialized) {
            // name_filter carries the same action the receiver listens for.
            context.startActivity(Intent(context, ShowInterstitialAds::class.java)
                    .putExtra("adsData", adsDataArray)
                    .putExtra("adsUrl", customAdsPage)
                    .putExtra("cid", appId)
                    .putExtra("name_filter", intentFilterName))
        }

        isLoadingAds = true
        isReadyToShow = false
    }

    inner class BroadcastListener : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent) {
            // Because the receiver is registered for intentFilterName only, this check guards
            // against a changed filter name after a later mBuilder call.
            if (intent.action == intentFilterName) {
                if (this@InterstitialAds::context.isInitialized && this@InterstitialAds::adsListener.isInitialized) {
                    adsListener.onInterstitialAdsClose()
                    // Unregistering here means each registration reports at most one close.
                    this@InterstitialAds.context.unregisterReceiver(receiver)
                }
            }
        }
    }

}
