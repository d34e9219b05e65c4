/*
 * Shows a full-screen splash, picks one interstitial ad source from the stored ad setup (a Google
 * interstitial, a Unity placement or an in-house dialog) and then opens Ralvorio_Smart_Home.
 * loadings starts the chosen ad, and the polling runnable checks every quarter second which ad is
 * ready, showing the first one it finds. Ad listeners and the dialog's close paths all end in
 * startNextActivity. The flags isCustomAds, isCustomAdsLoading and isCustomAdsDataAvailable are
 * shared between the ad callbacks and the poll, so the poll knows whether to retry the in-house ad
 * or show its prepared dialog when time runs out.
 */
package com.ralvorio.redcolor.activities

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
import com.velsator.kaykro.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.ralvorio.redcolor.Common.AdsInit
import com.ralvorio.redcolor.Common.CustomUtility
import com.ralvorio.redcolor.Common.OnAdClosed
import com.caldabex.dravkjofate.FramesModel.Category
import com.ralvorio.redcolor.appUtilityAds.AdsManagment.AdsUtility.builder
import com.ralvorio.redcolor.appUtilityAds.AdsManagment.AdsUtility.getPlacementID
import com.ralvorio.redcolor.appUtilityAds.DBControllers.getTableSetUp
import com.ralvorio.redcolor.appUtilityAds.ExtraClasses.DEFAULT_IRON_SOURCE_KEY
import com.ralvorio.redcolor.appUtilityAds.ExtraClasses.RootClass
import com.ralvorio.redcolor.appUtilityAds.ExtraClasses.ROW_ID_GAME
import com.ralvorio.redcolor.appUtilityAds.ExtraClasses.ROW_ID_GAME_2
import com.ralvorio.redcolor.appUtilityAds.ExtraClasses.ROW_ID_LIVE_ADS_RESPONSE
import com.ralvorio.redcolor.appUtilityAds.ExtraClasses.ROW_ID_UNITY
import com.ralvorio.redcolor.async.AdsLoaded
import com.ralvorio.redcolor.async.GetCustomAdsData
import com.ralvorio.redcolor.async.GetVersion
import com.ralvorio.redcolor.async.GetVersionJob
import com.ralvorio.redcolor.async.getVersionCommonMethods
import com.elsalor.nvibanvo.database.DatabaseRoyal
import com.ralvorio.redcolor.notification.MyApp
import com.unity3d.ads.UnityAds

import io.realm.Realm

import java.util.Collections

class Ralvorio_Splash_Smart : RootClass() {
    
    /**
     * Poll limit in ticks, set in onCreate to 40 or 32; at 250 ms per tick that gives about 10 s
     * or 8 s of waiting.
     */
    var countShowTime = 0
    var isCustomAds = false
    var isCustomAdsDataAvailable = false
    var isCustomAdsLoading = false
    /**
     * Tick counter starting at 1; it is compared against countShowTime before each repost.
     */
    var count = 1
    var handler: Handler = Handler()
    /**
     * Unity placement taken from the builder result in loadings; it stays empty unless the chosen
     * network is Unity.
     */
    var placementIdFromServer = ""
    lateinit var ads: InterstitialAd
    /**
     * Built by InterstitialCustomAds but only shown by the poll once the wait limit is hit.
     */
    lateinit var CustomInterstial: Dialog

    // Polls every 250 ms until an ad is ready to show or the wait limit is reached
    var runnable: Runnable = object : Runnable {
        // Once a ready ad is shown the runnable does not repost itself, so from then on the ad's
        // own finish or close callback has to move the user on.
        override fun run() {
            if (this@Ralvorio_Splash_Smart::ads.isInitialized && ads.isLoaded) {
                ads.show()
            } else if (UnityAds.isReady(placementIdFromServer)) {
                UnityAds.show(this@Ralvorio_Splash_Smart, placementIdFromServer)
            } else {
                // With countShowTime 40, the run at 250 ms has count 1 and the run at 10,000 ms
                // has count 40, so that run is the first to take the final branch.
                if (count < countShowTime) {
                    // An in-house request that found an empty list leaves isCustomAdsDataAvailable
                    // false, so CustomAds is retried on every tick until data arrives or time runs
                    // out.
                    if (isCustomAdsLoading && !isCustomAdsDataAvailable) {
                        CustomAds()
                    }
                    handler.postDelayed(this, 250)
                } else {
                    // If no in-house dialog was prepared by the deadline, for example when
                    // AdsRequest returned a null list, the splash simply moves on.
                    if (isCustomAds && !isFinishing && this@Ralvorio_Splash_Smart::CustomInterstial.isInitialized) {
                        CustomInterstial.show()
                    } else {
                        startNextActivity()
                    }
                }
            }
            count++
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window flag failures are only logged, so the splash still loads its layout even when
        // they fail.
        try {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            ) //Show  Full Screen
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        setContentView(R.layout.layout_splash_activity)
        // This Realm instance backs every getTableSetUp lookup below.
        realm_database = Realm.getDefaultInstance()
        val databaseRoyal = DatabaseRoyal(MyApp.myAppInstant)
        // When a stored response exists it replaces CustomUtility.SS_Primary, which later prefixes
        // the banner and icon image paths of in-house ads.
        if (databaseRoyal.getResponse(CustomUtility.CustomAdurl_ID) != null) {
            CustomUtility.SS_Primary = databaseRoyal.getResponse(CustomUtility.CustomAdurl_ID)
        }
        val tableSetUp = getTableSetUp(realm_database, ROW_ID_LIVE_ADS_RESPONSE)
        // The stored live ads response is compared against these two literal strings; either one
        // means the ad choice has to wait for the version response.
        if (tableSetUp.equals("null") || tableSetUp.equals("NO_DATA_FOUND")) {
            // Polling starts at once here with the longer limit, because the ad is only requested
            // inside onResponse.
            countShowTime = 40
            handler.postDelayed(runnable, 250)
            // Ad setup, loadings and the background GetCustomAdsData job all run only after the
            // version callback, so an ad loaded late still has to fit inside the 40-tick window.
            getVersionCommonMethods(object : GetVersion {
                override fun onResponse() {
                    DEFAULT_IRON_SOURCE_KEY =
                        getPlacementID("Splsh_ad", "Ironsrc")
                    startIronSourceInitTask()
                    loadings()
                    MyApp.myAppInstant.mainJobManager.addJobInBackground(GetCustomAdsData())
                }
            })
        } else {
            // With stored setup present, the game page URLs and Unity app id are read straight
            // from Realm, and GetVersionJob runs in the background instead of being awaited.
            GAME_PAGE_URL = getTableSetUp(realm_database, ROW_ID_GAME)
            GAME_PAGE_URL2 = getTableSetUp(realm_database, ROW_ID_GAME_2)
            UNITY_APP_ID = getTableSetUp(realm_database, ROW_ID_UNITY)
            // Here loadings runs before polling begins; the poll starts about 100 ms later, so the
            // last decision comes about 100 + 32 × 250 = 8,100 ms after onCreate.
            countShowTime = 32
            MyApp.myAppInstant.mainJobManager.addJobInBackground(GetVersionJob())
            loadings()
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    DEFAULT_IRON_SOURCE_KEY =
                        getPlacementID("Splsh_ad", "Ironsrc")
                    handler.postDelayed(runnable, 250)
                    startIronSourceInitTask() //To start ironsource init SDK
                }
            }, 100)
        }
    }

    override fun onUnityAdsReady(placementId: String?) {
    }

    override fun onUnityAdsStart(placementId: String?) {
    }

    /**
     * Every Unity finish state, whether skipped or completed, leads to the home screen.
     */
    override fun onUnityAdsFinish(placementId: String?, result: UnityAds.FinishState?) {
        removeListener()
        startNextActivity()
    }

    /**
     * A Unity failure falls back to the in-house ad; setting isCustomAdsLoading first lets the
     * poll retry CustomAds if no list is available yet.
     */
    override fun onUnityAdsError(error: UnityAds.UnityAdsError?, message: String?) {
        removeListener()
        Log.e("---------", "onUnityAdsError ------------- $message")
        isCustomAdsLoading = true
        CustomAds()
    }


    private fun loadings() {
        // The builder result is read as a pair: index 0 names the network and index 1 holds its ad
        // id.
        val `val` = builder("Splsh_ad", 0, true)
        if (`val` != null) {
            // A network name not listed here starts no ad, so the poll runs out its ticks and then
            // opens the home screen.
            when (`val`[0]) {
                "Google" -> `val`[1]?.let { google(it) }
                "CUSTOM" -> {
                    isCustomAdsLoading = true
                    CustomAds()
                }
                "Unity" -> {
                    `val`[1]?.let { placementIdFromServer = it }
                    loadUnity()
                }
            }
        } else {
            startNextActivity()
        }
    }

    /**
     * Loads a Google interstitial for the given unit id; the poll shows it once isLoaded turns
     * true.
     */
    fun google(id: String) {
        ads = InterstitialAd(this)
        ads.adUnitId = id
        ads.loadAd(AdRequest.Builder().build())
        ads.adListener = object : AdListener() {
            // A failed load hands over to the in-house ad in the same way a Unity error does.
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
     * Every ad path and fallback in this class converges here; the isFinishing guard makes
     * repeated calls harmless.
     */
    fun startNextActivity() {
        // A late ad, custom-ad or version callback finds the splash already finishing.
        if (isFinishing) return
        // Stops the poll so it cannot show an ad or start the home screen a second time after this
        // call.
        handler.removeCallbacks(runnable)
        startActivity(Intent(this, Ralvorio_Smart_Home::class.java))
        finish()
    }

    protected override fun onDestroy() {
        super.onDestroy()
        // Removes any pending tick so the runnable does not run after the activity is gone.
        handler.removeCallbacks(runnable)
    }

    /**
     * Fetches the in-house ad list and asks AdsInit to prepare one entry; with no network the
     * splash moves on at once.
     */
    protected fun CustomAds() {
        if (CustomUtility.isNetworkConnected(this)) {
            try {
                val list: ArrayList<Category> = AdsInit().mAdsList(this)
                // An empty list leaves every flag unchanged, so the poll decides whether to retry.
                if (list.size > 0) {
                    isCustomAdsDataAvailable = true
                    for (item in list) {
                        Log.e("===item====", "xxxxxxxxxx" + item.app_package)
                    }
                    // Shuffling gives a random order, and the pos returned by onLoaded indexes
                    // into this shuffled list.
                    Collections.shuffle(list)
                    AdsInit().AdsRequest(this, list, object : AdsLoaded {
                        override fun onLoaded(arrayList: ArrayList<String?>?, pos: Int) {
                            if (arrayList != null) {
                                // The dialog is only built here and not shown; the poll shows it
                                // at the deadline when isCustomAds is true.
                                val data = list[pos]
                                InterstitialCustomAds(this@Ralvorio_Splash_Smart, object : OnAdClosed {
                                    override fun onFinished() {
                                        startNextActivity()
                                    }
                                }, data)
                            }
                        }

                        // If the in-house request fails, no other ad source is tried.
                        override fun onFailed() {
                            startNextActivity()
                        }
                    })
                }
            } catch (e: NullPointerException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            startNextActivity()
        }
    }

    /**
     * Builds the in-house interstitial dialog for one Category and marks isCustomAds so the poll
     * can show it; offline it calls onFinished straight away.
     */
    fun InterstitialCustomAds(
        context: Context,
        onCustomAdsFinished: OnAdClosed,
        data: Category
    ) {
        if (CustomUtility.isNetworkConnected(context)) {
            CustomInterstial = Dialog(context)
            CustomInterstial.setContentView(R.layout.dialog_custom_ads)
            val dialogWindow = CustomInterstial.window
            dialogWindow?.setBackgroundDrawableResource(R.color.dialogbg)
            CustomInterstial.setCanceledOnTouchOutside(false)
            // A back press cancels the dialog and reaches onFinished through the cancel listener,
            // while taps outside the dialog are ignored.
            CustomInterstial.setCancelable(true)
            val closeAds = CustomInterstial.findViewById<ImageView>(com.ralvorio.redcolor.R.id.ads_close)
            closeAds.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // dismiss does not trigger the cancel listener, so onFinished is called once
                    // on this path too.
                    CustomInterstial.dismiss()
                    onCustomAdsFinished.onFinished()
                }
            })
            val btn = CustomInterstial.findViewById<AppCompatButton>(R.id.ads_btn)
            CustomInterstial.setOnCancelListener(object : DialogInterface.OnCancelListener {
                override fun onCancel(dialog: DialogInterface) {
                    onCustomAdsFinished.onFinished()
                }
            })
            val adsBanner = CustomInterstial.findViewById<ImageView>(R.id.ads_banner)
            val adsIcon = CustomInterstial.findViewById<ImageView>(R.id.ads_icon)
            val card_icon = CustomInterstial.findViewById<CardView>(R.id.card_icon)
            val adsTitle = CustomInterstial.findViewById<AppCompatTextView>(R.id.ads_title)
            val adsContent = CustomInterstial.findViewById<AppCompatTextView>(R.id.ads_content)
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            val displayMetrics = DisplayMetrics()
            display.getMetrics(displayMetrics)
            val window = CustomInterstial.window
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            adsTitle.text = data.app_name //set ads title


            adsContent.text = data.app_content //Set Ads Content

            // Image paths are SS_Primary followed by the relative path from the Category;
            // SS_Primary may have been replaced from DatabaseRoyal in onCreate.
            val filename = CustomUtility.SS_Primary + data.app_banner
            // Entries whose package matches either CustomUtility game constant hide the icon card
            // and read Play Now; every other entry is shown as an install.
            if (data.app_package == CustomUtility.GameZop) {  //To Show game page Ads
                card_icon.visibility = View.GONE
                btn.text = "Play Now" //To Set Button Text
            } else if (data.app_package == CustomUtility.Qureka) {
                card_icon.visibility = View.GONE
                btn.text = "Play Now" //To Set Button Text
            } else {
                card_icon.visibility = View.VISIBLE
                btn.text = "Install" //To Set Button Text
            }
            btn.background = ContextCompat.getDrawable(context, R.drawable.btn_ad)
            // Glide is given the application instance, so the loads are not tied to this activity;
            // the guard skips them once the splash is finishing.
            if (!this@Ralvorio_Splash_Smart.isFinishing) {
                Glide.with(MyApp.myAppInstant).load(filename).apply(
                    RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(true)
                )
                    .into(adsBanner) //Loading Double Image Ads
                Glide.with(MyApp.myAppInstant).load(CustomUtility.SS_Primary + data.app_image)
                    .apply(
                        RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)
                    )
                    .into(adsIcon)  //Loading Double Image Ads
            }
            // The layout, button, icon and banner all share the same routing: the two game
            // packages open GAME_PAGE_URL or GAME_PAGE_URL2, and any other package opens
            // CustomUtility.PlayStoreUrl followed by the package name.
            CustomInterstial.findViewById<RelativeLayout>(com.ralvorio.redcolor.R.id.Ad_Layout)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        if (data.app_package == CustomUtility.GameZop) {
                            RedirectToPage(this@Ralvorio_Splash_Smart, GAME_PAGE_URL)
                        } else if (data.app_package == CustomUtility.Qureka) {
                            RedirectToPage(this@Ralvorio_Splash_Smart, GAME_PAGE_URL2)
                        } else {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data =
                                Uri.parse(CustomUtility.PlayStoreUrl + data.app_package)
                            context.startActivity(intent)
                        }
                    }
                })
            btn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (data.app_package == CustomUtility.GameZop) {
                        RedirectToPage(this@Ralvorio_Splash_Smart, GAME_PAGE_URL)
                    } else if (data.app_package == CustomUtility.Qureka) {
                        RedirectToPage(this@Ralvorio_Splash_Smart, GAME_PAGE_URL2)
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data =
                            Uri.parse(CustomUtility.PlayStoreUrl + data.app_package)
                        context.startActivity(intent)
                    }
                }
            })
            adsIcon.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (data.app_package == CustomUtility.GameZop) {
                        RedirectToPage(this@Ralvorio_Splash_Smart, GAME_PAGE_URL)
                    } else if (data.app_package == CustomUtility.Qureka) {
                        RedirectToPage(this@Ralvorio_Splash_Smart, GAME_PAGE_URL2)
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data =
                            Uri.parse(CustomUtility.PlayStoreUrl + data.app_package)
                        context.startActivity(intent)
                    }
                }
            })
            adsBanner.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (data.app_package == CustomUtility.GameZop) {
                        RedirectToPage(this@Ralvorio_Splash_Smart, GAME_PAGE_URL)
                    } else if (data.app_package == CustomUtility.Qureka) {
                        RedirectToPage(this@Ralvorio_Splash_Smart, GAME_PAGE_URL2)
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data =
                            Uri.parse(CustomUtility.PlayStoreUrl + data.app_package)
                        context.startActivity(intent)
                    }
                }
            })
            // Set only after the dialog is fully wired, which tells the poll it may show
            // CustomInterstial.
            isCustomAds = true
        } else {
            // Offline, the dialog is never built and the caller's onFinished runs straight away,
            // which here opens the home screen.
            onCustomAdsFinished.onFinished()
        }
    }

}
