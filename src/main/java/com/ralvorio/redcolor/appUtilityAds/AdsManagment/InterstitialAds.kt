/*
 * Builds one interstitial ad from a TableAdvertisement row and starts ShowInterstitialAds to
 * display it. mBuilder registers a receiver for the given action name and makes sure the design
 * page is in files/custom_ads, downloading it first when it is missing and the device is online.
 * It then hands the missing banner and icon files to AssertDownloading on a shared three-thread
 * pool. When the assets finish, a ten-entry Value list is filled and the ready flags flip. show()
 * sends that list, the page URL, the app id and the action name to the activity. The receiver
 * reports the close to the listener.
 */
package com.ralvorio.redcolor.appUtilityAds.AdsManagment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.ralvorio.redcolor.appUtilityAds.AdsManagment.AdsListener.AdsDataListener
import com.ralvorio.redcolor.appUtilityAds.AdsManagment.AdsListener.DownloadHtmlListener
import com.ralvorio.redcolor.appUtilityAds.AdsManagment.AdsListener.InterstitialAdsListener
import com.ralvorio.redcolor.appUtilityAds.AdsManagment.AdsPojo.Value
import com.ralvorio.redcolor.appUtilityAds.AdsManagment.AdsUtility.connected
import com.ralvorio.redcolor.appUtilityAds.DatabaseUtility.TableAdvertisement
import com.ralvorio.redcolor.appUtilityAds.ExtraClasses.getTags
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.BlockingQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.json.JSONArray

class InterstitialAds {

    private lateinit var context: Context
    private lateinit var adsDataArray: ArrayList<Value>
    private lateinit var adsListener: InterstitialAdsListener
    /**
     * Registered in mBuilder and unregistered either by a matching broadcast or by onDestory.
     */
    private val receiver = BroadcastListener()
    private var intentFilterName: String = ""

    var isReadyToShow: Boolean = false
    /**
     * Starts true, so a fresh instance counts as loading until the assets finish loading.
     */
    var isLoadingAds: Boolean = true
    var customAdsPage: String = ""
    var appId: String = ""



    fun isLoadingAds(): Boolean? {
        return isLoadingAds
    }

    fun mBuilder(context: Context, tbAdvertisement: TableAdvertisement, intentFilterName: String) {

        this.context = context
        this.isLoadingAds = true
        this.isReadyToShow = false
        this.intentFilterName = intentFilterName

        // Not exported, so other apps cannot deliver this action to the receiver.
        ContextCompat.registerReceiver(context, receiver, IntentFilter(intentFilterName), ContextCompat.RECEIVER_NOT_EXPORTED)

        val corePoolSize = 3
        val maximumPoolSize = 3
        val keepAliveTime: Long = 0
        val keepAliveTimeUnit = TimeUnit.MILLISECONDS
        // Three fixed threads, because the core and maximum sizes are equal, plus room for 15
        // waiting tasks; the page download and the asset download each take one task from this
        // pool.
        val workQueue: BlockingQueue<Runnable> = ArrayBlockingQueue(15)
        val threadPoolExecutor = ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, keepAliveTimeUnit, workQueue)

        var tasks = ArrayList<String>()
        val banners = ArrayList<String>()
        val icons = ArrayList<String>()

        val rootPath = context.filesDir.toString()
        var directory = File(rootPath, "custom_ads")

        if (!directory.exists())
            directory.mkdir()

        // The table's own icon goes in first, so icons holds at least one entry even when there
        // are no multi entries.
        icons.add(tbAdvertisement.ICON)
        appId = tbAdvertisement.ID
        customAdsPage = tbAdvertisement.DESIGNPAGE

        // Keeps only the text after the last '/': "x/y/page.html" gives custom_ads/page.html. A
        // value with no '/' gives lastIndexOf -1, so the whole string is used.
        val indexPath = directory.toString() + File.separator +
                customAdsPage.substring(customAdsPage.lastIndexOf('/') + 1)

        // Expects a JSON array of objects that each carry "banner" and "icon" strings; every
        // object adds one entry to both lists.
        if (tbAdvertisement.ADVERTISEMENTCUSTOMMULTI != null
                && tbAdvertisement.ADVERTISEMENTCUSTOMMULTI != "") {

            val array = JSONArray(tbAdvertisement.ADVERTISEMENTCUSTOMMULTI)

            for (i in 0..array.length() - 1) {

                val obj = array.getJSONObject(i)

                banners.add(obj.getString("banner"))
                icons.add(obj.getString("icon"))
            }
        }

        // Queues only names that resolve inside custom_ads and are not on disk yet. A name shared
        // by a banner and an icon can be queued twice.
        for (loop in banners) {
            if (isInsideDirectory(directory, loop) && !File(directory, loop).exists())
                tasks.add(loop)
        }

        for (loop in icons) {
            if (isInsideDirectory(directory, loop) && !File(directory, loop).exists())
                tasks.add(loop)
        }

        // If the page exists, go straight to the assets. If not, download the page first and then
        // the assets. When offline, neither runs, no listener call is made and isLoadingAds stays
        // true.
        if (File(indexPath).exists()) {
            if (connected(context))
                mDownloadingAsserts(context, tasks, icons, banners, tbAdvertisement, threadPoolExecutor)
        } else if (connected(context)) {

            val htmlDownload = HtmlPageDownloading(context, directory.absolutePath.toString(),
                    object : DownloadHtmlListener {
                        override fun onPageDownloaded() {
                            mDownloadingAsserts(context, tasks, icons, banners, tbAdvertisement, threadPoolExecutor)
                        }

                        override fun onPageDownloadFailed() {
                            if (this@InterstitialAds::adsListener.isInitialized) {
                                adsListener.onInterstitialAdsFailedAds()
                            }
                        }
                    })

            htmlDownload.executeOnExecutor(threadPoolExecutor, customAdsPage)
        }
    }

    /**
     * Canonical paths resolve ".." and symlinks, so "../x.png" becomes files/x.png and fails the
     * prefix test. The added separator stops a sibling such as custom_ads2 from matching. An
     * IOException counts as outside.
     */
    private fun isInsideDirectory(directory: File, name: String): Boolean {
        return try {
            val base = directory.canonicalFile
            val target = File(base, name).canonicalFile
            target.path.startsWith(base.path + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    private fun mDownloadingAsserts(context: Context, tasks: ArrayList<String>, icons: ArrayList<String>,
                                    banners: ArrayList<String>, tbAdvertisement: TableAdvertisement,
                                    threadPoolExecutor: ExecutorService) {

        val download = AssertDownloading(context, tasks,
                object : AdsDataListener {
                    override fun onLoaded() {

                        // Lets already queued work finish but accepts no new tasks; each mBuilder
                        // call creates its own pool.
                        threadPoolExecutor.shutdown()

                        // Shuffling makes index 0 a random pick. icons always holds at least the
                        // table's own icon. An empty banners list leaves the banner blank.
                        Collections.shuffle(banners)
                        Collections.shuffle(icons)

                        adsDataArray = ArrayList<Value>()

                        // Positions 0 to 9 are filled in order; position 9 holds a script that
                        // sets window.location to the INSTALL value.
                        mStoreAdsDataIntoArray(0, tbAdvertisement.ADDTITLE)
                        mStoreAdsDataIntoArray(1, tbAdvertisement.ADDDESC)
                        mStoreAdsDataIntoArray(2, icons[0])
                        mStoreAdsDataIntoArray(3, banners.getOrElse(0) { "" })
                        mStoreAdsDataIntoArray(4, tbAdvertisement.INSTALL)
                        mStoreAdsDataIntoArray(5, "background-color:#272727;border-radius: 0px;text-decoration: none;")
                        mStoreAdsDataIntoArray(6, tbAdvertisement.DOWNLOAD)
                        mStoreAdsDataIntoArray(7, tbAdvertisement.REVIEW)
                        mStoreAdsDataIntoArray(8, tbAdvertisement.RATING)
                        mStoreAdsDataIntoArray(9, "window.location='" + tbAdvertisement.INSTALL + "';")

                        // The flags change before the callback, so the listener can call show()
                        // right away.
                        isLoadingAds = false
                        isReadyToShow = true

                        if (this@InterstitialAds::adsListener.isInitialized) {
                            adsListener.onInterstitialAdsLoaded()
                        }
                    }

                    override fun onFailedAssert() {

                        // The pool is closed on failure too, so this build leaves no idle threads
                        // behind.
                        threadPoolExecutor.shutdown()

                        if (this@InterstitialAds::adsListener.isInitialized) {
                            adsListener.onInterstitialAdsFailedAds()
                        }
                    }
                })

        download.executeOnExecutor(threadPoolExecutor)
    }

    // Each position pairs the data with the tag at the same index in getTags()
    private fun mStoreAdsDataIntoArray(pos: Int, adsData: String) {
        try {

            val value = Value()
            value.attr = getTags()[pos].attr.toString()
            value.id = getTags()[pos].ids.toString()
            value.data = adsData

            // The calls run in order from 0 to 9, so each insert lands at the end of the list.
            this.adsDataArray.add(pos, value)

        } catch (e: Exception) {
        }
    }

    fun isReadyToShowAds(): Boolean {
        return isReadyToShow
    }

    /**
     * Resets the flags and unregisters the receiver. An IllegalArgumentException occurs when the
     * receiver is already gone, for example after a close broadcast.
     */
    fun onDestory() {
        this.isLoadingAds = true
        this.isReadyToShow = false

        try {
            if (this::context.isInitialized)
                context.unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    fun setOnInterstitialAdsListener(adsListener: InterstitialAdsListener) {
        this.adsListener = adsListener
    }

    fun show() {
        // Launches only after mBuilder has run and the assets have loaded; adsDataArray is
        // assigned only in onLoaded.
        if (this::context.isInitialized && this::adsDataArray.isInitialized) {

            val intent = Intent(context, ShowInterstitialAds::class.java)
                    .putExtra("adsData", adsDataArray as Serializable)
                    .putExtra("adsUrl", customAdsPage)
                    .putExtra("cid", appId)
                    .putExtra("name_filter", intentFilterName)

            context.startActivity(intent)
        }

        // Reset even when nothing was launched, so after any show() the instance reports not
        // ready, and only a new mBuilder call loads again.
        this.isLoadingAds = true
        this.isReadyToShow = false
    }

    inner class BroadcastListener : BroadcastReceiver() {
        override fun onReceive(ctx: Context?, intent: Intent) {
            // On a close broadcast it tells the listener and unregisters, so later broadcasts are
            // not delivered here; a later onDestory then lands in its catch branch.
            if (intent.action == intentFilterName) {
                if (this@InterstitialAds::context.isInitialized && this@InterstitialAds::adsListener.isInitialized) {
                    adsListener.onInterstitialAdsClose()
                    context.unregisterReceiver(receiver)
                }
            }
        }
    }
}
