/*
 * Loads one custom interstitial ad described by a TableAdvertisement row, caching its HTML page
 * and image assets in the app's custom_ads folder, then opens ShowInterstitialAds with the
 * collected values. mBuilder registers the close receiver and downloads the page if it is not
 * cached. mDownloadingAsserts then fetches missing assets and fills adsDataArray through
 * mStoreAdsDataIntoArray. The flags isLoadingAds and isReadyToShow track progress; show and
 * onDestory reset them. The listener hears about load, failure and close, and the close arrives as
 * a broadcast whose action is intentFilterName.
 */
package com.elsalor.nvibanvo.appUtilityAds.AdsManagment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.elsalor.nvibanvo.appUtilityAds.AdsManagment.AdsListener.AdsDataListener
import com.elsalor.nvibanvo.appUtilityAds.AdsManagment.AdsListener.DownloadHtmlListener
import com.elsalor.nvibanvo.appUtilityAds.AdsManagment.AdsListener.InterstitialAdsListener
import com.elsalor.nvibanvo.appUtilityAds.AdsManagment.AdsPojo.Value
import com.elsalor.nvibanvo.appUtilityAds.AdsManagment.AdsUtility.connected
import com.elsalor.nvibanvo.appUtilityAds.DatabaseUtility.TableAdvertisement
import com.elsalor.nvibanvo.appUtilityAds.ExtraClasses.getTags
import java.io.File
import java.io.Serializable
import java.util.Collections
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException

class InterstitialAds {

    private var context: Context? = null
    /**
     * Set to true by mBuilder, show and onDestory, and set to false only after every asset has
     * downloaded.
     */
    var isLoadingAds:Boolean=true
    var isReadyToShow=false
    /**
     * Remote URL of the design page; its last path segment names the cached copy.
     */
    var customAdsPage = ""
    var appId: String = ""
    private var adsListener: InterstitialAdsListener? = null
    private var adsDataArray: ArrayList<Value>? = null
    private val receiver = BroadcastListener()
    /**
     * The receiver reacts only to this action, and the same name goes to ShowInterstitialAds as
     * the name_filter extra.
     */
    private var intentFilterName = ""


    @Throws(JSONException::class)
    fun mBuilder(context: Context, tbAdvertisement: TableAdvertisement, intentFilterName: String) {
        this.context = context
        isLoadingAds=true
        isReadyToShow=false
        this.intentFilterName = intentFilterName
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app; each mBuilder call
        // registers the receiver again.
        ContextCompat.registerReceiver(context, receiver, IntentFilter(intentFilterName), ContextCompat.RECEIVER_NOT_EXPORTED)
        // Shared by the page download and the asset download; shut down once assets are done
        val executor: ExecutorService = ThreadPoolExecutor(3, 3, 0L, TimeUnit.MILLISECONDS, ArrayBlockingQueue<Runnable>(15))

        val asserts = ArrayList<String>()
        val bannerArray = ArrayList<String>()
        val mArray = ArrayList<String>()

        val mDir = File(context.filesDir.toString(), "custom_ads")
        if (!mDir.exists()) {
            mDir.mkdir()
        }

        appId = tbAdvertisement.ID
        mArray.add(tbAdvertisement.ICON)
        customAdsPage = tbAdvertisement.DESIGNPAGE
        // For a DESIGNPAGE ending in ads/page.html, the cached copy is custom_ads/page.html; a URL
        // with no slash keeps its whole text as the file name.
        val localHtmlPage = mDir.toString() + File.separator + customAdsPage.substring(customAdsPage.lastIndexOf("/") + 1)
        // Each array entry must hold both banner and icon keys, or getString throws a
        // JSONException that escapes mBuilder.
        if (tbAdvertisement.ADVERTISEMENTCUSTOMMULTI != null && tbAdvertisement.ADVERTISEMENTCUSTOMMULTI != "") {
            val mainArray = JSONArray(tbAdvertisement.ADVERTISEMENTCUSTOMMULTI)
            for (j in 0 until mainArray.length()) {
                val mainObject = mainArray.getJSONObject(j)
                bannerArray.add(mainObject.getString("banner"))
                mArray.add(mainObject.getString("icon"))
            }
        }
        // Only files not already cached in custom_ads need downloading
        for (banner in bannerArray) {
            // Asset names are used directly as file names inside custom_ads, so a name listed
            // twice is queued twice.
            if (!File(mDir, banner).exists()) {
                asserts.add(banner)
            }
        }
        for (icon in mArray) {
            if (!File(mDir, icon).exists()) {
                asserts.add(icon)
            }
        }

        // When the device is offline, neither branch starts a download or calls the listener, and
        // isLoadingAds stays true.
        if (File(localHtmlPage).exists()) {
            if (connected(context)) {
                mDownloadingAsserts(context, asserts, mArray, bannerArray, tbAdvertisement, executor)
            }
        } else {
            if (connected(context)) {
                HtmlPageDownloading(context, mDir.absolutePath.toString(), object : DownloadHtmlListener {
                    override fun onPageDownloaded() {
                        mDownloadingAsserts(context, asserts, mArray, bannerArray, tbAdvertisement, executor)
                    }

                    override fun onPageDownloadFailed() {
                        if (adsListener != null) {
                            adsListener!!.onInterstitialAdsFailedAds()
                        }
                    }
                }).executeOnExecutor(executor, customAdsPage)
            }
        }
    }

    private fun mDownloadingAsserts(context: Context, asserts: ArrayList<String>, mArray: ArrayList<String>, bannerArray: ArrayList<String>, mInterstitialAds: TableAdvertisement, executor: ExecutorService) {
        AssertDownloading(context, asserts, object : AdsDataListener {
            override fun onLoaded() {
                executor.shutdown()
                // Shuffling makes index 0 a random pick. mArray always holds at least the main
                // icon, so mArray[0] always exists. An empty bannerArray leaves the banner blank.
                Collections.shuffle(bannerArray)
                Collections.shuffle(mArray)
                adsDataArray = ArrayList()
                // Positions 0 to 9 line up with the tag list from getTags(), so each value is
                // paired with the tag at its index.
                mStoreAdsDataIntoArray(0, mInterstitialAds.ADDTITLE)
                mStoreAdsDataIntoArray(1, mInterstitialAds.ADDDESC)
                mStoreAdsDataIntoArray(2, mArray[0])
                mStoreAdsDataIntoArray(3, bannerArray.getOrElse(0) { "" })
                mStoreAdsDataIntoArray(4, mInterstitialAds.INSTALL)
                // Index 5 is a fixed inline style, and index 9 is script built from INSTALL: an
                // INSTALL of u gives window.location='u';
                mStoreAdsDataIntoArray(5, "background-color:#272727;border-radius: 0px;text-decoration: none;")
                mStoreAdsDataIntoArray(6, mInterstitialAds.DOWNLOAD)
                mStoreAdsDataIntoArray(7, mInterstitialAds.REVIEW)
                mStoreAdsDataIntoArray(8, mInterstitialAds.RATING)
                mStoreAdsDataIntoArray(9, "window.location='" + mInterstitialAds.INSTALL + "';")

                isLoadingAds=false
                isReadyToShow=true
                if (adsListener != null) {
                    adsListener!!.onInterstitialAdsLoaded()
                }
            }

            override fun onFailedAssert() {
                executor.shutdown()
                if (adsListener != null) {
                    adsListener!!.onInterstitialAdsFailedAds()
                }
            }
        }).executeOnExecutor(executor)
    }

    // Pairs the value with the tag at the same position; failures are silently skipped
    private fun mStoreAdsDataIntoArray(pos: Int, data: String) {
        try {
            val adsData = Value()
            adsData.attr = getTags()[pos].attr.toString()
            adsData.id = getTags()[pos].ids.toString()
            adsData.data = data
            // Inserting at pos only works when pos entries are already present, so calls must run
            // in order starting at 0.
            adsDataArray!!.add(pos, adsData)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Returns the same flag as isLoadingAds, typed as nullable.
     */
    fun isLoadingAds_2(): Boolean? {
        return isLoadingAds
    }

    fun isReadyToShowAds(): Boolean {
        return isReadyToShow
    }

    /**
     * unregisterReceiver throws IllegalArgumentException if the receiver is not registered, for
     * example after BroadcastListener has already unregistered it on close; that case is only
     * printed.
     */
    fun onDestory() {
        isLoadingAds=true
        isReadyToShow=false
        try {
            if (context != null) {
                context!!.unregisterReceiver(receiver)
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    fun setOnInterstitialAdsListener(adsListener: InterstitialAdsListener) {
        this.adsListener = adsListener
    }

    /**
     * The activity receives the value list, the page URL, the ad ID as cid and the filter name; it
     * launches only after a successful load has built adsDataArray.
     */
    fun show() {
        if (context != null && adsDataArray != null) {
            context!!.startActivity(
                    Intent(context, ShowInterstitialAds::class.java)
                            .putExtra("adsData", adsDataArray as Serializable)
                            .putExtra("adsUrl", customAdsPage)
                            .putExtra("cid", appId)
                            .putExtra("name_filter", intentFilterName)
            )
        }
        // The flags reset even when nothing was launched, so a new mBuilder call is needed before
        // the next show.
        isLoadingAds=true
        isReadyToShow=false
    }

    inner class BroadcastListener() : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // On the close action, the listener is told the ad closed and the receiver is
            // unregistered, but only when a listener is set.
            if (intent.action == intentFilterName) {
                if (this@InterstitialAds.context != null) {
                    if (adsListener != null) {
                        adsListener!!.onInterstitialAdsClose()
                        this@InterstitialAds.context!!.unregisterReceiver(receiver)
                    }
                }
            }
        }
    }
}
