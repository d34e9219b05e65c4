/*
 * Shows a splash screen that tries to show one interstitial ad before opening Velsator_Smart_Home.
 * The ad comes from AdMob, from Unity Ads, or from a dialog of promoted apps. onCreate reads
 * stored setup rows from Realm to pick a poll budget and decide whether version data must be
 * fetched first. loadings then starts the chosen network, and the runnable polls every tick,
 * showing whichever ad is ready. Load failures switch to CustomAds through isCustomAdsLoading. Ad
 * close, failure and timeout paths end in startNextActivity, whose isFinishing check makes
 * repeated calls harmless.
 */
package com.velsator.kaykro.activities

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.velsator.kaykro.Common.AdsInit
import com.velsator.kaykro.Common.CustomUtility
import com.velsator.kaykro.Common.OnAdClosed
import com.caldabex.dravkjofate.FramesModel.Category
import com.velsator.kaykro.R
import com.velsator.kaykro.appUtilityAds.AdsManagment.AdsUtility.builder
import com.velsator.kaykro.appUtilityAds.AdsManagment.AdsUtility.getPlacementID
import com.velsator.kaykro.appUtilityAds.DBControllers.getTableSetUp
import com.velsator.kaykro.appUtilityAds.ExtraClasses.DEFAULT_IRON_SOURCE_KEY
import com.velsator.kaykro.appUtilityAds.ExtraClasses.RootClass
import com.velsator.kaykro.appUtilityAds.ExtraClasses.ROW_ID_GAME
import com.velsator.kaykro.appUtilityAds.ExtraClasses.ROW_ID_GAME_2
import com.velsator.kaykro.appUtilityAds.ExtraClasses.ROW_ID_LIVE_ADS_RESPONSE
import com.velsator.kaykro.appUtilityAds.ExtraClasses.ROW_ID_UNITY
import com.velsator.kaykro.async.AdsLoaded
import com.velsator.kaykro.async.GetCustomAdsData
import com.velsator.kaykro.async.GetVersion
import com.velsator.kaykro.async.GetVersionJob
import com.velsator.kaykro.async.getVersionCommonMethods
import com.elsalor.nvibanvo.database.DatabaseRoyal
import com.velsator.kaykro.notification.MyApp
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.unity3d.ads.UnityAds

import io.realm.Realm

import java.util.Collections

class Velsator_Splash_Smart : RootClass(){
    /**
     * Number of 250 ms poll ticks to wait for an ad: 40 (10 s) when no setup row is stored, 32 (8
     * s) when one is.
     */
    var countShowTime: Int = 0
    /**
     * Set only at the end of InterstitialCustomAds, once the dialog is fully built; the poll reads
     * it only at timeout to show the dialog instead of leaving.
     */
    var isCustomAds = false
    /**
     * Becomes true once AdsInit returns a non-empty list, which stops the poll from calling
     * CustomAds again on later ticks.
     */
    var isCustomAdsDataAvailable = false
    /**
     * Marks the custom path as requested; while it is set and no list has been found, each tick
     * calls CustomAds again.
     */
    var isCustomAdsLoading = false
    /**
     * Starts at 1 and grows after each tick; with countShowTime 40, ticks with count 1 to 39
     * repost and the tick with count 40 times out, so 40 × 250 ms = 10 s.
     */
    var count = 1
    /**
     * The same handler runs the poll and lets startNextActivity and onDestroy remove it, so it
     * must be the one the runnable is posted on.
     */
    var handler = Handler()
    /**
     * Assigned only when the Google network is chosen, so the poll checks isInitialized before
     * reading it.
     */
    lateinit var ads : InterstitialAd
    /**
     * Stays empty unless loadingsData picks Unity and supplies an id.
     */
    var placementIdFromServer = ""

    /**
     * No work is needed here because the poll asks UnityAds.isReady itself on every tick.
     */
    override fun onUnityAdsReady(placementId: String) {}
    override fun onUnityAdsStart(placementId: String) {}

    /**
     * The finish state is ignored, so a completed, skipped or failed Unity ad all lead to the home
     * screen.
     */
    override fun onUnityAdsFinish(placementId: String, result: UnityAds.FinishState?) {
        removeListener()
        startNextActivity()
    }

    /**
     * On a Unity error the splash falls back to custom ads; setting isCustomAdsLoading also makes
     * later ticks retry CustomAds if this attempt finds no list.
     */
    override fun onUnityAdsError(error: UnityAds.UnityAdsError?, message: String) {
        removeListener()
        Log.e("---------","onUnityAdsError ------------- "+message)
        isCustomAdsLoading = true
        CustomAds()
    }

    // Polls every 250 ms for a ready ad until countShowTime ticks have passed, then moves on
    var runnable: Runnable = object : Runnable {
        override fun run() {
            // A poll reposted after the splash moved on, or after onDestroy, ends here.
            if (isFinishing) return
            // The order sets priority: an AdMob ad beats a Unity ad, and both beat waiting. After
            // either show() the poll is not reposted, so that ad's close callback drives the exit.
            if (::ads.isInitialized && ads.isLoaded) {
                ads.show()
            }else if (UnityAds.isReady(placementIdFromServer)) {
                UnityAds.show(this@Velsator_Splash_Smart,placementIdFromServer)
            }
            else if (count < countShowTime) {
                if (isCustomAdsLoading && !isCustomAdsDataAvailable) {
                    CustomAds()
                }
                handler.postDelayed(this, 250)
            } else if (isCustomAds) {
                if (!isFinishing && ::CustomInterstial.isInitialized) {
                        CustomInterstial.show()
                    }
                else {
                    startNextActivity()
                }
            }
            else {
                startNextActivity()
            }
            count++
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        catch (e: NullPointerException) {
            e.printStackTrace()
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
        setContentView(R.layout.layout_splash_activity)
        // realm_database must be open before the getTableSetUp reads below.
        realm_database = Realm.getDefaultInstance()
        val databaseRoyal=DatabaseRoyal(MyApp.myAppInstant)
        // A stored response becomes CustomUtility.SS_Primary, the prefix InterstitialCustomAds
        // puts before the banner and icon paths.
        if(databaseRoyal.getResponse(CustomUtility.CustomAdurl_ID)!=null){
            CustomUtility.SS_Primary=databaseRoyal.getResponse(CustomUtility.CustomAdurl_ID)
        }


        // Without stored setup data, the version data is fetched before the ads are loaded
        val iron_key = getTableSetUp(realm_database, ROW_ID_LIVE_ADS_RESPONSE)
        // The stored row is compared with the text "null" and the marker "NO_DATA_FOUND"; either
        // one means nothing usable is stored.
        if (iron_key == "null" || iron_key == "NO_DATA_FOUND") {
            countShowTime = 40
            // The poll starts before the version response arrives, so a slow or missing response
            // still ends in a timeout after 40 ticks.
            handler.postDelayed(runnable, 250)
            getVersionCommonMethods(object : GetVersion {
                // Placement ids are read only after the response, then the ad load starts and the
                // custom ad data job is queued.
                override fun onResponse() {
                    DEFAULT_IRON_SOURCE_KEY = getPlacementID("Splsh_ad", "Ironsrc")
                    startIronSourceInitTask()
                    loadings()
                    MyApp.myAppInstant.mainJobManager.addJobInBackground(GetCustomAdsData())
                }
            })
        } else {
            // These stored URLs are the targets that the custom dialog's click handlers open for
            // the two game packages.
            GAME_PAGE_URL = getTableSetUp(realm_database, ROW_ID_GAME)
            GAME_PAGE_URL2 = getTableSetUp(realm_database, ROW_ID_GAME_2)
            UNITY_APP_ID=getTableSetUp(realm_database, ROW_ID_UNITY)

            countShowTime = 32
            MyApp.myAppInstant.mainJobManager.addJobInBackground(GetVersionJob())
            loadings()
            // loadings runs at once here, while the placement key and the poll begin 100 ms later,
            // so the first poll tick comes about 350 ms after this point.
            Handler().postDelayed({
                DEFAULT_IRON_SOURCE_KEY = getPlacementID("Splsh_ad", "Ironsrc")
                handler.postDelayed(runnable, 250)
                startIronSourceInitTask()
            }, 100)

        }
    }

    private fun loadings(){
        // A null result means no splash ad is set up, so the splash leaves right away.
        val loadingsData = builder("Splsh_ad", 0, true)
        if(loadingsData!=null){
            // loadingsData[0] names the network and loadingsData[1] the ad unit or placement id. Any other network
            // value loads nothing, so the poll times out into startNextActivity.
            when(loadingsData[0])
            {
                "Google"->{
                    // A Google entry with a null id loads nothing, and the poll simply runs to its
                    // timeout.
                    if (loadingsData[1] != null) {
                        google(loadingsData[1]!!)
                    }
                }
                "CUSTOM"->{
                    isCustomAdsLoading = true
                    CustomAds()
                }
                "Unity"->{
                    if (loadingsData[1] != null) {
                        placementIdFromServer=loadingsData[1]!!
                    }
                    // loadUnity runs even when no id was given, in which case
                    // placementIdFromServer stays empty.
                    loadUnity()
                }
            }
        }
        else{
            startNextActivity()
        }
    }
    /**
     * Loads one AdMob interstitial into ads. A load failure moves to custom ads, and closing the
     * shown ad moves to the home screen.
     */
    fun google(id:String){
        ads = InterstitialAd(this)
        ads.adUnitId = id
        var request = AdRequest.Builder().build()
        ads.loadAd(request)
        ads.adListener = object : AdListener()
        {
            override fun onAdFailedToLoad(errorCode: Int) {
                isCustomAdsLoading = true
                CustomAds()
            }

            override fun onAdClosed() {
                super.onAdClosed()
                startNextActivity()
            }
        }
    }

    /**
     * Removing the callback first stops a pending poll from running after the switch to the home
     * screen; a later call, from a reposted poll or a late ad callback, finds the splash finishing.
     */
    internal fun startNextActivity() {
        if (isFinishing) return
        handler.removeCallbacks(runnable)
        startActivity(Intent(this@Velsator_Splash_Smart, Velsator_Smart_Home::class.java))
        finish()
    }
    /**
     * Removing the poll here stops ticks from running after the activity is destroyed without
     * startNextActivity having run.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(runnable)
    }


    /**
     * Loads a random promoted app for the custom dialog. With no network the splash leaves at
     * once. An empty list changes nothing, so the poll tries again on the next tick. Exceptions
     * are only printed, and the poll keeps running until its timeout.
     */
    protected fun CustomAds() {
        if (CustomUtility.isNetworkConnected(this)) {
            try {
                val list = AdsInit().mAdsList(this)
                if (list.size > 0) {
                    isCustomAdsDataAvailable = true
                    for (i in list)
                    {
                        Log.e("===item====", "xxxxxxxxxx" + i.app_package)
                    }

                    // Shuffling sets which app AdsRequest tries; pos in onLoaded indexes this
                    // shuffled list, so the list must not be reordered after the request.
                    Collections.shuffle(list)
                    AdsInit().AdsRequest(this,list, object : AdsLoaded {
                        // A loaded entry only builds the dialog; it is shown later by the poll at
                        // timeout. A null bitmap leaves the poll running until then.
                        override fun onLoaded(bitmap: ArrayList<String>?, pos: Int) {
                            if (bitmap != null) {
                                InterstitialCustomAds(this@Velsator_Splash_Smart, object : OnAdClosed {
                                    override fun onFinished() {
                                        startNextActivity()
                                    }
                                }, list[pos])
                            }
                        }

                        // A failed request leaves at once, even when time remains in the poll
                        // budget.
                        override fun onFailed() {
                            startNextActivity()
                        }
                    })
                }
            } catch (e1: NullPointerException) {
                e1.printStackTrace()
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
        } else {
            startNextActivity()
        }
    }

    /**
     * Assigned only by InterstitialCustomAds; the poll checks isInitialized before showing it.
     */
    lateinit var CustomInterstial : Dialog

    /**
     * Builds, but does not show, a full-screen promotion dialog for one Category entry. The close
     * icon dismisses it and reports finished. Back press also reports finished, through the cancel
     * listener, because the dialog is cancelable. Touches outside it do not cancel it. With no
     * network it reports finished without building anything.
     */
    fun InterstitialCustomAds(context: Context, onCustomAdsFinished: OnAdClosed, data: Category) {
        if (CustomUtility.isNetworkConnected(context)) {
            CustomInterstial = Dialog(context)
            CustomInterstial.setContentView(R.layout.dialog_custom_ads)
            CustomInterstial.window?.setBackgroundDrawableResource(R.color.dialogbg)
            CustomInterstial.setCanceledOnTouchOutside(false)
            CustomInterstial.setCancelable(true)
            val adsClose = CustomInterstial.findViewById<ImageView>(R.id.ads_close)
            adsClose.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    CustomInterstial.dismiss()
                    onCustomAdsFinished.onFinished()
                }
            })
            val adsButton = CustomInterstial.findViewById<AppCompatButton>(R.id.ads_btn)
            CustomInterstial.setOnCancelListener(object : DialogInterface.OnCancelListener {
                override fun onCancel(dialog: DialogInterface) {
                    onCustomAdsFinished.onFinished()
                }
            })

            val adsbanner = CustomInterstial.findViewById<ImageView>(R.id.ads_banner)
            val adsicon = CustomInterstial.findViewById<ImageView>(R.id.ads_icon)
            val cardIcon = CustomInterstial.findViewById<CardView>(R.id.card_icon)
            val adsTitle = CustomInterstial.findViewById<AppCompatTextView>(R.id.ads_title)
            val adsContent = CustomInterstial.findViewById<AppCompatTextView>(R.id.ads_content)
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            CustomInterstial.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            adsTitle.text = data.app_name
            adsContent.text = data.app_content
            // Banner and icon addresses are SS_Primary followed by the entry's relative path, so
            // SS_Primary must be set in onCreate first.
            val image_content = CustomUtility.SS_Primary + data.app_banner
            // The two game packages hide the icon card and read "Play Now"; any other package
            // shows the icon and reads "Install".
            if (data.app_package.equals(CustomUtility.GameZop)) {
                cardIcon.visibility = View.GONE
                adsButton.text = "Play Now"
            } else if (data.app_package.equals(CustomUtility.Qureka)) {
                cardIcon.visibility = View.GONE
                adsButton.text = "Play Now"
            } else {
                cardIcon.visibility = View.VISIBLE
                adsButton.text = "Install"
            }
            adsButton.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_ad))


            // Images load through the application instance and skip the memory cache while using
            // the disk cache, and loading is skipped once the splash is finishing.
            if (!isFinishing) {
                Glide.with(MyApp.myAppInstant)
                    .load(image_content)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true))
                    .into(adsbanner)

                Glide.with(MyApp.myAppInstant)
                    .load(CustomUtility.SS_Primary+data.app_image)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true))
                    .into(adsicon)

            }
            // The whole layout, the button, the icon and the banner all route the same way:
            // GameZop to GAME_PAGE_URL, Qureka to GAME_PAGE_URL2, and any other package to its
            // store page via PlayStoreUrl. Clicking does not dismiss the dialog.
            val ad_layout = CustomInterstial.findViewById<RelativeLayout>(R.id.Ad_Layout)
            ad_layout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (data.app_package.equals(CustomUtility.GameZop)) {
                        RedirectToPage(this@Velsator_Splash_Smart, GAME_PAGE_URL)
                    } else if (data.app_package.equals(CustomUtility.Qureka)) {
                        RedirectToPage(this@Velsator_Splash_Smart, GAME_PAGE_URL2)
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(CustomUtility.PlayStoreUrl + data.app_package)
                        context.startActivity(intent)
                    }
                }
            })

            adsButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (data.app_package.equals(CustomUtility.GameZop)) {
                        RedirectToPage(this@Velsator_Splash_Smart, GAME_PAGE_URL)
                    } else if (data.app_package.equals(CustomUtility.Qureka)) {
                        RedirectToPage(this@Velsator_Splash_Smart, GAME_PAGE_URL2)
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(CustomUtility.PlayStoreUrl + data.app_package)
                        context.startActivity(intent)
                    }
                }
            })
            adsicon.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (data.app_package.equals(CustomUtility.GameZop)) {
                        RedirectToPage(this@Velsator_Splash_Smart, GAME_PAGE_URL)
                    } else if (data.app_package.equals(CustomUtility.Qureka)) {
                        RedirectToPage(this@Velsator_Splash_Smart, GAME_PAGE_URL2)
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(CustomUtility.PlayStoreUrl + data.app_package)
                        context.startActivity(intent)
                    }
                }
            })

            adsbanner.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (data.app_package.equals(CustomUtility.GameZop)) {
                        RedirectToPage(this@Velsator_Splash_Smart, GAME_PAGE_URL)
                    } else if (data.app_package.equals(CustomUtility.Qureka)) {
                        RedirectToPage(this@Velsator_Splash_Smart, GAME_PAGE_URL2)
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(CustomUtility.PlayStoreUrl + data.app_package)
                        context.startActivity(intent)
                    }
                }
            })

            // Set last, so the poll can only see it after every view and listener is wired.
            isCustomAds = true

        } else {
            onCustomAdsFinished.onFinished()
        }
    }

}
