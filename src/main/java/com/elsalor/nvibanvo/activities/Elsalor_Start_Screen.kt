/*
 * Runs a start screen where each button shows an interstitial ad before moving on, either to
 * Elsalor_Menu_Description or to one of two game pages opened by RedirectToPage. A tap sets
 * isPlayGame and gameStr and then calls loadings, which asks builder for a network and hands off
 * to Unity polling, IronSource, showFacebook, google or CustomAds. Each path ends in nextActivity
 * or a redirect once its ad closes or fails, and failures fall through: Facebook can fall back to
 * google, Google and IronSource load failures and Unity errors go to CustomAds. The callbacks read
 * count, isPlayGame, gameStr and isFailedFacebook only when they finish, so these must be set
 * before any ad is requested.
 */
package com.elsalor.nvibanvo.activities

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
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.elsalor.nvibanvo.Common.AdsInit
import com.elsalor.nvibanvo.Common.CustomUtility
import com.elsalor.nvibanvo.Common.OnAdClosed
import com.caldabex.dravkjofate.FramesModel.Category
import com.elsalor.nvibanvo.R.id
import com.elsalor.nvibanvo.appUtilityAds.AdsManagment.AdsUtility.builder
import com.elsalor.nvibanvo.appUtilityAds.AdsManagment.AdsUtility.builderFacebookId
import com.elsalor.nvibanvo.appUtilityAds.ExtraClasses.RootClass
import com.elsalor.nvibanvo.appUtilityAds.ExtraClasses.count
import com.elsalor.nvibanvo.appUtilityAds.ExtraClasses.getFailedOptionAds
import com.elsalor.nvibanvo.async.AdsLoaded
import com.elsalor.nvibanvo.notification.MyApp
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.velsator.kaykro.R
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.NativeAdLayout
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdListener
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.unity3d.ads.UnityAds

import java.util.Collections

class Elsalor_Start_Screen : RootClass() {
    /**
     * Set by a Facebook load error and cleared by the next tap; while true, closing a Google or
     * custom ad does not call nextActivity.
     */
    var isFailedFacebook = false
    /**
     * Handler for the current Unity readiness poll, kept so onUnityAdsError can cancel it. A new
     * one replaces it on each Unity tap.
     */
    var unityPoll: Handler? = null
    /**
     * Assigned only inside InterstitialCustomAds while online, so reading it before the first
     * custom ad throws UninitializedPropertyAccessException.
     */
    lateinit var CustomInterstial: Dialog
    /**
     * True after either game button and false after the main button; nextActivity and both
     * Facebook branches read it to choose between a game page and the menu screen.
     */
    var isPlayGame = false
    /**
     * In nextActivity "game1" selects GAME_PAGE_URL and any other value selects GAME_PAGE_URL2.
     */
    var gameStr: String = "game1"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Full-screen is set before setContentView so the layout is first drawn without a status
        // bar.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        setContentView(R.layout.layout_start_activity)

        // The literal string "null" marks that no ad is pending, which is also the value
        // nextActivity sends; any other value is taken as a Facebook placement id and shown over
        // this screen behind the progress dialog.
        val facebook = intent.getStringExtra("facebook") == "null"
        if (!facebook) {
            adsDialogProgress()
            // Reads the extra again as a non-null String so it can be passed to showFacebook.
            val facebook = intent.getStringExtra("facebook")!!
            showFacebook(facebook)
        }

        val container = findViewById<LinearLayout>(id.adsContainers)
        val native_ad_container_second = findViewById<NativeAdLayout>(id.native_ad_container_second)
        val admob_template_second = findViewById<TemplateView>(id.admob_template_second)
        // The native slot gets its container together with one Facebook view and one Google
        // template view.
        getAdsLoadingsNative(container, native_ad_container_second, admob_template_second)

        val banner_ads_second = findViewById<LinearLayout>(id.bottom_ad_second)
        getAdsLoadingsBanner(banner_ads_second)

        val btn_lets_img: LinearLayout = findViewById(id.btn_lets_img)
        btn_lets_img.setOnClickListener(object  : View.OnClickListener{
            override fun onClick(view: View?) {
                isPlayGame = false
                // The main button clears isPlayGame, so every ad path for this tap ends on the
                // menu screen.
                loadings(false)
            }
        })

        // Game button 2 is visible only when GAME_PAGE_URL2 contains "http"; an empty value or one
        // without that text hides it, so its handler only runs when the value looks like a link.
        if(GAME_PAGE_URL2.isEmpty()){
            findViewById<LinearLayout>(id.btn_game_img2).visibility = View.GONE
        }
        else if(GAME_PAGE_URL2.contains("http")){
            findViewById<LinearLayout>(id.btn_game_img2).visibility = View.VISIBLE
        }
        else{
            findViewById<LinearLayout>(id.btn_game_img2).visibility = View.GONE
        }

        // The same visibility rule for the first game button and GAME_PAGE_URL.
        if(GAME_PAGE_URL.isEmpty()){
            findViewById<LinearLayout>(id.btn_game_img).visibility = View.GONE
        }
        else if(GAME_PAGE_URL.contains("http")){
            findViewById<LinearLayout>(id.btn_game_img).visibility = View.VISIBLE
        }
        else{
            findViewById<LinearLayout>(id.btn_game_img).visibility = View.GONE
        }

        val btn_game_img: LinearLayout = findViewById(id.btn_game_img)
        btn_game_img.setOnClickListener(object  : View.OnClickListener{
            override fun onClick(view: View?) {
                // gameStr and isPlayGame are set before loadings because redirects happen later,
                // inside ad callbacks that read them.
                gameStr = "game1"
                isPlayGame = true
                loadings(true)
            }
        })

        val btn_game_img2: LinearLayout = findViewById(id.btn_game_img2)
        btn_game_img2.setOnClickListener(object  : View.OnClickListener{
            override fun onClick(view: View?) {
                gameStr = "game2"
                isPlayGame = true
                loadings(true)
            }
        })
        val ActionBack: AppCompatImageView = findViewById(id.ActionBack)
        ActionBack.setOnClickListener(object  : View.OnClickListener {
            override fun onClick(view: View?) {
                onBackPressed()
            }
        })
    }

    private fun showAds() {
    }

    /**
     * Only logs; readiness is found by the poll in loadings, not through this callback.
     */
    override fun onUnityAdsReady(placementId: String?) {
        Log.e("onUnityAdsReady", "******************************* " + placementId)
    }

    override fun onUnityAdsStart(placementId: String?) {
    }

    /**
     * Skipped and completed ads end the same way: the listener is removed, count goes back to 1 as
     * in the other network branches, and the screen navigates.
     */
    override fun onUnityAdsFinish(placementId: String?, result: UnityAds.FinishState?) {
        removeListener()
        count = 1
        nextActivity()
    }

    override fun onUnityAdsError(error: UnityAds.UnityAdsError?, message: String?) {
        removeListener()
        Log.e("onUnityAdsError", "******************************* " + message)
        // The readiness poll stops here, so it neither keeps its dialog up nor navigates later.
        unityPoll?.removeCallbacksAndMessages(null)
        adprogress?.dismiss()
        CustomAds()
    }

    /**
     * Picks the ad path for one tap. builder receives the "Full_Screen" key, the shared count and
     * whether this is a game tap, and the first returned element selects a branch.
     * isFailedFacebook is cleared so a Facebook failure from an earlier tap cannot block
     * navigation for this one.
     */
    private fun loadings(isShow: Boolean) {

        // loadingsData[0] names the ad network and loadingsData[1] carries its placement id; a null result skips ads
        // and navigates directly.
        val loadingsData = builder("Full_Screen", count, isShow)
        isFailedFacebook = false
        if (loadingsData != null) {
            when (loadingsData[0]) {
                "NO_DATA_FOUND" -> {
                    // This is the one branch that raises count instead of resetting it; count 1
                    // becomes 2 before navigating, so the next builder call sees the higher value.
                    count++
                    nextActivity()
                }
                "DEFAULT" -> {
                    count = 1
                    nextActivity()
                }
                "Unity" -> {
                    // The progress dialog stays up while the poll waits; it is dismissed on show,
                    // on timeout or in onUnityAdsError.
                    adsDialogProgress()
                    loadUnity()
                    // The first check runs 250 ms after the tap. Because countUnity is raised
                    // after the comparison, the check runs with countUnity 0 to 32, which is 33
                    // checks, and the poll gives up after about 33 × 250 = 8250 ms.
                    var CHECK_AD_INTERVAL: Long = 250
                    var showCount = 32
                    var countUnity = 0
                    val handler = Handler()
                    unityPoll = handler
                    // Poll until the Unity ad is ready, giving up after showCount tries
                    handler.postDelayed(object : Runnable {
                        override fun run() {
                            // Once the ad is shown, navigation is left to onUnityAdsFinish or
                            // onUnityAdsError.
                            if (UnityAds.isReady(loadingsData[1])) {
                                adprogress?.dismiss()
                                UnityAds.show(
                                    this@Elsalor_Start_Screen,
                                    loadingsData[1]
                                )
                            } else {
                                // Reposting this same Runnable keeps one chain alive, which
                                // unityPoll can cancel as a whole.
                                if (countUnity < showCount) {
                                    handler.postDelayed(this, CHECK_AD_INTERVAL)
                                } else {
                                    // On timeout the flow goes on without an ad, with count reset
                                    // as after a finished ad.
                                    adprogress?.dismiss()
                                    removeListener()
                                    count = 1
                                    nextActivity()
                                }
                                countUnity++
                            }
                        }
                    }, CHECK_AD_INTERVAL)
                }
                "Ironsrc" -> {
                    count = 1
                    // Count is reset before the request, so a later IronSource failure does not
                    // change it.
                    ironSourceLoadInterstitial()
                }
                "Facebook" -> {
                    // Neither case calls nextActivity. A game tap opens its page at once and loads
                    // the Facebook ad over it; a menu tap passes the placement id on as the
                    // facebook extra.
                    count = 1
                    if (isPlayGame) {
                        RedirectToPage(this@Elsalor_Start_Screen, if (gameStr == "game1") GAME_PAGE_URL else GAME_PAGE_URL2)
                        adsDialogProgress()
                        // A null placement id skips the ad, so the game page stays open without
                        // one.
                        loadingsData[1]?.let { showFacebook(it) }
                    } else {
                        startActivity(
                            Intent(
                                this,
                                Elsalor_Menu_Description::class.java
                            ).putExtra("facebook", loadingsData[1])
                        )
                    }
                }
                "Google" -> {
                    count = 1
                    loadingsData[1]?.let { google(it) }
                }
                "CUSTOM" -> {
                    // count is not changed here, unlike in the other network branches.
                    CustomAds()
                }
            }
        } else {
            // A null builder result means no ad at all, and the tap navigates at once.
            nextActivity()
        }
    }

    /**
     * Loads a Facebook interstitial for the given placement id and shows it as soon as it loads.
     * Dismissing it only closes the progress dialog and frees the ad; it never navigates. On a
     * load error it sets isFailedFacebook and, when getFailedOptionAds gives a fallback id for
     * "Full_Screen", shows a Google interstitial with it. Closing that fallback then keeps the
     * user on this screen.
     */
    fun showFacebook(id: String) {
        val facebook: InterstitialAd = InterstitialAd(this, id)
        facebook.loadAd(
            facebook.buildLoadAdConfig()
                .withAdListener(object : InterstitialAdListener {
                    override fun onInterstitialDisplayed(ad: Ad?) {
                    }

                    override fun onAdLoaded(ad: Ad?) {
                        facebook.show()
                    }

                    override fun onAdClicked(ad: Ad?) {
                    }

                    override fun onInterstitialDismissed(ad: Ad?) {
                        adprogress?.dismiss()
                        // The ad object is released after each dismissal, and every call builds a
                        // new InterstitialAd.
                        facebook.destroy()
                    }

                    override fun onError(ad: Ad?, adError: AdError?) {
                        Log.e("----onError----", "fbIntertialAdRequest---->" + adError?.errorMessage + " ")
                        adprogress?.dismiss()
                        isFailedFacebook = true
                        // "NO_DATA_FOUND" means no fallback id, so only the progress dialog is
                        // closed and the user stays here.
                        if(getFailedOptionAds("Full_Screen") != "NO_DATA_FOUND"){
                            google(getFailedOptionAds("Full_Screen"))
                        }
                    }

                    override fun onLoggingImpression(ad: Ad?) {
                    }
                })
                .build()
        )
    }

    /**
     * Requests a Google interstitial for the given ad unit id behind the progress dialog and shows
     * it as soon as it loads. A load failure hands off to CustomAds, which checks the same
     * isFailedFacebook flag before navigating.
     */
    fun google(id: String) {
        adsDialogProgress()
        val ads = com.google.android.gms.ads.InterstitialAd(this)
        ads.adUnitId = id
        ads.loadAd(com.google.android.gms.ads.AdRequest.Builder().build())
        ads.adListener = object : AdListener() {

            override fun onAdLoaded() {
                super.onAdLoaded()
                ads.show()
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                super.onAdFailedToLoad(errorCode)
                adprogress?.dismiss()
                // CustomAds now owns what happens next, including whether to navigate.
                CustomAds()
            }

            override fun onAdClosed() {
                super.onAdClosed()
                adprogress?.dismiss()
                // Once a Facebook load has failed, isFailedFacebook stays true until the next tap,
                // so closing this fallback ad keeps the user on this screen instead of navigating.
                if (!isFailedFacebook)
                    nextActivity()
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Shows an IronSource interstitial under the placement name "DefaultInterestitial". If one is
     * already ready, it is shown at once and no listener is set here, so its close and failure
     * callbacks go to whatever listener was registered earlier. Otherwise it loads, sets the
     * listener below and shows from onInterstitialAdReady.
     */
    private fun ironSourceLoadInterstitial() {
        adsDialogProgress()
        Log.e("----ironsource-----", "XXXXXXXXXXXXXXX----> " + IronSource.isInterstitialReady())
        if (!IronSource.isInterstitialReady()) {
            IronSource.loadInterstitial()
            IronSource.setInterstitialListener(object : com.ironsource.mediationsdk.sdk.InterstitialListener {
                override fun onInterstitialAdReady() {
                    IronSource.showInterstitial("DefaultInterestitial")

                }

                // A load failure hands off to CustomAds, just as a Google load failure does.
                override fun onInterstitialAdLoadFailed(ironSourceError: IronSourceError?) {
                    adprogress?.dismiss()
                    CustomAds()
                }

                override fun onInterstitialAdShowSucceeded() {
                }

                // A show failure retries with Facebook, using the same split as the Facebook
                // branch of loadings: a game tap redirects and then loads the ad, a menu tap
                // passes the id to the menu screen.
                override fun onInterstitialAdShowFailed(ironSourceError: IronSourceError?) {
                    Log.e("#######-----", "XXXXXXXXXX-----> " + ironSourceError?.errorMessage)
                    adprogress?.dismiss()
                    val loadingsData = builderFacebookId("Full_Screen")
                    // When builderFacebookId returns null, the id becomes the string "null", the
                    // same marker nextActivity sends.
                    val id: String? = if (loadingsData != null) {
                        loadingsData[1]
                    } else {
                        "null"
                    }
                    if (isPlayGame) {
                        RedirectToPage(this@Elsalor_Start_Screen, if (gameStr == "game1") GAME_PAGE_URL else GAME_PAGE_URL2)
                        adsDialogProgress()
                        id?.let { showFacebook(it) }
                    } else {
                        startActivity(
                            Intent(
                                this@Elsalor_Start_Screen,
                                Elsalor_Menu_Description::class.java
                            ).putExtra("facebook", id)
                        )
                    }
                }

                override fun onInterstitialAdClicked() {

                }

                override fun onInterstitialAdOpened() {

                }

                // Only a normal close leads here to navigation; the ready and show callbacks leave
                // navigation to this one.
                override fun onInterstitialAdClosed() {
                    adprogress?.dismiss()
                    nextActivity()
                }
            })
        } else {
            Log.e("----ironsource---else--", "XXXXXXXXXXXXXXX----> ")
            IronSource.showInterstitial("DefaultInterestitial")
        }

    }

    /**
     * Last step of every successful ad path. A game tap redirects to GAME_PAGE_URL for "game1" and
     * to GAME_PAGE_URL2 otherwise. A menu tap opens Elsalor_Menu_Description with facebook set to
     * "null", the value this screen's onCreate treats as no pending ad.
     */
    fun nextActivity() {
        if (isPlayGame) {
            if (gameStr.equals("game1")) {
                RedirectToPage(this@Elsalor_Start_Screen, GAME_PAGE_URL)
            } else {
                RedirectToPage(this@Elsalor_Start_Screen, GAME_PAGE_URL2)
            }
        } else {
            startActivity(
                Intent(
                    this@Elsalor_Start_Screen,
                    Elsalor_Menu_Description::class.java
                ).putExtra("facebook", "null")
            )
        }
    }

    /**
     * Shows one in-house ad chosen from the list AdsInit gives. A null list navigates at once
     * unless a Facebook failure led here, and a failed request always navigates. If a dialog
     * opens, the flow continues only when it closes.
     */
    protected fun CustomAds() {
        // In this below method check the network connected or not
        if (CustomUtility.isNetworkConnected(this)) {
            try {
                val arrayListAds = AdsInit().mAdsList(this)
                if (arrayListAds != null) {
                    // The list is shuffled in place before it is passed on, so the pos the
                    // callback returns refers to the shuffled order used at arrayListAds[pos].
                    Collections.shuffle(arrayListAds) //  pass the list to method and get call back here
                    AdsInit().AdsRequest(this, arrayListAds, object : AdsLoaded {
                        override fun onLoaded(response: ArrayList<String>?, pos: Int) {
                            Log.e("--------> ", "Ads--Loaded-1->")
                            if (response != null) {
                                InterstitialCustomAds(
                                    this@Elsalor_Start_Screen,
                                    object : OnAdClosed {
                                        override fun onFinished() {
                                            Log.e("---2-------> ", "XXXXXXXXXXXXX----> ")
                                            // The same isFailedFacebook guard as the Google close,
                                            // so a custom ad shown after a Facebook failure also
                                            // keeps the user here.
                                            if (!isFailedFacebook)
                                                nextActivity()
                                        }
                                    }, arrayListAds[pos])
                            }
                        }

                        override fun onFailed() {
                            Log.e("----------> ", "XXXXXXXXXXXXX--custom Faild--> ")
                            // Unlike the other exits in this method, a failed request navigates
                            // without checking isFailedFacebook.
                            nextActivity()
                        }
                    })
                } else if (!isFailedFacebook) {
                    nextActivity()
                }
            } catch (e: NullPointerException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (!isFailedFacebook) {
            // Offline there is no custom ad, so the flow goes on as the dialog's close would.
            nextActivity()
        }
    }

    /**
     * Builds a full-screen dialog for one Category entry and shows it. onCustomAdsFinished runs
     * once for each close: after the close icon dismisses the dialog, after back cancels it, or at
     * once when offline. dismiss does not fire the cancel listener, so the two close routes never
     * both call it.
     */
    fun InterstitialCustomAds(
        context: Context,
        onCustomAdsFinished: OnAdClosed,
        data: Category
    ) {
        if (CustomUtility.isNetworkConnected(context)) {
            // Each call builds a new Dialog and stores it in the shared field, so the close icon
            // always dismisses the dialog built here.
            CustomInterstial = Dialog(context)
            CustomInterstial.setContentView(R.layout.dialog_custom_ads)
            CustomInterstial.window?.setBackgroundDrawableResource(R.color.dialogbg)
            // Touching outside does not close the dialog, but back does, and back leads through
            // the cancel listener to onFinished.
            CustomInterstial.setCanceledOnTouchOutside(false)
            CustomInterstial.setCancelable(true)
            val close_ads = CustomInterstial.findViewById<ImageView>(id.ads_close)
            close_ads.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    CustomInterstial.dismiss()
                    onCustomAdsFinished.onFinished()
                }
            })

            val ads_btn = CustomInterstial.findViewById<AppCompatButton>(R.id.ads_btn)
            CustomInterstial.setOnCancelListener(object : DialogInterface.OnCancelListener {
                override fun onCancel(di: DialogInterface?) {
                    onCustomAdsFinished.onFinished()
                }
            })
            val ads_banner = CustomInterstial.findViewById<ImageView>(R.id.ads_banner)
            val ads_icon = CustomInterstial.findViewById<ImageView>(R.id.ads_icon)
            val card_icon: CardView = CustomInterstial.findViewById(R.id.card_icon)
            val ads_title = CustomInterstial.findViewById<AppCompatTextView>(R.id.ads_title)
            val ads_content = CustomInterstial.findViewById<AppCompatTextView>(R.id.ads_content)
            val windowManager = context
                .getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay
                .getMetrics(displayMetrics)
            // The MATCH_PARENT layout is applied after setContentView so the dialog fills the
            // screen over the dialogbg background.
            CustomInterstial.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            ads_title.text = data.app_name
            ads_content.text = data.app_content
            // app_banner and app_image are joined to the CustomUtility.SS_Primary prefix to make
            // the URLs Glide loads.
            val banner: String = CustomUtility.SS_Primary + data.app_banner
            // The two special package values in CustomUtility hide the icon card and label the
            // button "Play Now"; every other package shows the icon and "Install".
            if (data.app_package.equals(CustomUtility.GameZop)) {
                card_icon.visibility = View.GONE
                ads_btn.text = "Play Now"
            } else if (data.app_package.equals(CustomUtility.Qureka)) {
                card_icon.visibility = View.GONE
                ads_btn.text = "Play Now"
            } else {
                card_icon.visibility = View.VISIBLE
                ads_btn.text = "Install"
            }
            ads_btn.background = ContextCompat.getDrawable(context, R.drawable.btn_ad)
            // Image loads are skipped once the activity is finishing. The other steps still run,
            // so the dialog can still open, only without images.
            if (!isFinishing) {
                // The disk cache is kept while the memory cache is skipped, so each show reads the
                // images from disk rather than memory.
                Glide.with(MyApp.myAppInstant)
                    .load(banner)
                    .apply(
                        RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .skipMemoryCache(true)
                    )
                    .into(ads_banner)

                Glide.with(MyApp.myAppInstant)
                    .load(CustomUtility.SS_Primary + data.app_image)
                    .apply(
                        RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .skipMemoryCache(true)
                    )
                    .into(ads_icon)
            }
            // The layout, button, icon and banner all route the same way: the first special
            // package opens GAME_PAGE_URL, the second opens GAME_PAGE_URL2, and any other package
            // opens its store page. None of these clicks dismisses the dialog or calls onFinished.
            CustomInterstial.findViewById<RelativeLayout>(id.Ad_Layout)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        if (data.app_package.equals(CustomUtility.GameZop)) {
                            RedirectToPage(this@Elsalor_Start_Screen, GAME_PAGE_URL)
                        } else if (data.app_package.equals(CustomUtility.Qureka)) {
                            RedirectToPage(this@Elsalor_Start_Screen, GAME_PAGE_URL2)
                        } else {
                            // ACTION_VIEW on the PlayStoreUrl prefix plus app_package lets the
                            // system pick the app that opens the store page.
                            val implicit = Intent(Intent.ACTION_VIEW)
                            implicit.data =
                                Uri.parse(CustomUtility.PlayStoreUrl + data.app_package)
                            context.startActivity(implicit)
                        }
                    }
                })
            // Same routing as the layout click, for the action button.
            ads_btn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (data.app_package.equals(CustomUtility.GameZop)) {
                        RedirectToPage(this@Elsalor_Start_Screen, GAME_PAGE_URL)
                    } else if (data.app_package.equals(CustomUtility.Qureka)) {
                        RedirectToPage(this@Elsalor_Start_Screen, GAME_PAGE_URL2)
                    } else {
                        val implicit = Intent(Intent.ACTION_VIEW)
                        implicit.data =
                            Uri.parse(CustomUtility.PlayStoreUrl + data.app_package)
                        context.startActivity(implicit)
                    }
                }
            })

            // Same routing again, for the app icon.
            ads_icon.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (data.app_package.equals(CustomUtility.GameZop)) {
                        RedirectToPage(this@Elsalor_Start_Screen, GAME_PAGE_URL)
                    } else if (data.app_package.equals(CustomUtility.Qureka)) {
                        RedirectToPage(this@Elsalor_Start_Screen, GAME_PAGE_URL2)
                    } else {
                        val implicit = Intent(Intent.ACTION_VIEW)
                        implicit.data =
                            Uri.parse(CustomUtility.PlayStoreUrl + data.app_package)
                        context.startActivity(implicit)
                    }
                }
            })

            // Same routing again, for the banner image.
            ads_banner.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (data.app_package.equals(CustomUtility.GameZop)) {
                        RedirectToPage(this@Elsalor_Start_Screen, GAME_PAGE_URL)
                    } else if (data.app_package.equals(CustomUtility.Qureka)) {
                        RedirectToPage(this@Elsalor_Start_Screen, GAME_PAGE_URL2)
                    } else {
                        val implicit = Intent(Intent.ACTION_VIEW)
                        implicit.data =
                            Uri.parse(CustomUtility.PlayStoreUrl + data.app_package)
                        context.startActivity(implicit)
                    }
                }
            })


            // The dialog is shown only after every handler is set, so any tap or close on it is
            // already handled.
            CustomInterstial.show()
        } else {
            // When offline, no dialog is built and the caller's flow continues at once through the
            // same callback.
            onCustomAdsFinished.onFinished()
        }
    }

}
