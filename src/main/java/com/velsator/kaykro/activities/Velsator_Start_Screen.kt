/*
 * Runs a start screen that fills native and banner ad slots and offers up to three buttons, each
 * of which tries a full-screen ad before moving on to the menu screen or to one of two game pages.
 * loadings asks builder for the next "Full_Screen" source and hands off to the Google, IronSource,
 * Facebook or Unity interstitial, the custom in-app dialog, or straight navigation. The close and
 * failure callbacks of each source end in nextActivity, CustomAds or another source. The button
 * clicks set isPlayGame and gameStr before loadings runs, and nextActivity reads them afterwards
 * to pick the destination. isFailedFacebook keeps a fallback from navigating after a Facebook
 * failure.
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

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.velsator.kaykro.Common.AdsInit
import com.velsator.kaykro.Common.CustomUtility
import com.velsator.kaykro.Common.OnAdClosed
import com.caldabex.dravkjofate.FramesModel.Category
import com.velsator.kaykro.R
import com.velsator.kaykro.appUtilityAds.AdsManagment.AdsUtility.builder
import com.velsator.kaykro.appUtilityAds.AdsManagment.AdsUtility.builderFacebookId
import com.velsator.kaykro.appUtilityAds.ExtraClasses.RootClass
import com.velsator.kaykro.appUtilityAds.ExtraClasses.count
import com.velsator.kaykro.appUtilityAds.ExtraClasses.getFailedOptionAds
import com.velsator.kaykro.async.AdsLoaded
import com.velsator.kaykro.notification.MyApp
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

import java.util.Collections

/**
 * The Unity callbacks below are overrides of members inherited from RootClass.
 */
class Velsator_Start_Screen : RootClass() {

    /**
     * Assigned only by InterstitialCustomAds while the device is online, and replaced on every
     * such call; reading it before the first assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var CustomInterstial: Dialog
    /**
     * Cleared at the start of each loadings call and set by the Facebook onError callback. While
     * it is true, the Google close and the custom dialog close skip nextActivity, because the
     * Facebook path already navigated or arrived before its ad was requested.
     */
    var isFailedFacebook: Boolean = false
    /**
     * Holds the handler of the most recent Unity readiness poll so that onUnityAdsError can drop
     * its pending runnables.
     */
    var unityPoll: Handler? = null
    /**
     * True for the two game buttons and false for the main button; nextActivity reads it to choose
     * between a game page and the menu screen.
     */
    var isPlayGame: Boolean = false
    /**
     * "game1" selects GAME_PAGE_URL, and any other value selects GAME_PAGE_URL2, both here and in
     * nextActivity.
     */
    var gameStr: String = "game1"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.layout_start_activity)
        // Only the exact text "null" in the "facebook" extra skips the incoming Facebook
        // interstitial. This screen uses the same convention when it launches
        // Velsator_Menu_Description: nextActivity sends "null", and the Facebook branch sends the
        // ad id.
        val isCheckFacebook = intent.getStringExtra("facebook").equals("null")
        if (!isCheckFacebook) {
            // The progress dialog goes up first and is dismissed by the showFacebook listener when
            // the ad closes or fails.
            adsDialogProgress()
            showFacebook(intent.getStringExtra("facebook")!!)
        }


        val adsContainer = findViewById<LinearLayout>(R.id.adsContainers)
        val nativeAdContainer = findViewById<NativeAdLayout>(R.id.native_ad_container_second)
        val adMobContainer = findViewById<TemplateView>(R.id.admob_template_second)
        getAdsLoadingsNative(adsContainer, nativeAdContainer, adMobContainer)

        val adsContainerBanner = findViewById<LinearLayout>(R.id.bottom_ad_second)
        getAdsLoadingsBanner(adsContainerBanner)


        // The main button clears isPlayGame, so every exit from its ad flow ends on
        // Velsator_Menu_Description.
        findViewById<LinearLayout>(R.id.btn_lets_img).setOnClickListener {
            isPlayGame = false
            loadings(false)
        }

        // A game button is visible only when its URL contains "http". An empty value or any text
        // without "http" hides it, so its click listener can never fire.
        if (GAME_PAGE_URL2.isEmpty()) {
            findViewById<LinearLayout>(R.id.btn_game_img2).visibility = View.GONE
        } else if (GAME_PAGE_URL2.contains("http")) {
            findViewById<LinearLayout>(R.id.btn_game_img2).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.btn_game_img2).visibility = View.GONE
        }

        if (GAME_PAGE_URL.isEmpty()) {
            findViewById<LinearLayout>(R.id.btn_game_img).visibility = View.GONE
        } else if (GAME_PAGE_URL.contains("http")) {
            findViewById<LinearLayout>(R.id.btn_game_img).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.btn_game_img).visibility = View.GONE
        }


        // gameStr and isPlayGame are set before loadings(true) because the ad callbacks and
        // nextActivity read them later, after the ad has finished.
        findViewById<LinearLayout>(R.id.btn_game_img).setOnClickListener {
            gameStr = "game1"
            isPlayGame = true
            loadings(true)
        }
        findViewById<LinearLayout>(R.id.btn_game_img2).setOnClickListener {
            gameStr = "game2"
            isPlayGame = true
            loadings(true)
        }


        findViewById<AppCompatImageView>(R.id.ActionBack).setOnClickListener {
            onBackPressed()
        }

    }


    private fun showAds() {
    }

    /**
     * Readiness is only logged here; the poll in loadings decides when UnityAds.show is called.
     */
    override fun onUnityAdsReady(placementId: String?) {
        Log.e(
            "onUnityAdsReady",
            "******************************* " + placementId
        )
    }

    override fun onUnityAdsStart(placementId: String?) {
    }

    /**
     * Every finish state, including a skipped ad, navigates. The listener is removed first, and
     * count returns to 1 as it does when any other source is chosen.
     */
    override fun onUnityAdsFinish(
        placementId: String?,
        result: UnityAds.FinishState?
    ) {
        removeListener()
        count = 1
        nextActivity()
    }

    /**
     * After the listener is removed, the custom dialog is offered instead, and its close or
     * failure then drives navigation.
     */
    override fun onUnityAdsError(
        error: UnityAds.UnityAdsError?,
        message: String?
    ) {
        removeListener()
        Log.e(
            "onUnityAdsError",
            "******************************* " + message
        )
        // The readiness poll stops here, so it neither keeps its dialog up nor navigates later.
        unityPoll?.removeCallbacksAndMessages(null)
        adprogress?.dismiss()
        CustomAds()
    }


    override fun onResume() {
        super.onResume()
    }

    /**
     * builder("Full_Screen", count, isShow) returns either null or an indexable result whose first
     * entry names the source and whose second holds the ad id. For example, a result of "Google"
     * plus an id sets count to 1 and loads a Google interstitial with that id, while a null result
     * navigates at once with no ad.
     */
    private fun loadings(isShow: Boolean) {
        val loadingsData = builder("Full_Screen", count, isShow)
        // Reset here so that a Facebook failure from an earlier attempt does not keep suppressing
        // navigation for this one.
        isFailedFacebook = false
        if (loadingsData != null) {
            when (loadingsData[0]) {
                "Google" -> {
                    count = 1
                    loadingsData[1]?.let { google(it) }
                }
                "Ironsrc" -> {
                    count = 1
                    ironSourceLoadInterstitial()
                }
                "Facebook" -> {
                    count = 1
                    // For a game, the page opens first and the Facebook ad is then requested on
                    // top of it. Its dismissal only closes the progress dialog, so nothing
                    // navigates a second time.
                    if (isPlayGame) {
                        RedirectToPage(this@Velsator_Start_Screen, if (gameStr == "game1") GAME_PAGE_URL else GAME_PAGE_URL2)

                        adsDialogProgress()
                        loadingsData[1]?.let { showFacebook(it) }
                    } else {
                        // On the menu path no ad is shown here; the Facebook id travels to
                        // Velsator_Menu_Description in its "facebook" extra.
                        startActivity(Intent(this@Velsator_Start_Screen, Velsator_Menu_Description::class.java).putExtra("facebook", loadingsData[1]))
                    }

                }
                "Unity" -> {
                    adsDialogProgress()
                    loadUnity()
                    // Handler() binds to the looper of the calling thread, which is the UI thread
                    // here, so UnityAds.show runs on that thread.
                    val handler = Handler()
                    unityPoll = handler
                    var countUnity = 0
                    // The first run comes after 250 ms, and a retry follows while countUnity is
                    // below 32. Run 33 sees countUnity equal to 32 and gives up, so the wait lasts
                    // about 33 × 250 ms, or roughly 8.25 seconds.
                    val showCount = 32
                    // Poll every 250 ms until the Unity ad is ready or the attempts run out
                    handler.postDelayed(object : Runnable {
                        override fun run() {
                            if (UnityAds.isReady(loadingsData[1])) {
                                adprogress?.dismiss()
                                UnityAds.show(this@Velsator_Start_Screen, loadingsData[1])
                            } else {
                                if (countUnity < showCount) {
                                    handler.postDelayed(this, 250)
                                } else {
                                    adprogress?.dismiss()
                                    removeListener()
                                    count = 1
                                    nextActivity()
                                }
                            }
                            // The counter rises after the check, so each check compares against
                            // the number of earlier tries.
                            countUnity++
                        }
                    }, 250)
                }
                "DEFAULT" -> {
                    count = 1
                    nextActivity()
                }
                "CUSTOM" -> {
                    // count is left unchanged on the custom branch, unlike the network branches.
                    CustomAds()
                }
                "NO_DATA_FOUND" -> {

                    // count is raised by one, for example from 1 to 2, and the next loadings call
                    // passes that value to builder.
                    count = count + 1
                    nextActivity()

                }
            }
        } else {
            nextActivity()
        }
    }

    /**
     * Loads a Facebook interstitial for id and shows it as soon as it loads. A dismissal destroys
     * the ad and closes the progress dialog without navigating. An error falls back to the Google
     * id from getFailedOptionAds("Full_Screen") unless that call returns "NO_DATA_FOUND", in which
     * case only the progress dialog is closed.
     */
    fun showFacebook(id: String) {
        val fbIntertialAdRequest = InterstitialAd(
            this@Velsator_Start_Screen,
            id
        )
        val fbIntertialADListner = object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad?) {}
            override fun onInterstitialDismissed(ad: Ad?) {
                adprogress?.dismiss()
                fbIntertialAdRequest.destroy()
            }

            override fun onError(ad: Ad?, adError: AdError?) {
                Log.e(
                    "----onError----",
                    "fbIntertialAdRequest---->" + adError?.errorMessage + " "
                )
                adprogress?.dismiss()
                // This is set before the Google fallback starts, so that Google's close callback
                // does not call nextActivity again.
                isFailedFacebook = true
                if (getFailedOptionAds("Full_Screen") != "NO_DATA_FOUND") {
                    google(getFailedOptionAds("Full_Screen"))
                }
            }

            override fun onAdLoaded(ad: Ad?) {
                fbIntertialAdRequest.show()
            }

            override fun onAdClicked(ad: Ad?) {}
            override fun onLoggingImpression(ad: Ad?) {}
        }
        // Load the ad with a listener
        fbIntertialAdRequest.loadAd(
            fbIntertialAdRequest.buildLoadAdConfig()
                .withAdListener(fbIntertialADListner)
                .build())
    }

    /**
     * Shows the progress dialog, loads a Google interstitial for id and shows it once loaded. A
     * load failure hands over to CustomAds, and a close navigates unless isFailedFacebook is set.
     */
    fun google(id: String) {
        adsDialogProgress()
        val mInterstitialAd = com.google.android.gms.ads.InterstitialAd(this)
        mInterstitialAd.adUnitId = id
        val request = AdRequest.Builder().build()
        mInterstitialAd.loadAd(request)
        mInterstitialAd.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                mInterstitialAd.show()
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                super.onAdFailedToLoad(errorCode)
                adprogress?.dismiss()
                CustomAds()
            }

            override fun onAdClosed() {
                super.onAdClosed()
                adprogress?.dismiss()
                if (!isFailedFacebook) {
                    nextActivity()
                }
            }
        }
    }

    /**
     * The menu path passes the text "null" as the "facebook" extra. This screen is not finished,
     * so it stays beneath the new screen or page.
     */
    fun nextActivity() {
        if (isPlayGame) {
            if (gameStr == "game1") {
                RedirectToPage(this@Velsator_Start_Screen, GAME_PAGE_URL)
            } else {
                RedirectToPage(this@Velsator_Start_Screen, GAME_PAGE_URL2)
            }
        } else {
            startActivity(Intent(this@Velsator_Start_Screen, Velsator_Menu_Description::class.java).putExtra("facebook", "null"))
        }
    }

    /**
     * Either shows an interstitial that is already ready or starts a load whose listener shows it.
     * A close navigates, a load failure hands over to CustomAds, and a show failure falls back to
     * Facebook.
     */
    private fun ironSourceLoadInterstitial() {
        adsDialogProgress()
        Log.e("----ironsource-----", "XXXXXXXXXXXXXXX----> " + IronSource.isInterstitialReady())
        // A load and listener are only set up when no interstitial is ready yet; a ready one is
        // shown.
        if (!IronSource.isInterstitialReady()) {
            IronSource.loadInterstitial()
            IronSource.setInterstitialListener(object : InterstitialListener {
                override fun onInterstitialAdReady() {
                    // The placement name "DefaultInterestitial" is passed exactly as written.
                    IronSource.showInterstitial("DefaultInterestitial")
                }

                override fun onInterstitialAdClicked() {

                }

                override fun onInterstitialAdOpened() {

                }

                override fun onInterstitialAdClosed() {
                    adprogress?.dismiss()
                    nextActivity()
                }

                override fun onInterstitialAdShowFailed(error: IronSourceError?) {
                    Log.e("#######-----", "XXXXXXXXXX-----> " + error?.errorMessage)
                    adprogress?.dismiss()
                    // builderFacebookId gives the Facebook id in its second entry. When it returns
                    // null, s becomes the text "null", the same value that marks "no ad" in the
                    // intent extra.
                    val loadingsData = builderFacebookId("Full_Screen")
                    var s = if (loadingsData != null) loadingsData[1] else "null"
                    // This mirrors the Facebook branch of loadings: a game page opens before the
                    // Facebook ad is requested, and the menu path receives the id through its
                    // extra.
                    if (isPlayGame) {
                        RedirectToPage(this@Velsator_Start_Screen, if (gameStr == "game1") GAME_PAGE_URL else GAME_PAGE_URL2)
                        adsDialogProgress()
                        if (s != null) {
                            showFacebook(s)
                        }
                    } else {
                        startActivity(Intent(this@Velsator_Start_Screen, Velsator_Menu_Description::class.java).putExtra("facebook", s))
                    }
                }

                override fun onInterstitialAdShowSucceeded() {

                }

                override fun onInterstitialAdLoadFailed(error: IronSourceError?) {
                    adprogress?.dismiss()
                    CustomAds()
                }
            })
        } else {
            Log.e("----ironsource---else--", "XXXXXXXXXXXXXXX----> ")
            IronSource.showInterstitial("DefaultInterestitial")
        }
    }

    /**
     * While online, it fetches the custom ad list, shuffles it and asks AdsInit to load one entry.
     * onLoaded shows that entry in the dialog, and onFailed navigates. A null list does nothing,
     * and exceptions from building or requesting are caught and printed. Offline, it navigates
     * directly unless a Facebook failure already did.
     */
    protected fun CustomAds() {
        if (CustomUtility.isNetworkConnected(this)) {
            try {
                val list: ArrayList<Category>? = AdsInit().mAdsList(this)
                if (list != null) {
                    // The list is shuffled in place before the request, so the pos passed back to
                    // onLoaded indexes this shuffled order, and the same list is read as
                    // list[pos].
                    Collections.shuffle(list)
                    AdsInit().AdsRequest(
                        this,
                        list,
                        object : AdsLoaded {
                            override fun onLoaded(imageUrls: ArrayList<String>?, pos: Int) {
                                Log.e("--------> ", "Ads--Loaded-1->")
                                // A null imageUrls result shows no dialog and does not navigate.
                                if (imageUrls != null) {
                                    InterstitialCustomAds(
                                        this@Velsator_Start_Screen,
                                        object : OnAdClosed {
                                            override fun onFinished() {
                                                Log.e("---2-------> ", "XXXXXXXXXXXXX----> ")
                                                // The same rule applies here as for the Google
                                                // close: after a Facebook failure, closing this
                                                // dialog does not navigate again.
                                                if (!isFailedFacebook) {
                                                    nextActivity()
                                                }
                                            }
                                        }, list[pos]
                                    )
                                }
                            }

                            override fun onFailed() {
                                Log.e("----------> ", "XXXXXXXXXXXXX--custom Faild--> ")
                                // Unlike onFinished, a failed load navigates regardless of
                                // isFailedFacebook.
                                nextActivity()
                            }
                        })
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
     * Builds and shows a full-screen dialog for one Category entry. The close button and a
     * back-press cancel both end in onCustomAdsFinished.onFinished. Without a network connection
     * it skips the dialog and calls onFinished at once.
     */
    fun InterstitialCustomAds(
        context: Context,
        onCustomAdsFinished: OnAdClosed,
        data: Category
    ) {
        if (CustomUtility.isNetworkConnected(context)) {
            CustomInterstial = Dialog(context)
            CustomInterstial.setContentView(R.layout.dialog_custom_ads)
            CustomInterstial.window?.setBackgroundDrawableResource(R.color.dialogbg)
            CustomInterstial.setCanceledOnTouchOutside(false)
            // The dialog can be cancelled with back but not by touching outside it. dismiss() does
            // not fire the cancel listener, so each way of closing runs onFinished exactly once.
            CustomInterstial.setCancelable(true)

            val closeBtn = CustomInterstial.findViewById<ImageView>(R.id.ads_close)
            closeBtn.setOnClickListener {
                CustomInterstial.dismiss()
                onCustomAdsFinished.onFinished()
            }
            val ads_button = CustomInterstial.findViewById<AppCompatButton>(R.id.ads_btn)

            CustomInterstial.setOnCancelListener { onCustomAdsFinished.onFinished() }

            val banner_ads = CustomInterstial.findViewById<ImageView>(R.id.ads_banner)

            val icon = CustomInterstial.findViewById<ImageView>(R.id.ads_icon)
            val cardIcon = CustomInterstial.findViewById<CardView>(R.id.card_icon)
            val title = CustomInterstial.findViewById<AppCompatTextView>(R.id.ads_title)
            val content = CustomInterstial.findViewById<AppCompatTextView>(R.id.ads_content)


            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            val display = wm!!.defaultDisplay
            val displayMetrics = DisplayMetrics()
            display.getMetrics(displayMetrics)
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            // The dialog window is stretched to match its parent in both directions, so it covers
            // the screen.
            CustomInterstial.window?.setLayout(width, height)

            title.text = data.app_name
            content.text = data.app_content

            // The banner and icon paths in Category are appended to CustomUtility.SS_Primary to
            // form the loaded addresses.
            val banner = CustomUtility.SS_Primary + data.app_banner

            // Entries for CustomUtility.GameZop and CustomUtility.Qureka hide the icon card and
            // read "Play Now". Every other package shows the icon and reads "Install".
            if (data.app_package == CustomUtility.GameZop) {
                cardIcon.visibility = View.GONE
                ads_button.text = "Play Now"
            } else if (data.app_package == CustomUtility.Qureka) {
                cardIcon.visibility = View.GONE
                ads_button.text = "Play Now"
            } else {
                cardIcon.visibility = View.VISIBLE
                ads_button.text = "Install"
            }
            ads_button.background = ContextCompat.getDrawable(context, R.drawable.btn_ad)
            // Images load only while the activity is not finishing. They go through the
            // application instance, so the request is not tied to this activity's lifecycle, and
            // they are cached on disk but kept out of the memory cache.
            if (!isFinishing) {
                Glide.with(MyApp.myAppInstant).load(banner)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)).into(banner_ads)
                Glide.with(MyApp.myAppInstant).load(CustomUtility.SS_Primary + data.app_image)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)).into(icon)
            }

            // The layout, button, icon and banner all share one action: GameZop opens
            // GAME_PAGE_URL, Qureka opens GAME_PAGE_URL2, and any other package opens an
            // ACTION_VIEW for CustomUtility.PlayStoreUrl plus the package name. The dialog stays
            // open after these clicks.
            CustomInterstial.findViewById<RelativeLayout>(R.id.Ad_Layout)
                .setOnClickListener(View.OnClickListener {
                    if (data.app_package == CustomUtility.GameZop) {
                        RedirectToPage(this@Velsator_Start_Screen, GAME_PAGE_URL)
                    } else if (data.app_package == CustomUtility.Qureka) {
                        RedirectToPage(this@Velsator_Start_Screen, GAME_PAGE_URL2)
                    } else {
                        val rateIntent = Intent(Intent.ACTION_VIEW)
                        rateIntent.data = Uri.parse(CustomUtility.PlayStoreUrl + data.app_package)
                        context.startActivity(rateIntent)
                    }
                })

            // This does the same as the layout click above.
            ads_button.setOnClickListener {
                if (data.app_package == CustomUtility.GameZop) {
                    RedirectToPage(this@Velsator_Start_Screen, GAME_PAGE_URL)
                } else if (data.app_package == CustomUtility.Qureka) {
                    RedirectToPage(this@Velsator_Start_Screen, GAME_PAGE_URL2)
                } else {
                    val rateIntent = Intent(Intent.ACTION_VIEW)
                    rateIntent.data = Uri.parse(CustomUtility.PlayStoreUrl + data.app_package)
                    context.startActivity(rateIntent)
                }
            }

            // This does the same as the layout click above.
            icon.setOnClickListener {
                if (data.app_package == CustomUtility.GameZop) {
                    RedirectToPage(this@Velsator_Start_Screen, GAME_PAGE_URL)
                } else if (data.app_package == CustomUtility.Qureka) {
                    RedirectToPage(this@Velsator_Start_Screen, GAME_PAGE_URL2)
                } else {
                    val rateIntent = Intent(Intent.ACTION_VIEW)
                    rateIntent.data = Uri.parse(CustomUtility.PlayStoreUrl + data.app_package)
                    context.startActivity(rateIntent)
                }
            }


            // This does the same as the layout click above.
            banner_ads.setOnClickListener {
                if (data.app_package == CustomUtility.GameZop) {
                    RedirectToPage(this@Velsator_Start_Screen, GAME_PAGE_URL)
                } else if (data.app_package == CustomUtility.Qureka) {
                    RedirectToPage(this@Velsator_Start_Screen, GAME_PAGE_URL2)
                } else {
                    val rateIntent = Intent(Intent.ACTION_VIEW)
                    rateIntent.data = Uri.parse(CustomUtility.PlayStoreUrl + data.app_package)
                    context.startActivity(rateIntent)
                }
            }


            CustomInterstial.show()
        } else {
            // Offline, the caller's flow continues at once, as if the dialog had been shown and
            // closed.
            onCustomAdsFinished.onFinished()
        }

    }

}
