/*
 * Loads one custom interstitial ad described by a TableAdvertisement row, and opens it on request.
 * mBuilder resets the state flags, registers a receiver for the given action name, and checks
 * which of the ad page and its banner and icon files are missing under filesDir/custom_ads. When
 * the device is connected, it downloads what is missing. After the files are in place, fixed
 * fields are paired with tags into adsDataArray, the ready flag is set and the listener is told.
 * Call setOnInterstitialAdsListener before results arrive and mBuilder before show. A broadcast on
 * the action name reports that the ad was closed.
 */
package com.caldabex.dravkjofate.appUtilityAds.AdsManagment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.caldabex.dravkjofate.appUtilityAds.AdsManagment.AdsListener.AdsDataListener
import com.caldabex.dravkjofate.appUtilityAds.AdsManagment.AdsListener.DownloadHtmlListener
import com.caldabex.dravkjofate.appUtilityAds.AdsManagment.AdsListener.InterstitialAdsListener
import com.caldabex.dravkjofate.appUtilityAds.AdsManagment.AdsPojo.Value
import com.caldabex.dravkjofate.appUtilityAds.AdsManagment.AdsUtility.connected
import com.caldabex.dravkjofate.appUtilityAds.DatabaseUtility.TableAdvertisement
import com.caldabex.dravkjofate.appUtilityAds.ExtraClasses.tags
import java.io.File
import java.io.Serializable
import java.util.Collections
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.json.JSONArray

class InterstitialAds {

    private lateinit var context: Context
    private lateinit var adsListener: InterstitialAdsListener
    /**
     * Starts true and turns false only after the assets load. show and onDestory set it back to
     * true.
     */
    var isLoadingAds = true
    /**
     * True only between a successful load and the next show or onDestory.
     */
    var isReadyToShow = false
    var customAdsPage = ""
    private lateinit var adsDataArray:ArrayList<Value>
    var appId = ""
    private val receiver = BroadcastListener()
    private var intentFilterName = ""



    /**
     * Returns the same flag as the property, so the nullable type never yields null here.
     */
    fun isLoadingAds(): Boolean? {
        return isLoadingAds
    }

    val isReadyToShowAds: Boolean
        get() = isReadyToShow

    fun mBuilder(context: Context, tbAdvertisement: TableAdvertisement, intentFilterName: String) {
        this.context = context
        isLoadingAds = true
        isReadyToShow = false
        this.intentFilterName = intentFilterName
        // The receiver is not exported to other apps, so only broadcasts sent within the app reach
        // it.
        ContextCompat.registerReceiver(context, receiver, IntentFilter(intentFilterName), ContextCompat.RECEIVER_NOT_EXPORTED)
        // Three fixed threads and up to fifteen queued tasks, shared by the page download and the
        // asset download. It is shut down once the asset download reports either result, so each
        // mBuilder call builds its own pool.
        val executor: ExecutorService = ThreadPoolExecutor(
            3, 3, 0L, TimeUnit.MILLISECONDS,
            ArrayBlockingQueue(15)
        )

        val path = ArrayList<String>()
        val banner = ArrayList<String>()
        val icon = ArrayList<String>()


        val filePath = context.filesDir.toString()
        val rootFilePath = File(filePath, "custom_ads")
        if (!rootFilePath.exists()) {
            rootFilePath.mkdir()
        }

        // ICON goes in first, so icon is never empty and icon[0] later cannot fail, even after
        // shuffling.
        icon.add(tbAdvertisement.ICON)
        appId = tbAdvertisement.ID

        // For a page value of "a/b/page.html" the local file is custom_ads/page.html. With no
        // slash, lastIndexOf gives -1 and the whole string is used.
        customAdsPage = tbAdvertisement.DESIGNPAGE

        // Local copy of the ad page, named after the last segment of its URL
        val indexPath =
            rootFilePath.toString() + File.separator + customAdsPage.substring(
                customAdsPage.lastIndexOf('/') + 1
            )

        // Expects a JSON array of objects, each with "banner" and "icon" keys. A missing key makes
        // getString throw out of mBuilder.
        if (tbAdvertisement.ADVERTISEMENTCUSTOMMULTI != null && tbAdvertisement.ADVERTISEMENTCUSTOMMULTI != ""){
            val jsonArray = JSONArray(tbAdvertisement.ADVERTISEMENTCUSTOMMULTI)
            for (i in 0 until jsonArray.length()) {
                val obj = jsonArray.getJSONObject(i)
                banner.add(obj.getString("banner"))
                icon.add(obj.getString("icon"))
            }

        }




        // Only assets not yet stored locally get downloaded
        banner.forEach {value ->
            if (!File(rootFilePath, value).exists()){
                // Entries are file names relative to custom_ads. A name that appears in both lists
                // is queued twice.
                path.add(value)
            }
        }

        icon.forEach {value ->
            if (!File(rootFilePath, value).exists()){
                path.add(value)
            }
        }



        // With the page already stored, only the assets are fetched. Otherwise the page comes
        // first and the assets follow on success. When offline, nothing runs and no callback
        // fires, so isLoadingAds stays true.
        if (File(indexPath).exists()) {
            if (connected(context)){
                mDownloadingAsserts(context,path,icon,banner,tbAdvertisement,executor)
            }
        } else {
            if (connected(context)){
                HtmlPageDownloading(context, rootFilePath.absolutePath.toString(),object :
                    DownloadHtmlListener {
                    override fun onPageDownloaded() {
                        mDownloadingAsserts(context,path,icon,banner,tbAdvertisement,executor)
                    }

                    override fun onPageDownloadFailed() {
                        // If no listener is set yet, the failure goes unreported.
                        if (this@InterstitialAds::adsListener.isInitialized){
                            adsListener.onInterstitialAdsFailedAds()
                        }
                    }

                }).executeOnExecutor(executor, customAdsPage)
            }

        }
    }

    private fun mDownloadingAsserts(
        context: Context,
        path: ArrayList<String>,
        icon: ArrayList<String>,
        banner: ArrayList<String>,
        tbAdvertisement: TableAdvertisement,
        executor: ExecutorService
    ) {
        AssertDownloading(context,path,object : AdsDataListener {
            override fun onLoaded() {
                executor.shutdown()
                // With no banners the banner is left blank.
                Collections.shuffle(banner)
                // Shuffling picks a random icon and banner on each load.
                Collections.shuffle(icon)
                adsDataArray = ArrayList()

                // Slots are filled in order from 0 to 9, so each add(pos) lands at the end of the
                // list.
                mStoreAdsDataIntoArray(0,tbAdvertisement.ADDTITLE)
                mStoreAdsDataIntoArray(1,tbAdvertisement.ADDDESC)
                mStoreAdsDataIntoArray(2,icon[0])
                mStoreAdsDataIntoArray(3,banner.getOrElse(0) { "" })
                mStoreAdsDataIntoArray(4,tbAdvertisement.INSTALL)
                mStoreAdsDataIntoArray(5,"background-color:#272727;border-radius: 0px;text-decoration: none;")
                mStoreAdsDataIntoArray(6,tbAdvertisement.DOWNLOAD)
                mStoreAdsDataIntoArray(7,tbAdvertisement.REVIEW)
                mStoreAdsDataIntoArray(8,tbAdvertisement.RATING)
                // Slot 9 holds a script that navigates to the INSTALL value.
                mStoreAdsDataIntoArray(9,"window.location='"+tbAdvertisement.INSTALL+"';")


                // The flags change before the listener runs, so the listener already sees the ad
                // as ready.
                isLoadingAds = false
                isReadyToShow = true
                if (this@InterstitialAds::adsListener.isInitialized){
                    adsListener.onInterstitialAdsLoaded()
                }

            }

            override fun onFailedAssert() {
                executor.shutdown()
                if (this@InterstitialAds::adsListener.isInitialized){
                    adsListener.onInterstitialAdsFailedAds()
                }
            }

        }).executeOnExecutor(executor)

    }

    // Pairs the data with the tag at the same position
    private fun mStoreAdsDataIntoArray(pos:Int, adsData:String){
        try {
            val value = Value()
            value.attr = tags[pos].attr
            value.id = tags[pos].ids
            value.data = adsData
            // add(pos) throws if the list holds fewer than pos entries. The exception is
            // swallowed, so the entry is skipped.
            adsDataArray.add(pos,value)
        }catch (e:Exception){}
    }




    /**
     * Unregistering throws IllegalArgumentException when the receiver is no longer registered, for
     * example after a close broadcast. That exception is caught here.
     */
    fun onDestory() {
        isLoadingAds = true
        isReadyToShow = false
        try {
            if (this::context.isInitialized){
                context.unregisterReceiver(receiver)
            }
        }catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    fun setOnInterstitialAdsListener(adsListener: InterstitialAdsListener) {
        this.adsListener = adsListener
    }


    /**
     * Starts the ad screen only when both context and data exist. The flags are reset either way,
     * so showing again needs a new mBuilder call.
     */
    fun show() {
        if (this::context.isInitialized){
            if (this::adsDataArray.isInitialized){
                context.startActivity(Intent(context, ShowInterstitialAds::class.java)
                    .putExtra("adsData",adsDataArray as Serializable)
                    .putExtra("adsUrl", customAdsPage)
                    .putExtra("cid", appId)
                    .putExtra("name_filter", intentFilterName)
                )
            }
        }

        isLoadingAds = true
        isReadyToShow = false
    }

    inner class BroadcastListener:BroadcastReceiver() {
        override fun onReceive(ctx: Context?, intent: Intent) {
            // Because check is inline, the return in its lambda leaves onReceive when the action
            // differs, and nothing is thrown.
            check(intent.action == intentFilterName){ return }
            if (this@InterstitialAds::context.isInitialized){
                if (this@InterstitialAds::adsListener.isInitialized){
                    adsListener.onInterstitialAdsClose()
                    // After the close is reported, the receiver is removed, so later broadcasts
                    // are not heard.
                    context.unregisterReceiver(receiver)
                }
            }
        }
    }

}
