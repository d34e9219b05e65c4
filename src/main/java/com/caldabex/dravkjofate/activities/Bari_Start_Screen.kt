/*
 * Routes each tap on this start screen through a full-screen ad before moving on. A tap sets
 * isPlayGame and gameStr, then loadings asks builder which network to use and hands off to the
 * Facebook, Google, IronSource, Unity or custom-dialog path. On close or failure each path reaches
 * nextActivity, which opens the chosen game page or the menu screen. Failures chain into
 * fallbacks: a Facebook error tries Google, while Google and IronSource load failures and Unity
 * errors go to the custom dialog. The shared fields isFailedFacebook and count, with adprogress
 * from RootClass, carry state between these callbacks.
 */
package com.caldabex.dravkjofate.activities

import android.app.Dialog
import android.content.Context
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

import com.caldabex.dravkjofate.Common.AdsInit
import com.caldabex.dravkjofate.Common.CustomUtility
import com.caldabex.dravkjofate.Common.OnAdClosed
import com.caldabex.dravkjofate.FramesModel.Category
import com.caldabex.dravkjofate.R as BariR
import com.caldabex.dravkjofate.appUtilityAds.AdsManagment.AdsUtility.builder
import com.caldabex.dravkjofate.appUtilityAds.AdsManagment.AdsUtility.builderFacebookId
import com.caldabex.dravkjofate.appUtilityAds.ExtraClasses.RootClass
import com.caldabex.dravkjofate.appUtilityAds.ExtraClasses.count
import com.caldabex.dravkjofate.appUtilityAds.ExtraClasses.getFailedOptionAds
import com.caldabex.dravkjofate.async.AdsLoaded
import com.caldabex.dravkjofate.notification.MyApp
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
import com.google.android.gms.ads.AdRequest
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.unity3d.ads.UnityAds

import java.util.ArrayList
import java.util.Collections

/**
 * Builds on RootClass, which supplies adsDialogProgress, adprogress, RedirectToPage,
 * removeListener, loadUnity and the game URLs used here; the Unity callbacks it declares are
 * overridden below.
 */
class Bari_Start_Screen : RootClass() {
    /**
     * Assigned only inside InterstitialCustomAds when the network is up; reading it before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var CustomInterstial: Dialog
    /**
     * Set when the Facebook interstitial fails, after that path has already navigated. The Google
     * close and custom-dialog finish check it so they do not navigate a second time.
     */
    var isFailedFacebook = false
    /**
     * Keeps the Unity readiness handler so onUnityAdsError can cancel its pending runnable.
     */
    var unityPoll: Handler? = null
    /**
     * Together with gameStr, decides where nextActivity goes: false opens the menu screen; true
     * opens GAME_PAGE_URL when gameStr is "game1" and GAME_PAGE_URL2 for any other value.
     */
    var isPlayGame = false
    var gameStr = "game1"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.layout_start_activity)
        // The literal string "null" means no Facebook id, the same value nextActivity and the
        // IronSource fallback put in this extra. Any other value is loaded as a Facebook
        // interstitial on arrival, with the progress dialog shown until it closes or fails.
        if (intent.getStringExtra("facebook") != "null") {
            adsDialogProgress()
            val get_id = intent.getStringExtra("facebook")
            showFacebook(get_id)
        }
        /*************************** Native Google And FaceBoook Ads Start *******************************/
        val adsContainers = findViewById<LinearLayout>(BariR.id.adsContainers)
        val native_ad_container_second = findViewById<NativeAdLayout>(BariR.id.native_ad_container_second)
        val admob_template_second = findViewById<TemplateView>(BariR.id.admob_template_second)
        // Native and banner ads are loaded by RootClass helpers into these containers.
        getAdsLoadingsNative(adsContainers, native_ad_container_second, admob_template_second)

        var bottom_ad_second = findViewById<LinearLayout>(BariR.id.bottom_ad_second)
        getAdsLoadingsBanner(bottom_ad_second)


        // The main button leads to the menu screen, so isPlayGame is cleared before loadings runs
        // with false.
        findViewById<LinearLayout>(BariR.id.btn_lets_img).setOnClickListener { v: View? ->
            isPlayGame = false
            loadings(false)
        }

        // A game button stays visible only when its URL contains "http"; an empty string or any
        // other text hides it. For example, a URL starting with https shows the button.
        if (GAME_PAGE_URL2.isEmpty()) {
            findViewById<LinearLayout>(BariR.id.btn_game_img2).visibility = View.GONE
        } else if (GAME_PAGE_URL2.contains("http")) {
            findViewById<LinearLayout>(BariR.id.btn_game_img2).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(BariR.id.btn_game_img2).visibility = View.GONE
        }
        if (GAME_PAGE_URL.isEmpty()) {
            findViewById<LinearLayout>(BariR.id.btn_game_img).visibility = View.GONE
        } else if (GAME_PAGE_URL.contains("http")) {
            findViewById<LinearLayout>(BariR.id.btn_game_img).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(BariR.id.btn_game_img).visibility = View.GONE
        }

        // Both game buttons run the same flow and differ only in gameStr, which nextActivity and
        // the Facebook branch read to pick the page.
        findViewById<LinearLayout>(BariR.id.btn_game_img).setOnClickListener { v: View? ->
            gameStr = "game1"
            isPlayGame = true
            loadings(true)
        }

        findViewById<LinearLayout>(BariR.id.btn_game_img2).setOnClickListener { v: View? ->
            gameStr = "game2"
            isPlayGame = true
            loadings(true)
        }
        findViewById<AppCompatImageView>(BariR.id.ActionBack).setOnClickListener {
            onBackPressed()
        }
    }


    override fun onUnityAdsReady(placementId: String) {
        Log.e("onUnityAdsReady", "******************************* $placementId")
    }

    override fun onUnityAdsStart(placementId: String) {}
    /**
     * Every finish state, completed or skipped alike, leads on, with count reset to 1 as on the
     * other network paths.
     */
    override fun onUnityAdsFinish(placementId: String, result: UnityAds.FinishState) {
        removeListener()
        count = 1
        nextActivity()
    }

    override fun onUnityAdsError(error: UnityAds.UnityAdsError, message: String) {
        removeListener()
        Log.e("onUnityAdsError", "******************************* $message")
        // A Unity error falls back to the custom ad dialog rather than navigating directly.
        // The readiness poll stops here, so it neither keeps its dialog up nor navigates later.
        unityPoll?.removeCallbacksAndMessages(null)
        adprogress?.dismiss()
        CustomAds()
    }

    private fun loadings(isShow: Boolean) {
        // The result is read as the network name in the first entry and its ad id in the second; a
        // null result skips ads and navigates at once.
        val list = builder("Full_Screen", count, isShow)
        // Cleared on each tap so that a Facebook failure on an earlier tap cannot suppress this
        // tap's navigation.
        isFailedFacebook = false
        if (list != null) {
            when (list[0]) {
                "CUSTOM" -> {
                    CustomAds()
                }
                "Google" -> {
                    // Each path that picks a network resets count to 1. Only NO_DATA_FOUND raises
                    // it, so after one empty answer the next tap passes 2 to builder instead of 1.
                    count = 1
                    list[1]?.let { google(it) }
                }
                "Facebook" -> {
                    count = 1
                    // Facebook is the one path that navigates before the ad. The game page opens
                    // at once and the interstitial then loads over this screen; for the menu, the
                    // id travels in the "facebook" extra. This is why showFacebook's dismissal
                    // only closes the progress dialog.
                    if (isPlayGame) {
                        RedirectToPage(this, if (gameStr == "game1") GAME_PAGE_URL else GAME_PAGE_URL2)
                        adsDialogProgress()
                        val fb_id = list[1]
                        if (fb_id != null) {
                            showFacebook(fb_id)
                        }
                    } else {
                        startActivity(
                            Intent(this, Bari_Menu_Description::class.java)
                                .putExtra("facebook", list[1])
                        )
                    }
                }
                "Ironsrc" -> {
                    count = 1
                    ironSourceLoadInterstitial()
                }
                "Unity" -> {
                    // Worked timing: the first check runs at 250 ms with countUnity at 0. The
                    // give-up test 32 < countUnity first holds at 33, on the 34th check about 8.5
                    // s in, and the screen then moves on without an ad.
                    adsDialogProgress()
                    loadUnity()
                    // Poll every 250 ms until the placement is ready, up to showCount attempts
                    val showCount = 32
                    var countUnity = 0
                    val handler = Handler()
                    unityPoll = handler
                    handler.postDelayed(object : Runnable {
                        override fun run() {
                            if (UnityAds.isReady(list[1])) {
                                adprogress?.dismiss()
                                // Nothing is posted again after show; the flow continues in
                                // onUnityAdsFinish or onUnityAdsError.
                                UnityAds.show(this@Bari_Start_Screen, list[1])
                            } else {
                                if (showCount < countUnity) {
                                    adprogress?.dismiss()
                                    removeListener()
                                    count = 1
                                    nextActivity()
                                } else {
                                    handler.postDelayed(this, 250)
                                }
                            }
                            // Incremented after the test, so the value tested is the number of
                            // earlier checks.
                            countUnity++
                        }
                    }, 250)
                }
                "NO_DATA_FOUND" -> {
                    // Nothing to show: count grows so the next tap passes a higher value to
                    // builder, and the screen moves on without an ad.
                    count++
                    nextActivity()
                }
                "DEFAULT" -> {
                    count = 1
                    nextActivity()
                }
            }
        } else {
            nextActivity()
        }
    }

    /**
     * Loads a Facebook interstitial for id and shows it once loaded. None of its callbacks
     * navigate. In loadings and the IronSource fallback the destination is opened before this
     * call; on error it hands over to google with the Full_Screen fallback id.
     */
    fun showFacebook(id: String) {
        val interstitialAd = InterstitialAd(this, id)
        interstitialAd.loadAd(
            interstitialAd.buildLoadAdConfig()
                .withAdListener(object : InterstitialAdListener {
                    override fun onInterstitialDisplayed(ad: Ad) {}
                    override fun onInterstitialDismissed(ad: Ad) {
                        adprogress?.dismiss()
                        // The ad is held only in this local, so it is destroyed here once
                        // dismissed.
                        interstitialAd.destroy()
                    }

                    override fun onError(ad: Ad, adError: AdError?) {
                        Log.e("----onError----", "fbIntertialAdRequest---->" + adError?.errorMessage + " ")
                        adprogress?.dismiss()
                        // Set before google runs so that closing the fallback ad does not navigate
                        // again. A "NO_DATA_FOUND" answer means there is no fallback, and the flow
                        // ends with the progress dialog closed.
                        isFailedFacebook = true
                        if (getFailedOptionAds("Full_Screen") != "NO_DATA_FOUND") {
                            google(getFailedOptionAds("Full_Screen"))
                        }
                    }

                    override fun onAdLoaded(ad: Ad) {
                        interstitialAd.show()
                    }

                    override fun onAdClicked(ad: Ad) {}
                    override fun onLoggingImpression(ad: Ad) {}
                })
                .build()
        )
    }

    /**
     * Loads a Google interstitial for the unit id and shows it from onAdLoaded. A load failure
     * goes on to CustomAds, and closing the ad navigates unless a Facebook failure led here.
     */
    fun google(id: String) {
        adsDialogProgress()
        val mInterstitialAd = com.google.android.gms.ads.InterstitialAd(this)
        mInterstitialAd.adUnitId = id
        mInterstitialAd.loadAd(AdRequest.Builder().build())
        mInterstitialAd.adListener = object : AdListener() {
            override fun onAdFailedToLoad(i: Int) {
                super.onAdFailedToLoad(i)
                adprogress?.dismiss()
                CustomAds()
            }

            override fun onAdClosed() {
                super.onAdClosed()
                adprogress?.dismiss()
                // isFailedFacebook is set only when the Facebook interstitial fails. By then the
                // Facebook path has already opened the game page or the next screen, so closing
                // this fallback ad must not navigate a second time. Each new tap clears the flag.
                if (!isFailedFacebook) {
                    nextActivity()
                }
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                mInterstitialAd.show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * An IronSource interstitial that is already ready is shown at once. Otherwise one is loaded
     * and this listener drives the outcome: ready shows it, a load failure goes to CustomAds, and
     * closing it navigates.
     */
    private fun ironSourceLoadInterstitial() {
        adsDialogProgress()
        Log.e("----ironsource-----", "XXXXXXXXXXXXXXX----> " + IronSource.isInterstitialReady())
        if (!IronSource.isInterstitialReady()) {
            IronSource.loadInterstitial()
            IronSource.setInterstitialListener(object : InterstitialListener {
                override fun onInterstitialAdReady() {
                    IronSource.showInterstitial("DefaultInterestitial")
                }

                override fun onInterstitialAdLoadFailed(ironSourceError: IronSourceError) {
                    adprogress?.dismiss()
                    CustomAds()
                }

                override fun onInterstitialAdOpened() {}
                override fun onInterstitialAdClosed() {
                    adprogress?.dismiss()
                    nextActivity()
                }

                override fun onInterstitialAdShowSucceeded() {}
                override fun onInterstitialAdShowFailed(ironSourceError: IronSourceError?) {
                    Log.e("#######-----", "XXXXXXXXXX-----> " + ironSourceError?.errorMessage)
                    adprogress?.dismiss()
                    // When showing fails, the Full_Screen Facebook id takes over. fb_id starts as
                    // the string "null", the no-id value onCreate checks, and keeps it when
                    // builderFacebookId returns null.
                    val mFacebookAd = builderFacebookId("Full_Screen")
                    var fb_id: String? = "null"
                    if (mFacebookAd != null) {
                        fb_id = mFacebookAd[1]
                    }
                    // Same order as the Facebook branch of loadings: the destination opens first,
                    // then the interstitial loads over this screen.
                    if (isPlayGame) {
                        RedirectToPage(this@Bari_Start_Screen, if (gameStr == "game1") GAME_PAGE_URL else GAME_PAGE_URL2)
                        adsDialogProgress()
                        if (fb_id != null) {
                            showFacebook(fb_id)
                        }
                    } else {
                        startActivity(
                            Intent(this@Bari_Start_Screen, Bari_Menu_Description::class.java)
                                .putExtra("facebook", fb_id)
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
     * All paths navigate through here. A game tap opens the page picked by gameStr; any other tap
     * opens the menu screen with the "null" no-id value in its facebook extra.
     */
    fun nextActivity() {
        if (isPlayGame) {
            if (gameStr == "game1") {
                RedirectToPage(this, GAME_PAGE_URL)
            } else {
                RedirectToPage(this, GAME_PAGE_URL2)
            }
        } else {
            startActivity(
                Intent(this, Bari_Menu_Description::class.java)
                    .putExtra("facebook", "null")
            )
        }
    }


    private fun showAds() {}

    /*************************** Custom Ads *******************************/
    protected fun CustomAds() {
        // Shows an in-app ad dialog in place of a network ad. The list from AdsInit is shuffled
        // before AdsRequest, and its onLoaded gives the index that loaded. Closing the dialog or a
        // failed request leads to nextActivity; caught exceptions are printed and not rethrown.
        if (CustomUtility.isNetworkConnected(this)) {
            try {
                val list = AdsInit().mAdsList(this)
                if (list != null) {
                    Collections.shuffle(list)
                    AdsInit().AdsRequest(this, list, object : AdsLoaded {
                        override fun onLoaded(mList: ArrayList<String>?, pos: Int) {
                            Log.e("--------> ", "Ads--Loaded-1->")
                            if (mList != null) {
                                // pos indexes list, the same shuffled list passed to AdsRequest,
                                // so the shown ad matches the entry that loaded.
                                InterstitialCustomAds(this@Bari_Start_Screen, object : OnAdClosed {
                                    override fun onFinished() {
                                        Log.e("---2-------> ", "XXXXXXXXXXXXX----> ")
                                        // Same guard as Google's close: after a Facebook failure
                                        // the destination is already open, so closing the dialog
                                        // only ends the ad.
                                        if (!isFailedFacebook) {
                                            nextActivity()
                                        }
                                    }
                                }, list.get(pos))
                            }
                        }

                        override fun onFailed() {
                            Log.e("----------> ", "XXXXXXXXXXXXX--custom Faild--> ")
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

    /* ------------------ Custom Interstitial ------------------- */
    fun InterstitialCustomAds(context: Context, onCustomAdsFinished: OnAdClosed, data: Category) {
        // Builds and shows a full-screen dialog for one custom ad. onCustomAdsFinished runs when
        // the dialog is closed by its button or cancelled with back; offline it runs at once and
        // no dialog is built.
        if (CustomUtility.isNetworkConnected(context)) {
            CustomInterstial = Dialog(context)
            CustomInterstial.setContentView(R.layout.dialog_custom_ads)
            CustomInterstial.window?.setBackgroundDrawableResource(R.color.dialogbg)
            // Outside taps cannot close it but back can; back goes through the cancel listener, so
            // both ways out reach onFinished.
            CustomInterstial.setCanceledOnTouchOutside(false)
            CustomInterstial.setCancelable(true)

            /* ------------------ Intialize ------------------- */
            val close = CustomInterstial.findViewById<ImageView>(BariR.id.ads_close)
            val Adsinstall = CustomInterstial.findViewById<AppCompatButton>(R.id.ads_btn)
            val ads_banner = CustomInterstial.findViewById<ImageView>(R.id.ads_banner)
            val ads_icon = CustomInterstial.findViewById<ImageView>(R.id.ads_icon)
            val card_icon = CustomInterstial.findViewById<CardView>(R.id.card_icon)
            val ads_title = CustomInterstial.findViewById<AppCompatTextView>(R.id.ads_title)
            val ads_content = CustomInterstial.findViewById<AppCompatTextView>(R.id.ads_content)

            /* ------------------ Dialog Width ------------------- */
            val wManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val dMetrics = DisplayMetrics()
            wManager.defaultDisplay.getMetrics(dMetrics)
            // The dialog window fills the screen in both directions.
            CustomInterstial.window?.setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)

            /* ------------------ Set Data ------------------- */
            ads_title.text = data.app_name
            ads_content.text = data.app_content

            /* ------------------ Set images ------------------- */
            val url = CustomUtility.SS_Primary + data.app_banner.toString()
            // Packages equal to either of CustomUtility's two game constants get no icon card and
            // a "Play Now" label; any other package gets the icon card and "Install".
            if (data.app_package == CustomUtility.GameZop) {
                card_icon.visibility = View.GONE
                Adsinstall.text = "Play Now"
            } else if (data.app_package == CustomUtility.Qureka) {
                card_icon.visibility = View.GONE
                Adsinstall.text = "Play Now"
            } else {
                card_icon.visibility = View.VISIBLE
                Adsinstall.text = "Install"
            }
            Adsinstall.background = ContextCompat.getDrawable(context, (R.drawable.btn_ad))
            // Images load only while the activity is not finishing. Glide uses the app-level
            // instance, and each image is cached on disk but skips the memory cache.
            if (!isFinishing) {
                Glide.with(MyApp.myAppInstant)
                    .load(url)
                    .apply(
                        RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .skipMemoryCache(true)
                    )
                    .into(ads_banner)

                Glide.with(MyApp.myAppInstant)
                    .load(CustomUtility.SS_Primary + data.app_image.toString())
                    .apply(
                        RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .skipMemoryCache(true)
                    ).into(ads_icon)
            }

            /* ------------------ on Click Action ------------------- */
            close.setOnClickListener {
                // Dismissed before onFinished, so the dialog is gone before navigation starts. A
                // back cancel dismisses on its own, which is why that listener only calls
                // onFinished.
                CustomInterstial.dismiss()
                onCustomAdsFinished.onFinished()
            }
            CustomInterstial.setOnCancelListener { onCustomAdsFinished.onFinished() }
            // The whole layout, the button, the icon and the banner route the same way. The two
            // game packages open GAME_PAGE_URL or GAME_PAGE_URL2; any other package opens
            // PlayStoreUrl followed by the package name. None of these taps closes the dialog or
            // calls onFinished.
            CustomInterstial.findViewById<RelativeLayout>(BariR.id.Ad_Layout).setOnClickListener {
                if (data.app_package == CustomUtility.GameZop) {
                    RedirectToPage(this, GAME_PAGE_URL)
                } else if (data.app_package == CustomUtility.Qureka) {
                    RedirectToPage(this, GAME_PAGE_URL2)
                } else {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(CustomUtility.PlayStoreUrl + data.app_package.toString())
                    context.startActivity(intent)
                }

            }
            Adsinstall.setOnClickListener {
                if (data.app_package == CustomUtility.GameZop) {
                    RedirectToPage(this, GAME_PAGE_URL)
                } else if (data.app_package == CustomUtility.Qureka) {
                    RedirectToPage(this, GAME_PAGE_URL2)
                } else {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(CustomUtility.PlayStoreUrl + data.app_package.toString())
                    context.startActivity(intent)
                }
            }

            ads_icon.setOnClickListener {
                if (data.app_package == CustomUtility.GameZop) {
                        RedirectToPage(this, GAME_PAGE_URL)
                    } else if (data.app_package == CustomUtility.Qureka) {
                        RedirectToPage(this, GAME_PAGE_URL2)
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(CustomUtility.PlayStoreUrl + data.app_package.toString())
                        context.startActivity(intent)
                    }
            }
            ads_banner.setOnClickListener {
                if (data.app_package == CustomUtility.GameZop) {
                    RedirectToPage(this, GAME_PAGE_URL)
                } else if (data.app_package == CustomUtility.Qureka) {
                    RedirectToPage(this, GAME_PAGE_URL2)
                } else {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(CustomUtility.PlayStoreUrl + data.app_package.toString())
                    context.startActivity(intent)
                }
            }
            // Shown only after every listener is attached.
            CustomInterstial.show()
        } else {
            // Offline, no dialog is built and the caller goes on as if it had been closed.
            onCustomAdsFinished.onFinished()
        }
    }
}
