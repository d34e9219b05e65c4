/*
 * The screen holds a menu button and up to two game buttons, and each click puts a full-screen
 * interstitial in front of the move it asks for. A click sets isPlayGame and gameStr and then
 * calls loadings, which asks builder which network serves the "Full_Screen" slot: Facebook,
 * Google, IronSource, Unity, house ads (CUSTOM), or none. Failures fall through a chain: a
 * Facebook error falls back to a Google unit from getFailedOptionAds, and Google, IronSource load
 * and Unity errors fall back to CustomAds. The close or timeout callbacks end in nextActivity,
 * which reads isPlayGame and gameStr to open either a game page or Ralvorio_Menu_Description. The
 * shared ExtraClasses.count is reset to 1 when a network is tried and grows only on NO_DATA_FOUND.
 */
package com.ralvorio.redcolor.activities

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
import com.ralvorio.redcolor.Common.AdsInit
import com.ralvorio.redcolor.Common.CustomUtility
import com.ralvorio.redcolor.Common.OnAdClosed
import com.caldabex.dravkjofate.FramesModel.Category
import com.ralvorio.redcolor.R as RedColorR
import com.ralvorio.redcolor.appUtilityAds.AdsManagment.AdsUtility.builder
import com.ralvorio.redcolor.appUtilityAds.AdsManagment.AdsUtility.builderFacebookId
import com.ralvorio.redcolor.appUtilityAds.ExtraClasses.count
import com.ralvorio.redcolor.appUtilityAds.ExtraClasses.getFailedOptionAds
import com.ralvorio.redcolor.appUtilityAds.ExtraClasses.RootClass
import com.ralvorio.redcolor.async.AdsLoaded
import com.ralvorio.redcolor.notification.MyApp
import com.unity3d.ads.UnityAds

import java.util.ArrayList
import java.util.Collections

class Ralvorio_Start_Screen : RootClass() {
    /**
     * True when the pending destination is a game page and false for the menu screen; nextActivity
     * and the IronSource show-failure path read it after the ad is done.
     */
    var isPlayGame = false
    /**
     * "game1" selects GAME_PAGE_URL, and any other value selects GAME_PAGE_URL2. It must be set
     * before loadings, because the ad callbacks read it later.
     */
    var gameStr:String ="game1"
    /**
     * Set only in showFacebook's onError and cleared at the start of each loadings call. While it
     * is true, Google's onAdClosed, the custom-ad close and the offline branch of CustomAds skip
     * nextActivity.
     */
    var isFailedFacebook: Boolean = false
    /**
     * Keeps the handler of the Unity readiness poll so that onUnityAdsError can cancel any run
     * still queued.
     */
    var unityPoll: Handler? = null
    /**
     * Assigned only in InterstitialCustomAds when the device is online; reading it before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var CustomInterstial: Dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.layout_start_activity)
        // The "facebook" extra is either the literal string "null", which nextActivity sends and
        // which means no ad, or a Facebook placement id that is loaded at once behind the progress
        // dialog.
        var isNulls = intent.getStringExtra("facebook") == "null"
        if (!isNulls) {
            adsDialogProgress()
            showFacebook(intent.getStringExtra("facebook")!!)
        }
        val adsContainer: LinearLayout = findViewById(RedColorR.id.adsContainers)
        val ad_view_container: NativeAdLayout = findViewById(RedColorR.id.native_ad_container_second)
        val my_template: TemplateView = findViewById(RedColorR.id.admob_template_second)


        getAdsLoadingsNative(adsContainer, ad_view_container, my_template)
        val banner: LinearLayout = findViewById(RedColorR.id.bottom_ad_second)
        getAdsLoadingsBanner(banner)

        // The menu button clears isPlayGame, so nextActivity later opens
        // Ralvorio_Menu_Description. The false is passed on to builder as isShow.
        findViewById<LinearLayout>(RedColorR.id.btn_lets_img).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                isPlayGame = false
                loadings(false)
            }
        })


        // A game button stays visible only when its URL contains "http". An empty URL, and a
        // non-empty one without "http", both hide the button.
        if (GAME_PAGE_URL2.isEmpty()) {
            findViewById<LinearLayout>(RedColorR.id.btn_game_img2).setVisibility(View.GONE)
        } else {
            if (GAME_PAGE_URL2.contains("http")) {
                findViewById<LinearLayout>(RedColorR.id.btn_game_img2).setVisibility(View.VISIBLE)
            } else {
                findViewById<LinearLayout>(RedColorR.id.btn_game_img2).setVisibility(View.GONE)
            }
        }
        if (GAME_PAGE_URL.isEmpty()) {
            findViewById<LinearLayout>(RedColorR.id.btn_game_img).setVisibility(View.GONE)
        } else {
            if (GAME_PAGE_URL.contains("http")) {
                findViewById<LinearLayout>(RedColorR.id.btn_game_img).setVisibility(View.VISIBLE)
            } else {
                findViewById<LinearLayout>(RedColorR.id.btn_game_img).setVisibility(View.GONE)
            }
        }
        // gameStr is set before loadings because nextActivity runs only after the ad closes and
        // reads it then to pick the matching page.
        findViewById<LinearLayout>(RedColorR.id.btn_game_img).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                gameStr = "game1"
                isPlayGame = true
                loadings(true)
            }
        })
        findViewById<LinearLayout>(RedColorR.id.btn_game_img2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                gameStr = "game2"
                isPlayGame = true
                loadings(true)
            }
        })

        findViewById<AppCompatImageView>(RedColorR.id.ActionBack).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }
        })

    }


    /**
     * Only logs. Readiness is detected by the poll in loadings, not by this callback.
     */
    override fun onUnityAdsReady(s: String?) {
        Log.e("onUnityAdsReady", "******************************* " + s)
    }

    override fun onUnityAdsStart(s: String?) {

    }

    /**
     * Every finish state leads to the same result: the listener is removed, the counter is reset
     * and the flow navigates.
     */
    override fun onUnityAdsFinish(s: String?, finishState: UnityAds.FinishState) {
        removeListener()
        count = 1
        nextActivity()
    }

    override fun onUnityAdsError(ex: UnityAds.UnityAdsError?, s: String?) {
        removeListener()
        Log.e("onUnityAdsError", "******************************* " + s)
        // A Unity error falls back to the house ads.
        // The readiness poll stops here, so it neither keeps its dialog up nor navigates later.
        unityPoll?.removeCallbacksAndMessages(null)
        adprogress?.dismiss()
        CustomAds()
    }


    /**
     * builder receives the slot name, the current count and isShow; data[0] names the network and
     * data[1] carries its id. Example: if count is 1 and builder answers NO_DATA_FOUND, count
     * becomes 2 and the next click passes 2. A null result skips the ad and navigates at once.
     */
    private fun loadings(isShow: Boolean) {
        val data = builder("Full_Screen", com.ralvorio.redcolor.appUtilityAds.ExtraClasses.count, isShow)
        // Cleared here so that a Facebook failure from an earlier click cannot suppress navigation
        // in this round.
        isFailedFacebook = false
        if (data != null) {
            when (data[0]) {
                "Facebook" -> {
                    com.ralvorio.redcolor.appUtilityAds.ExtraClasses.count = 1
                    if (isPlayGame) {
                        // In the game case the page is opened first and the Facebook ad is loaded
                        // afterwards. showFacebook's dismiss path does not navigate, so the page
                        // is not opened a second time.
                        RedirectToPage(this@Ralvorio_Start_Screen, if (gameStr == "game1") GAME_PAGE_URL else GAME_PAGE_URL2)
                        adsDialogProgress()
                        data[1]?.let { showFacebook(it) }
                    } else {
                        // In the menu case no ad is loaded here. The placement id travels in the
                        // "facebook" extra, the same extra onCreate of this class reads.
                        startActivity(Intent(this@Ralvorio_Start_Screen, Ralvorio_Menu_Description::class.java).putExtra("facebook", data[1]))
                    }
                }

                "Google" -> {
                    com.ralvorio.redcolor.appUtilityAds.ExtraClasses.count = 1
                    data[1]?.let { google(it) }
                }

                "Ironsrc" -> {
                    com.ralvorio.redcolor.appUtilityAds.ExtraClasses.count = 1
                    ironSourceLoadInterstitial()
                }
                "Unity" -> {
                    // Unity does not reset count up front. It is reset on finish, through
                    // onUnityAdsFinish, or on timeout.
                    adsDialogProgress()
                    loadUnity()
                    // A captured local that the runnable increments after each check. Example: the
                    // run that sees countUnity == 32 is the 33rd, at 250 + 32 × 250 = 8250 ms, and
                    // it gives up and navigates.
                    var countUnity: Int =0
                    val handler = Handler()
                    unityPoll = handler
                    // Poll every 250 ms until the placement is ready or the attempts run out
                    handler.postDelayed(object : Runnable {
                        val showCount=32
                        override fun run() {
                           if (UnityAds.isReady(data[1])) {
                                adprogress?.dismiss()
                                // No repost after showing. Navigation is left to onUnityAdsFinish,
                                // and onUnityAdsError falls back to CustomAds.
                                UnityAds.show(this@Ralvorio_Start_Screen, data[1])
                                return
                            }
                            if (countUnity < showCount) {
                                handler.postDelayed(this, 250)
                            } else {
                                // Timeout path: the listener is removed and the counter is reset,
                                // so no later Unity callback navigates a second time.
                                adprogress?.dismiss()
                                removeListener()
                                com.ralvorio.redcolor.appUtilityAds.ExtraClasses.count = 1
                                nextActivity()
                            }
                            countUnity ++
                        }
                    }, 250)
                }
                "CUSTOM" -> CustomAds()

                "DEFAULT" -> {
                    com.ralvorio.redcolor.appUtilityAds.ExtraClasses.count = 1
                    nextActivity()
                }

                "NO_DATA_FOUND" -> {
                    // The only branch that raises count, so the next loadings call passes a larger
                    // value to builder.
                    com.ralvorio.redcolor.appUtilityAds.ExtraClasses.count++
                    nextActivity()
                }
            }
        } else {
            nextActivity()
        }
    }


    /**
     * Loads a Facebook interstitial and shows it as soon as it loads. Dismissal only closes the
     * dialog and destroys the ad, and never calls nextActivity. On error, the id from
     * getFailedOptionAds is tried as a Google unit, unless it is NO_DATA_FOUND, in which case the
     * flow stops there.
     */
    fun showFacebook(string: String) {
        val sPlacementId: String? = string
        val fbIntertialAd = InterstitialAd(this, sPlacementId)
        fbIntertialAd.loadAd(fbIntertialAd.buildLoadAdConfig().withAdListener(object : InterstitialAdListener {
            override fun onError(ad: Ad?, adError: AdError?) {
                Log.e("----onError----", "fbIntertialAdRequest---->" + adError?.errorMessage + " ")
                adprogress?.dismiss()
                // Must be set before google() runs, so that closing the fallback Google ad does
                // not navigate a second time.
                isFailedFacebook = true
                if (getFailedOptionAds("Full_Screen") != "NO_DATA_FOUND") {
                    google(getFailedOptionAds("Full_Screen"))
                }
            }

            override fun onAdLoaded(ad: Ad?) {
                fbIntertialAd.show()
            }

            override fun onInterstitialDisplayed(ad: Ad?) {
            }

            override fun onAdClicked(ad: Ad?) {
            }

            override fun onLoggingImpression(ad: Ad?) {
            }

            override fun onInterstitialDismissed(ad: Ad?) {
                adprogress?.dismiss()
                fbIntertialAd.destroy()

            }
        }).build())
    }

    /**
     * Shows the progress dialog, requests an ad for the given unit id and shows it from
     * onAdLoaded. A load failure hands over to CustomAds, and a close navigates unless this round
     * started from a Facebook failure.
     */
    fun google(string: String) {
        adsDialogProgress()
        val interstitialAd = com.google.android.gms.ads.InterstitialAd(this)
        interstitialAd.setAdUnitId(string)
        val adRequest: AdRequest
        adRequest = AdRequest.Builder()
                .build()
        interstitialAd.loadAd(adRequest)
        interstitialAd.setAdListener(object : AdListener() {

            override fun onAdFailedToLoad(errorCode: Int) {
                super.onAdFailedToLoad(errorCode)
                adprogress?.dismiss()
                CustomAds()
            }

            override fun onAdClosed() {
                super.onAdClosed()
                adprogress?.dismiss()
                // When the Google ad is a Facebook fallback, the caller has already navigated or
                // is still waiting for the user, so closing only dismisses the dialog.
                if (!isFailedFacebook) {
                    nextActivity()
                }
                // Code to be executed when the interstitial ad is closed.
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                interstitialAd.show()
            }
        })
    }

    override fun onResume() {
        super.onResume()
    }

    private fun ironSourceLoadInterstitial() {
        adsDialogProgress()
        Log.e("----ironsource-----", "XXXXXXXXXXXXXXX----> " + IronSource.isInterstitialReady())
        // The listener is set and a load is requested only when nothing is ready yet. An
        // already-ready interstitial is shown.
        if (!IronSource.isInterstitialReady()) {
            IronSource.loadInterstitial()
            IronSource.setInterstitialListener(object : InterstitialListener {
                // Both paths show the "DefaultInterestitial" placement. Closing it goes through
                // onInterstitialAdClosed to nextActivity.
                override fun onInterstitialAdReady() {
                    IronSource.showInterstitial("DefaultInterestitial")
                    //Sdk_Loaded
                }

                // A failed load goes to house ads and does not navigate directly.
                override fun onInterstitialAdLoadFailed(id: IronSourceError?) {
                    adprogress?.dismiss()
                    CustomAds()

                    //Sdk_Failed
                }

                override fun onInterstitialAdOpened() {}
                override fun onInterstitialAdClosed() {
                    //SDK_CLOSED
                    adprogress?.dismiss()
                    nextActivity()
                }

                override fun onInterstitialAdShowSucceeded() {}
                // A show failure falls back to a Facebook id from builderFacebookId. When that
                // returns null, the literal "null" is used, the value onCreate reads as "no ad".
                override fun onInterstitialAdShowFailed(id: IronSourceError?) {
                    Log.e("#######-----", "XXXXXXXXXX-----> " + id?.errorMessage)
                    adprogress?.dismiss()
                    val dataUrl = builderFacebookId("Full_Screen")
                    val FacebookId: String? = if (dataUrl != null) dataUrl[1] else "null"
                    if (isPlayGame) {
                        // Same order as the Facebook branch of loadings: the game page opens
                        // first, then the Facebook ad loads behind the progress dialog.
                        RedirectToPage(this@Ralvorio_Start_Screen, if (gameStr == "game1") GAME_PAGE_URL else GAME_PAGE_URL2)
                        adsDialogProgress()
                        FacebookId?.let { showFacebook(it) }
                    } else {
                        startActivity(Intent(this@Ralvorio_Start_Screen, Ralvorio_Menu_Description::class.java).putExtra("facebook", FacebookId))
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
     * The single place that decides the destination from isPlayGame and gameStr. The menu screen
     * gets "facebook" = "null", which onCreate here reads as "no ad to show".
     */
    fun nextActivity() {
        if (isPlayGame) {
            if (gameStr == "game1") {
                RedirectToPage(this@Ralvorio_Start_Screen, GAME_PAGE_URL)
            } else {
                RedirectToPage(this@Ralvorio_Start_Screen, GAME_PAGE_URL2)
            }
        } else {
            startActivity(Intent(this, Ralvorio_Menu_Description::class.java)
                    .putExtra("facebook", "null"))
        }
    }

    private fun showAds() {
    }

    /**
     * House ads are tried only while online. The list from mAdsList is shuffled in place, and
     * AdsRequest reports the position that loaded. A null list, a null arrayList in onLoaded, or a
     * caught exception ends the flow here without navigating.
     */
    protected fun CustomAds() {
        if (CustomUtility.isNetworkConnected(this)) {
            try {
                val arrayListAds: ArrayList<Category>? = AdsInit().mAdsList(this)
                if (arrayListAds != null) {
                    Collections.shuffle(arrayListAds)
                    AdsInit().AdsRequest(this, arrayListAds, object : AdsLoaded {
                        override fun onLoaded(arrayList: ArrayList<String>?, pos: Int) {
                            Log.e("--------> ", "Ads--Loaded-1->")
                            if (arrayList != null) {
                                val data = arrayListAds[pos]
                                InterstitialCustomAds(this@Ralvorio_Start_Screen, object : OnAdClosed {
                                    override fun onFinished() {
                                        Log.e("---2-------> ", "XXXXXXXXXXXXX----> ")
                                        if (!isFailedFacebook) {
                                            nextActivity()
                                        }
                                    }
                                }, data)
                            }
                        }

                        // A failed house-ad request navigates regardless of isFailedFacebook.
                        override fun onFailed() {
                            Log.e("----------> ", "XXXXXXXXXXXXX--custom Faild--> ")
                            nextActivity()
                        }
                    })
                }
            } catch (e: NullPointerException) {
                e.printStackTrace()
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
        } else if (!isFailedFacebook) {
            // Offline there is no custom ad, so the flow goes on as the dialog's close would.
            nextActivity()
        }
    }

    /**
     * Builds a full-screen dialog from one Category and calls onFinished when it is closed by the
     * close icon or by back. Offline it calls onFinished at once, without creating the dialog.
     */
    fun InterstitialCustomAds(context: Context, onCustomAdsFinished: OnAdClosed, data: Category) {

        if (CustomUtility.isNetworkConnected(context)) {
            CustomInterstial = Dialog(context)
            CustomInterstial.setContentView(R.layout.dialog_custom_ads)
            val window = CustomInterstial.window
            window?.setBackgroundDrawableResource(R.color.dialogbg)
            // Outside touches cannot close the dialog, but back still cancels it and fires the
            // cancel listener below.
            CustomInterstial.setCanceledOnTouchOutside(false)
            CustomInterstial.setCancelable(true)

            // dismiss() does not fire the OnCancelListener, so each close path calls onFinished
            // only once.
            CustomInterstial.findViewById<ImageView>(RedColorR.id.ads_close).setOnClickListener {
                CustomInterstial.dismiss()
                onCustomAdsFinished.onFinished()
            }
            val ads_btn: AppCompatButton = CustomInterstial.findViewById(R.id.ads_btn)
            CustomInterstial.setOnCancelListener {
                onCustomAdsFinished.onFinished()
            }
            val ads_banner: ImageView = CustomInterstial.findViewById(R.id.ads_banner)
            val ads_icon: ImageView = CustomInterstial.findViewById(R.id.ads_icon)
            val card_icon: CardView = CustomInterstial.findViewById(R.id.card_icon)
            val ads_title: AppCompatTextView = CustomInterstial.findViewById(R.id.ads_title)
            val ads_content: AppCompatTextView = CustomInterstial.findViewById(R.id.ads_content)
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = windowManager.defaultDisplay
            val metrics = DisplayMetrics()
            display.getMetrics(metrics)
            val viewWindow = CustomInterstial.window
            viewWindow?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            ads_title.setText(data.app_name)
            ads_content.setText(data.app_content)
            // The banner and icon paths from the Category are appended to the
            // CustomUtility.SS_Primary prefix to form full URLs.
            val bannerUrl = CustomUtility.SS_Primary + data.app_banner
            // The two package constants GameZop and Qureka hide the icon card and label the button
            // "Play Now". Any other package shows the card and "Install".
            if (data.app_package.equals(CustomUtility.GameZop)) {
                card_icon.setVisibility(View.GONE)
                ads_btn.setText("Play Now")

            } else if (data.app_package.equals(CustomUtility.Qureka)) {
                card_icon.setVisibility(View.GONE)
                ads_btn.setText("Play Now")
            } else {
                card_icon.setVisibility(View.VISIBLE)
                ads_btn.setText("Install")
            }
            ads_btn.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_ad))
            // Images load only while the activity is not finishing. They may be cached on disk,
            // but the memory cache is skipped.
            if (!this.isFinishing()) {
                Glide.with(MyApp.myAppInstant)
                        .load(bannerUrl)
                        .apply(RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .skipMemoryCache(true))
                        .into(ads_banner)
                Glide.with(MyApp.myAppInstant)
                        .load(CustomUtility.SS_Primary + data.app_image)
                        .apply(RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .skipMemoryCache(true))
                        .into(ads_icon)
            }
            // The layout, button, icon and banner all share the same routing: GameZop opens
            // GAME_PAGE_URL, Qureka opens GAME_PAGE_URL2, and anything else opens PlayStoreUrl
            // plus the package through ACTION_VIEW. None of these clicks dismisses the dialog or
            // calls onFinished.
            CustomInterstial.findViewById<RelativeLayout>(RedColorR.id.Ad_Layout).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (data.app_package.equals(CustomUtility.GameZop)) {
                        RedirectToPage(this@Ralvorio_Start_Screen, GAME_PAGE_URL)
                    } else if (data.app_package.equals(CustomUtility.Qureka)) {
                        RedirectToPage(this@Ralvorio_Start_Screen, GAME_PAGE_URL2)
                    } else {
                        val i = Intent(Intent.ACTION_VIEW)
                        i.data = Uri.parse(CustomUtility.PlayStoreUrl + data.app_package)
                        context.startActivity(i)
                    }
                }
            })

            ads_btn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (data.app_package.equals(CustomUtility.GameZop)) {
                        RedirectToPage(this@Ralvorio_Start_Screen, GAME_PAGE_URL)
                    } else if (data.app_package.equals(CustomUtility.Qureka)) {
                        RedirectToPage(this@Ralvorio_Start_Screen, GAME_PAGE_URL2)
                    } else {
                        val i = Intent(Intent.ACTION_VIEW)
                        i.data = Uri.parse(CustomUtility.PlayStoreUrl + data.app_package)
                        context.startActivity(i)
                    }
                }
            })

            ads_icon.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (data.app_package.equals(CustomUtility.GameZop)) {
                        RedirectToPage(this@Ralvorio_Start_Screen, GAME_PAGE_URL)
                    } else if (data.app_package.equals(CustomUtility.Qureka)) {
                        RedirectToPage(this@Ralvorio_Start_Screen, GAME_PAGE_URL2)
                    } else {
                        val i = Intent(Intent.ACTION_VIEW)
                        i.data = Uri.parse(CustomUtility.PlayStoreUrl + data.app_package)
                        context.startActivity(i)
                    }
                }
            })
            ads_banner.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (data.app_package.equals(CustomUtility.GameZop)) {
                        RedirectToPage(this@Ralvorio_Start_Screen, GAME_PAGE_URL)
                    } else if (data.app_package.equals(CustomUtility.Qureka)) {
                        RedirectToPage(this@Ralvorio_Start_Screen, GAME_PAGE_URL2)
                    } else {
                        val i = Intent(Intent.ACTION_VIEW)
                        i.data = Uri.parse(CustomUtility.PlayStoreUrl + data.app_package)
                        context.startActivity(i)
                    }
                }
            })

            // Shown only after every view and click handler is set.
            CustomInterstial.show()
        } else {
            onCustomAdsFinished.onFinished()
        }
    }
}
