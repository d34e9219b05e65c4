/*
 * Puts a full-screen ad in front of each choice on a menu of nine entries and up to two game
 * links, then opens the chosen target. A tap records the choice in classType or gameStr, along
 * with isPlayGame, and calls loadings. loadings asks builder which ad network to use. Each network
 * path (AdMob, Facebook, Unity Ads, IronSource or the in-house dialog from CustomAds) ends in
 * nextActivity, or in a direct page or activity start, once its ad closes or fails. These fields
 * and the imported count are shared across the ad callbacks, so they must be set before loadings
 * runs.
 */
package com.velsator.kaykro.activities

import android.app.Dialog
import android.content.Context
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
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.velsator.kaykro.Common.AdsInit
import com.velsator.kaykro.Common.CustomUtility
import com.velsator.kaykro.Common.OnAdClosed
import com.caldabex.dravkjofate.FramesModel.Category
import com.velsator.kaykro.appUtilityAds.AdsManagment.AdsUtility.builder
import com.velsator.kaykro.appUtilityAds.AdsManagment.AdsUtility.builderFacebookId
import com.velsator.kaykro.appUtilityAds.ExtraClasses.count
import com.velsator.kaykro.appUtilityAds.ExtraClasses.getFailedOptionAds
import com.velsator.kaykro.appUtilityAds.ExtraClasses.RootClass
import com.velsator.kaykro.async.AdsLoaded
import com.velsator.kaykro.notification.MyApp
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.velsator.kaykro.R
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.NativeAdLayout
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.unity3d.ads.UnityAds

import java.util.ArrayList
import java.util.Collections

/**
 * The onUnityAds overrides below receive events for the ad that the Unity branch of loadings
 * shows.
 */
class Velsator_Menu_Description : RootClass() {
    /**
     * Menu entry from 1 to 9 chosen by the last tap, and 0 before any tap. nextActivity and the
     * Facebook paths send it as the "id" extra.
     */
    var classType = 0
    /**
     * Set to true when a Facebook interstitial fails and reset by each loadings call. A Facebook
     * ad here is shown only after the page or game has already been opened, so while this is true,
     * closing the AdMob fallback or the custom dialog does not navigate a second time.
     */
    var isFailedFacebook = false
    /**
     * Handler of the current Unity readiness poll, kept so that onUnityAdsError can cancel its
     * pending checks.
     */
    var unityPoll: Handler? = null
    /**
     * True for game links and banners, false for menu rows. nextActivity and both Facebook paths
     * use it to choose between an external page and Velsator_Description_Smart.
     */
    var isPlayGame = false
    var timeHandler: Handler = Handler()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.layout_mplguide_activity)
        // The literal string "null" means there is no entry ad; nextActivity sends exactly that.
        // Any other value is used as a Facebook placement id: the progress dialog goes up and the
        // interstitial loads over this menu.
        if (intent.getStringExtra("facebook") == "null") {
        } else {
            adsDialogProgress()
            showFacebook(intent.getStringExtra("facebook")!!)
        }
        // Two native ad slots, each with a plain container, a Facebook NativeAdLayout and an AdMob
        // TemplateView, are filled the same way by getAdsLoadingsNative.
        val ads_container = findViewById<LinearLayout>(R.id.adsContainers)
        val native_container = findViewById<NativeAdLayout>(R.id.native_ad_container)
        val admob_native_layout = findViewById<TemplateView>(R.id.admob_template)
        getAdsLoadingsNative(ads_container, native_container, admob_native_layout)
        val ads_container1 = findViewById<LinearLayout>(R.id.adsContainers1)
        val native_container1 = findViewById<NativeAdLayout>(R.id.native_ad_container1)
        val admob_native_layout1 = findViewById<TemplateView>(R.id.admob_template1)
        getAdsLoadingsNative(ads_container1, native_container1, admob_native_layout1)
        // The bottom strip holds a banner ad loaded by getAdsLoadingsBanner.
        val adsContainer1 = findViewById<LinearLayout>(R.id.bottom_ad)
        getAdsLoadingsBanner(adsContainer1)
        // Every menu row follows this pattern: it stores its own number, clears isPlayGame and
        // calls loadings(false), so whichever ad path finishes opens the description page for that
        // number.
        findViewById<LinearLayout>(R.id.menu_1).setOnClickListener {
            classType = 1
            isPlayGame = false
            loadings(false)
        }
        findViewById<LinearLayout>(R.id.menu_2).setOnClickListener {
            classType = 2
            isPlayGame = false
            loadings(false)
        }
        findViewById<LinearLayout>(R.id.menu_3).setOnClickListener {
            classType = 3
            isPlayGame = false
            loadings(false)
        }
        findViewById<LinearLayout>(R.id.menu_4).setOnClickListener {
            classType = 4
            isPlayGame = false
            loadings(false)
        }
        findViewById<LinearLayout>(R.id.menu_5).setOnClickListener {
            classType = 5
            isPlayGame = false
            loadings(false)
        }
        findViewById<LinearLayout>(R.id.menu_6).setOnClickListener {
            classType = 6
            isPlayGame = false
            loadings(false)
        }
        findViewById<LinearLayout>(R.id.menu_7).setOnClickListener {
            classType = 7
            isPlayGame = false
            loadings(false)
        }

        findViewById<LinearLayout>(R.id.menu_8).setOnClickListener {
            classType = 8
            isPlayGame = false
            loadings(false)
        }

        findViewById<LinearLayout>(R.id.menu_9).setOnClickListener {
            classType = 9
            isPlayGame = false
            loadings(false)
        }

        // A game row is visible only when its URL contains the substring "http". An empty value,
        // or text without "http", hides it.
        if (GAME_PAGE_URL2.isEmpty()) {
            findViewById<LinearLayout>(R.id.menuGame2).visibility = View.GONE
        } else if (GAME_PAGE_URL2.contains("http")) {
            findViewById<LinearLayout>(R.id.menuGame2).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.menuGame2).visibility = View.GONE
        }

        if (GAME_PAGE_URL.isEmpty()) {
            findViewById<LinearLayout>(R.id.menuGame).visibility = View.GONE
        } else if (GAME_PAGE_URL.contains("http")) {
            findViewById<LinearLayout>(R.id.menuGame).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.menuGame).visibility = View.GONE
        }

        // banner_one and banner_three lead to game2 and banner_two to game1. The banners have no
        // URL check, so they stay clickable even when the matching row is hidden.
        findViewById<LinearLayout>(R.id.menuGame2).setOnClickListener {
            gameStr = "game2"
            isPlayGame = true
            loadings(true)
        }
        findViewById<LinearLayout>(R.id.menuGame).setOnClickListener {
            gameStr = "game1"
            isPlayGame = true
            loadings(true)
        }
        findViewById<RelativeLayout>(R.id.banner_one).setOnClickListener {
            gameStr = "game2"
            isPlayGame = true
            loadings(true)
        }
        findViewById<RelativeLayout>(R.id.banner_two).setOnClickListener {
            gameStr = "game1"
            isPlayGame = true
            loadings(true)
        }
        findViewById<RelativeLayout>(R.id.banner_three).setOnClickListener {
            gameStr = "game2"
            isPlayGame = true
            loadings(true)
        }
        findViewById<AppCompatImageView>(R.id.ActionBack).setOnClickListener {
            onBackPressed()
        }
    }

    override fun onUnityAdsReady(placementId: String?) {}
    override fun onUnityAdsStart(placementId: String?) {}
    /**
     * Any finish state, whether the ad was watched or skipped, resets count to 1 and goes on to
     * the page for classType.
     */
    override fun onUnityAdsFinish(placementId: String?, result: UnityAds.FinishState?) {
        removeListener()
        Log.e("onUnityAdsFinish ", "******************************** $placementId ********************** "
        )
        count = 1
        nextActivity(classType)
    }

    /**
     * A Unity error does not navigate here; CustomAds takes over the fallback and navigates when
     * its dialog closes or fails.
     */
    override fun onUnityAdsError(error: UnityAds.UnityAdsError?, message: String?) {
        removeListener()
        Log.e("onUnityAdsError", "******************************* $message")
        // The readiness poll stops here, so it neither keeps its dialog up nor navigates later.
        unityPoll?.removeCallbacksAndMessages(null)
        adprogress?.dismiss()
        CustomAds()
    }

    /**
     * builder("Full_Screen", count, isShow) returns an array in which element 0 names the network
     * and element 1 holds its id. A null result makes the tap do nothing. Most branches reset
     * count to 1; NO_DATA_FOUND raises it instead. For example, with count 1 and no data, the tap
     * navigates without an ad and the next tap asks builder with count 2.
     */
    private fun loadings(isShow: Boolean) {
        val adsInfo = builder("Full_Screen", count, isShow)
        isFailedFacebook = false
        if (adsInfo == null) return
        when (adsInfo[0]) {
            "DEFAULT" -> {
                count = 1
                nextActivity(classType)
            }
            "Google" -> {
                count = 1
                adsInfo[1]?.let { google(it) }
            }
            "Facebook" -> {
                count = 1
                // On a game tap the page opens first and the ad then shows over this activity. On
                // a menu tap the id travels to Velsator_Description_Smart as the "facebook" extra
                // instead of being shown here.
                if (isPlayGame) {
                    RedirectToPage(this, if (gameStr == "game1") GAME_PAGE_URL else GAME_PAGE_URL2)
                    adsDialogProgress()
                    adsInfo[1]?.let { showFacebook(it) }
                } else {
                    startActivity(Intent(this@Velsator_Menu_Description, Velsator_Description_Smart::class.java)
                            .putExtra("facebook", adsInfo[1])
                            .putExtra("id", classType)
                    )
                }
            }
            "NO_DATA_FOUND" -> {
                count++
                nextActivity(classType)
            }
            "Unity" -> {
                // Unity leaves count untouched. Showing happens only from the poll below; the
                // navigation comes from onUnityAdsFinish.
                adsDialogProgress()
                loadUnity()
                var countUnity = 0
                val showCount = 32
                val handler = Handler()
                unityPoll = handler
                // Poll every 250 ms until the Unity ad is ready, giving up after showCount tries
                handler.postDelayed(object : Runnable {
                    override fun run() {
                        // The placement id from element 1 is both polled and shown, so the ready
                        // check and the show refer to the same ad.
                        if (UnityAds.isReady(adsInfo[1])) {
                            adprogress?.dismiss()
                            UnityAds.show(this@Velsator_Menu_Description, adsInfo[1])
                        } else if (countUnity < showCount) {
                            handler.postDelayed(this, 250)
                        } else {
                            adprogress?.dismiss()
                            removeListener()
                            count = 1
                            nextActivity(classType)
                        }
                        countUnity++
                    }
                }, 250)
            }
            "CUSTOM" -> this.CustomAds()
            "Ironsrc" -> {
                // IronSource is initialised on every such tap before the interstitial is
                // requested.
                count = 1
                startIronSourceInitTask()
                ironSourceLoadInterstitial()
            }
        }
    }

    /**
     * Builds a new AdMob interstitial for each call and shows it as soon as it loads. loadings
     * calls it directly, and showFacebook calls it as a fallback with the id from
     * getFailedOptionAds. A load failure hands over to CustomAds.
     */
    fun google(gId: String?) {
        adsDialogProgress()
        val ads = InterstitialAd(this)
        ads.adUnitId = gId
        val adRequest = AdRequest.Builder().build()
        ads.loadAd(adRequest)
        ads.adListener = object : AdListener() {
            override fun onAdFailedToLoad(errorCode: Int) {
                super.onAdFailedToLoad(errorCode)
                Log.e("*********", ">>>>>>>>>>>>>>-----> $errorCode")
                adprogress?.dismiss()
                CustomAds()
            }

            override fun onAdClosed() {
                super.onAdClosed()
                adprogress?.dismiss()
                // When this ad is the fallback for a failed Facebook ad, the target is already
                // open, so closing only dismisses the dialog.
                if (!isFailedFacebook) nextActivity(classType)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                ads.show()
            }
        }
    }

    /**
     * Loads a Facebook interstitial for fID and shows it as soon as it loads. Dismissing it only
     * closes the dialog and frees the ad, with no navigation, because every caller has already
     * opened the target or is itself that target. An error sets isFailedFacebook and tries AdMob
     * with the fallback id.
     */
    fun showFacebook(fID: String) {
        val fbIntertialAd = com.facebook.ads.InterstitialAd(this, fID)
        fbIntertialAd.loadAd(
                fbIntertialAd.buildLoadAdConfig()
                        .withAdListener(object : InterstitialAdListener {
                            override fun onError(ad: Ad?, adError: AdError?) {
                                adprogress?.dismiss()
                                Log.e("----onError----", """fbIntertialAdRequest---->${adError?.errorMessage} """)
                                isFailedFacebook = true
                                // The first getFailedOptionAds result decides whether there is a
                                // fallback at all; the second supplies the AdMob unit id.
                                // NO_DATA_FOUND leaves the user on the current screen with no
                                // further ad.
                                if (getFailedOptionAds("Full_Screen") != "NO_DATA_FOUND") {
                                    google(getFailedOptionAds("Full_Screen"))
                                }
                            }

                            override fun onAdLoaded(ad: Ad?) {
                                fbIntertialAd.show()
                            }

                            override fun onAdClicked(ad: Ad?) {}
                            override fun onLoggingImpression(ad: Ad?) {}
                            override fun onInterstitialDisplayed(ad: Ad?) {
                            }

                            override fun onInterstitialDismissed(ad: Ad?) {
                                adprogress?.dismiss()
                                // Each call creates its own ad object, so it is destroyed once
                                // dismissed.
                                fbIntertialAd.destroy()
                            }
                        }).build()
        )
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The listener set below reports the whole cycle: ready leads to showing, close to navigation,
     * and a load failure to CustomAds. In the ready branch no listener is set, so the close of
     * that ad reaches whichever listener an earlier call set, if any.
     */
    private fun ironSourceLoadInterstitial() {
        adsDialogProgress()
        Log.e("----ironsource-----", "XXXXXXXXXXXXXXX----> " + IronSource.isInterstitialReady())
        // Loading, setting the listener and showing happen when no interstitial is ready yet; a
        // ready one is shown.
        if (!IronSource.isInterstitialReady()) {
            IronSource.loadInterstitial()
            IronSource.setInterstitialListener(object : InterstitialListener {
                override fun onInterstitialAdReady() {
                    // The placement name is passed exactly as spelled, "DefaultInterestitial".
                    IronSource.showInterstitial("DefaultInterestitial")
                }

                override fun onInterstitialAdLoadFailed(ironSourceError: IronSourceError?) {
                    Log.e("=======", "onInterstitialAdLoadFailed" + ironSourceError?.errorMessage)
                    adprogress?.dismiss()
                    CustomAds()
                }

                override fun onInterstitialAdOpened() {}
                // Only a closed IronSource ad leads on to the chosen page or game.
                override fun onInterstitialAdClosed() {
                    adprogress?.dismiss()
                    nextActivity(classType)
                }

                override fun onInterstitialAdShowSucceeded() {
                }

                // The steps run in this order: first a custom ad attempt, then a Facebook id
                // lookup, then either the game page with a Facebook ad or the chosen page with
                // that id, whose onCreate shows the ad.
                override fun onInterstitialAdShowFailed(ironSourceError: IronSourceError?) {
                    adprogress?.dismiss()
                    Log.e("=======", "onInterstitialAdShowFailed" + ironSourceError?.errorMessage)
                    CustomAds()
                    val adsInfo = builderFacebookId("Full_Screen")
                    // When builderFacebookId returns null, the string "null" stands in, so a
                    // started page skips the entry ad.
                    val fid = if (adsInfo != null) adsInfo[1] else "null"
                    if (isPlayGame) {
                        RedirectToPage(this@Velsator_Menu_Description, if (gameStr == "game1") GAME_PAGE_URL else GAME_PAGE_URL2)
                        adsDialogProgress()
                        fid?.let { showFacebook(it) }
                    } else {
                        startActivity(Intent(this@Velsator_Menu_Description, Velsator_Description_Smart::class.java)
                                .putExtra("facebook", fid).putExtra("id", classType)
                        )
                    }
                }

                override fun onInterstitialAdClicked() {}
            })
        } else {
            Log.e("----ironsource---else--", "XXXXXXXXXXXXXXX----> ")
            IronSource.showInterstitial("DefaultInterestitial")
        }
    }

    /**
     * Game taps open an external page chosen by gameStr. Menu taps open Velsator_Description_Smart
     * with type as "id" and the "null" marker in "facebook". FLAG_ACTIVITY_SINGLE_TOP reuses that
     * activity if it is already on top.
     */
    fun nextActivity(type: Int) {
        if (isPlayGame) {
            if (gameStr == "game1") {
                RedirectToPage(this, GAME_PAGE_URL)
            } else {
                RedirectToPage(this, GAME_PAGE_URL2)
            }
        } else {
            startActivity(Intent(this@Velsator_Menu_Description, Velsator_Description_Smart::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .putExtra("facebook", "null")
                    .putExtra("id", type)
            )
        }
    }

    /**
     * "game1" selects GAME_PAGE_URL; any other value selects GAME_PAGE_URL2, both in nextActivity
     * and in the Facebook and IronSource game paths.
     */
    var gameStr = "game1"
    /**
     * Shows an in-house ad taken from the list that AdsInit().mAdsList returns. AdsRequest loads
     * it, and a loaded entry opens InterstitialCustomAds. Closing the dialog navigates unless
     * isFailedFacebook is set, while a failed request or any exception always navigates, so the
     * tap still leads somewhere.
     */
    protected fun CustomAds() {
        if (CustomUtility.isNetworkConnected(this)) {
            try {
                val arrayListAds: ArrayList<Category> = AdsInit()
                        .mAdsList(this)
                Log.e("--------> ", "arrayListAds.size---->" + arrayListAds.size)
                if (arrayListAds != null) {
                    // The list is shuffled in place, which makes the chosen ad random. The pos
                    // from onLoaded is used to index this same shuffled list.
                    Collections.shuffle(arrayListAds)
                    AdsInit().AdsRequest(this, arrayListAds, object : AdsLoaded {
                        override fun onLoaded(arrayList: ArrayList<String>?, pos: Int) {
                            Log.e("--------> ", "Ads--Loaded-1->")
                            if (arrayList != null) {
                                val category = arrayListAds[pos]
                                InterstitialCustomAds(
                                        this@Velsator_Menu_Description,
                                        object : OnAdClosed {
                                            override fun onFinished() {
                                                Log.e("---2-------> ", "XXXXXXXXXXXXX----> ")
                                                if (!isFailedFacebook) nextActivity(classType)
                                            }
                                        },
                                        category)
                            }
                        }

                        // A failed request moves on to the page for classType.
                        override fun onFailed() {
                            Log.e("---Failed-------> ", "XXXXXXXXXXXXX----> ")
                            nextActivity(classType)
                        }
                    })
                }
            } catch (e: NullPointerException) {
                nextActivity(classType)
                e.printStackTrace()
            } catch (e: Exception) {
                nextActivity(classType)
                e.printStackTrace()
            }
        } else if (!isFailedFacebook) {
            // Offline there is no custom ad, so the tap goes on as the dialog's close would.
            nextActivity(classType)
        }
    }

    /**
     * Reassigned on each online call of InterstitialCustomAds and read only by that dialog's own
     * listeners, so it is always set by the time they run.
     */
    lateinit var CustomInterstial: Dialog
    var coutAds = 0
    /**
     * Fills a full-screen dialog from one Category and calls onCustomAdsFinished when the user
     * leaves it. The close icon dismisses and then finishes. The back key cancels, which reaches
     * the cancel listener. dismiss() does not fire the cancel listener, so each way out calls
     * onFinished exactly once. Offline, it finishes at once without a dialog.
     */
    fun InterstitialCustomAds(context: Context, onCustomAdsFinished: OnAdClosed, data: Category) {
        if (CustomUtility.isNetworkConnected(context)) {
            CustomInterstial = Dialog(context)
            CustomInterstial.setContentView(R.layout.dialog_custom_ads)
            if (CustomInterstial.window != null) CustomInterstial.window!!.setBackgroundDrawableResource(R.color.dialogbg)
            // Touches outside cannot close the ad; only the close icon or the back key can.
            CustomInterstial.setCanceledOnTouchOutside(false)
            CustomInterstial.setCancelable(true)
            val close = CustomInterstial.findViewById<ImageView>(R.id.ads_close)
            close.setOnClickListener {
                CustomInterstial.dismiss()
                onCustomAdsFinished.onFinished()
            }
            val btn_ads = CustomInterstial.findViewById<AppCompatButton>(R.id.ads_btn)
            CustomInterstial.setOnCancelListener { onCustomAdsFinished.onFinished() }
            val icon = CustomInterstial.findViewById<ImageView>(R.id.ads_banner)
            val icon2 = CustomInterstial.findViewById<ImageView>(R.id.ads_icon)
            val iconCard = CustomInterstial.findViewById<CardView>(R.id.card_icon)
            val title = CustomInterstial.findViewById<AppCompatTextView>(R.id.ads_title)
            val Des = CustomInterstial.findViewById<AppCompatTextView>(R.id.ads_content)
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            val metrics = DisplayMetrics()
            display.getMetrics(metrics)
            if (CustomInterstial.window != null) CustomInterstial.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            title.text = data.app_name
            Des.text = data.app_content
            // The banner and icon URLs are both CustomUtility.SS_Primary followed by the path
            // stored in the Category.
            val BannerUrl: String = CustomUtility.SS_Primary + data.app_banner
            // For the CustomUtility.GameZop and CustomUtility.Qureka packages the icon card is
            // hidden and the button says "Play Now"; any other package shows the icon with
            // "Install".
            if (data.app_package == CustomUtility.GameZop) {
                iconCard.visibility = View.GONE
                btn_ads.text = "Play Now"
            } else if (data.app_package == CustomUtility.Qureka) {
                iconCard.visibility = View.GONE
                btn_ads.text = "Play Now"
            } else {
                iconCard.visibility = View.VISIBLE
                btn_ads.text = "Install"
            }
            btn_ads.background = ContextCompat.getDrawable(context, R.drawable.btn_ad)
            // Images load only while the activity is not finishing. skipMemoryCache(true) with
            // DiskCacheStrategy.ALL means repeat views come from the disk cache, never from
            // memory.
            if (!isFinishing) {
                Glide.with(MyApp.myAppInstant).load(BannerUrl).apply(RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(true))
                        .into(icon)
                Glide.with(MyApp.myAppInstant).load(CustomUtility.SS_Primary + data.app_image).apply(RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(true))
                        .into(icon2)
            }
            // The layout, the button, the icon and the banner all share this routing: GameZop
            // opens GAME_PAGE_URL, Qureka opens GAME_PAGE_URL2, and anything else opens
            // CustomUtility.PlayStoreUrl plus the package through ACTION_VIEW. None of them closes
            // the dialog or calls onFinished.
            CustomInterstial.findViewById<RelativeLayout>(R.id.Ad_Layout).setOnClickListener {
                if (data.app_package == CustomUtility.GameZop) {
                    RedirectToPage(this@Velsator_Menu_Description, GAME_PAGE_URL)
                } else if (data.app_package == CustomUtility.Qureka) {
                    RedirectToPage(this@Velsator_Menu_Description, GAME_PAGE_URL2)
                } else {
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse(CustomUtility.PlayStoreUrl + data.app_package)
                    context.startActivity(i)
                }
            }
            btn_ads.setOnClickListener {
                if (data.app_package == CustomUtility.GameZop) {
                    RedirectToPage(this@Velsator_Menu_Description, GAME_PAGE_URL)
                } else if (data.app_package == CustomUtility.Qureka) {
                    RedirectToPage(this@Velsator_Menu_Description, GAME_PAGE_URL2)
                } else {
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse(CustomUtility.PlayStoreUrl + data.app_package)
                    context.startActivity(i)
                }
            }
            icon2.setOnClickListener {
                if (data.app_package == CustomUtility.GameZop) {
                    RedirectToPage(this@Velsator_Menu_Description, GAME_PAGE_URL)
                } else if (data.app_package == CustomUtility.Qureka) {
                    RedirectToPage(this@Velsator_Menu_Description, GAME_PAGE_URL2)
                } else {
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse(CustomUtility.PlayStoreUrl + data.app_package)
                    context.startActivity(i)
                }
            }
            icon.setOnClickListener {
                if (data.app_package == CustomUtility.GameZop) {
                    RedirectToPage(this@Velsator_Menu_Description, GAME_PAGE_URL)
                } else if (data.app_package == CustomUtility.Qureka) {
                    RedirectToPage(this@Velsator_Menu_Description, GAME_PAGE_URL2)
                } else {
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse(CustomUtility.PlayStoreUrl + data.app_package)
                    context.startActivity(i)
                }
            }
            CustomInterstial.show()
        } else {
            // With no network the caller's onFinished runs at once, so the flow carries on as if
            // the dialog had been closed.
            onCustomAdsFinished.onFinished()
        }
    }

    private var runnable = object : Runnable {
        override fun run() {
            showAds(classType)
        }
    }

    private fun showAds(type: Int) {}
}
