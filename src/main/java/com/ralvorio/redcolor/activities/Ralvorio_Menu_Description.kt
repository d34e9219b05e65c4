/*
 * Runs a menu screen where each of nine entries opens Ralvorio_Description_Smart with its number,
 * and the game entries and banners open one of two game pages, with a full-screen ad put in front
 * of each tap. A tap first records its target in classType, isPlayGame and gameStr. loadings then
 * asks builder which network to use and starts Unity, IronSource, Facebook, Google or the in-house
 * custom dialog. Each network's finish or close callback reads those same fields and navigates
 * through nextActivity or RedirectToPage. Failures step down to other options: a Facebook error
 * can fall back to Google, and Google, Unity and IronSource failures go to CustomAds, which also
 * navigates on its own failure paths. The shared count is set to 1 once a network branch is taken
 * and raised when builder finds nothing; isFailedFacebook holds back navigation on close after a
 * Facebook ad failed, because the destination was already opened.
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
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.NativeAdLayout
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.ralvorio.redcolor.Common.AdsInit
import com.ralvorio.redcolor.Common.CustomUtility
import com.ralvorio.redcolor.Common.OnAdClosed
import com.caldabex.dravkjofate.FramesModel.Category
import com.ralvorio.redcolor.appUtilityAds.AdsManagment.AdsUtility.builder
import com.ralvorio.redcolor.appUtilityAds.AdsManagment.AdsUtility.builderFacebookId
import com.ralvorio.redcolor.appUtilityAds.ExtraClasses.count
import com.ralvorio.redcolor.appUtilityAds.ExtraClasses.getFailedOptionAds
import com.ralvorio.redcolor.appUtilityAds.ExtraClasses.RootClass
import com.ralvorio.redcolor.async.AdsLoaded
import com.ralvorio.redcolor.notification.MyApp
import com.unity3d.ads.UnityAds

import java.util.Collections

/**
 * Builds on RootClass, whose adsDialogProgress, adprogress, removeListener, RedirectToPage,
 * GAME_PAGE_URL and GAME_PAGE_URL2 it uses, and overrides the Unity callbacks that RootClass's
 * type declares.
 */
class Ralvorio_Menu_Description : RootClass() {


    /**
     * Menu number from 1 to 9, set by the menu taps and passed to nextActivity; it is 0 until a
     * menu entry is tapped, and game taps leave the last value in place.
     */
    var classType = 0
    /**
     * Cleared at the start of loadings and set by showFacebook's onError; while it is true, the
     * close paths of the Google ad and the custom dialog skip navigation, because every
     * showFacebook call site has already opened the destination or is this screen itself being
     * opened with an ad.
     */
    var isFailedFacebook = false
    /**
     * Handler of the latest Unity readiness poll, kept so that onUnityAdsError can cancel the
     * checks still pending on it.
     */
    var unityPoll: Handler? = null
    /**
     * True for game-page taps and false for menu taps; the close and finish callbacks branch on it
     * to choose between a game page and nextActivity.
     */
    var isPlayGame = false
    /**
     * Created again by each InterstitialCustomAds call made while online; like any lateinit,
     * reading it before the first such call throws.
     */
    lateinit var CustomInterstial: Dialog
    var coutAds = 0
    /**
     * Chooses the game page: "game1" means GAME_PAGE_URL, and any other value means
     * GAME_PAGE_URL2.
     */
    var gameStr = "game1"
    var timeHandler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        setContentView(R.layout.layout_mplguide_activity)


        // Another screen can open this one with a Facebook placement id in the "facebook" extra;
        // the literal string "null" marks no ad, the same marker nextActivity puts on the intents
        // it sends, so only a real id opens the progress dialog and shows the interstitial on
        // entry.
        if (intent.getStringExtra("facebook") != "null") {
            adsDialogProgress()
            val facebook: String = intent.getStringExtra("facebook")!!
            showFacebook(facebook)
        }

        val adsContainer = findViewById<LinearLayout>(R.id.adsContainers)
        val nativeAdContainer = findViewById<NativeAdLayout>(R.id.native_ad_container)
        val admobTemplate = findViewById<TemplateView>(R.id.admob_template)
        // Two native ad slots and a bottom banner are filled through inherited helpers; each
        // native slot gets both a Facebook layout and an AdMob template view to fill.
        getAdsLoadingsNative(adsContainer, nativeAdContainer, admobTemplate)


        val adsContainer1 = findViewById<LinearLayout>(R.id.adsContainers1)
        val nativeAdContainer1 = findViewById<NativeAdLayout>(R.id.native_ad_container1)
        val admobTemplate1 = findViewById<TemplateView>(R.id.admob_template1)

        getAdsLoadingsNative(adsContainer1, nativeAdContainer1, admobTemplate1)

        val bottom_ad = findViewById<LinearLayout>(R.id.bottom_ad)

        getAdsLoadingsBanner(bottom_ad)


        // Each of the nine menu entries stores its number and clears isPlayGame before calling
        // loadings(false); both must be set first because the ad callbacks read them later to
        // decide where to go.
        findViewById<LinearLayout>(R.id.menu_1).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                classType = 1
                isPlayGame = false
                loadings(false)
            }
        })


        findViewById<LinearLayout>(R.id.menu_2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                classType = 2
                isPlayGame = false
                loadings(false)
            }
        })

        findViewById<LinearLayout>(R.id.menu_3).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                classType = 3
                isPlayGame = false
                loadings(false)
            }
        })

        findViewById<LinearLayout>(R.id.menu_4).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                classType = 4
                isPlayGame = false
                loadings(false)
            }
        })


        findViewById<LinearLayout>(R.id.menu_5).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                classType = 5
                isPlayGame = false
                loadings(false)
            }
        })


        findViewById<LinearLayout>(R.id.menu_6).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                classType = 6
                isPlayGame = false
                loadings(false)
            }
        })

        findViewById<LinearLayout>(R.id.menu_7).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                classType = 7
                isPlayGame = false
                loadings(false)
            }
        })


        findViewById<LinearLayout>(R.id.menu_8).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                classType = 8
                isPlayGame = false
                loadings(false)
            }
        })


        findViewById<LinearLayout>(R.id.menu_9).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                classType = 9
                isPlayGame = false
                loadings(false)
            }
        })


        // The second game entry is shown only for a non-empty URL that contains "http"; an empty
        // string or a value such as "example.com" hides it.
        if (GAME_PAGE_URL2.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.menuGame2).visibility = View.GONE
        } else {
            if (GAME_PAGE_URL2.contains("http")) {
                findViewById<LinearLayout>(R.id.menuGame2).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.menuGame2).visibility = View.GONE
            }
        }


        // The first game entry follows the same rule with GAME_PAGE_URL.
        if (GAME_PAGE_URL.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.menuGame).visibility = View.GONE
        } else {
            if (GAME_PAGE_URL.contains("http")) {
                findViewById<LinearLayout>(R.id.menuGame).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.menuGame).visibility = View.GONE
            }
        }



        // Game entries pass true to loadings, which hands it to builder as isShow, and pick their
        // page through gameStr.
        findViewById<LinearLayout>(R.id.menuGame2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                gameStr = "game2"
                isPlayGame = true
                loadings(true)
            }
        })


        findViewById<LinearLayout>(R.id.menuGame).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                gameStr = "game1"
                isPlayGame = true
                loadings(true)
            }
        })

        // The three banners map to the game pages as game2, game1 and game2, in that order.
        findViewById<RelativeLayout>(R.id.banner_one).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                gameStr = "game2"
                isPlayGame = true
                loadings(true)


            }
        })

        findViewById<RelativeLayout>(R.id.banner_two).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                gameStr = "game1"
                isPlayGame = true
                loadings(true)

            }
        })

        findViewById<RelativeLayout>(R.id.banner_three).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                gameStr = "game2"
                isPlayGame = true
                loadings(true)


            }
        })



        findViewById<AppCompatImageView>(R.id.ActionBack).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onBackPressed()
            }
        })


    }

    /**
     * Asks builder for the full-screen ad to use, given the shared count, and reads the result as
     * an array whose first element names the network and whose second holds its id; a null result
     * or an unknown name matches no branch and does nothing.
     */
    private fun loadings(isShow: Boolean) {
        val loadingsData = builder("Full_Screen", count, isShow)
        // Cleared before every attempt, so a Facebook failure from an earlier tap does not block
        // this tap's navigation.
        isFailedFacebook = false
        if (loadingsData != null) {
            when (loadingsData[0]) {
                "Unity" -> {
                    adsDialogProgress()
                    loadUnity()
                    val handler = Handler()
                    unityPoll = handler
                    var countUnity = 0
                    // With showCount at 32 and one check every 250 ms, countUnity runs from 0 to
                    // 32, which makes 33 checks; if none finds the placement ready, the poll gives
                    // up about 33 × 250 = 8250 ms after the tap and navigates with no ad.
                    val showCount = 0x20
                    // Poll every 250 ms until the Unity placement is ready or the retry limit is reached
                    handler.postDelayed(object : Runnable {
                        override fun run() {
                            if (UnityAds.isReady(loadingsData[1])) {
                                if (adprogress != null) {
                                    adprogress!!.dismiss()
                                }
                                // Once the ad is shown nothing is reposted, so the poll ends here
                                // and navigation waits for onUnityAdsFinish.
                                UnityAds.show(
                                    this@Ralvorio_Menu_Description, loadingsData[1]
                                )


                            } else {
                                if (countUnity < showCount) {
                                    handler.postDelayed(this, 250)
                                } else {
                                    if (adprogress != null) {
                                        adprogress!!.dismiss()
                                    }
                                    removeListener()
                                    count = 1
                                    nextActivity(classType)

                                }
                            }
                            // Incremented after the check, so the next run tests a value one
                            // higher; the counter is local to this loadings call, so every tap
                            // starts again from 0.
                            countUnity++
                        }
                    }, 250)


                }


                "Ironsrc" -> {
                    // Loading and showing happen in ironSourceLoadInterstitial, whose listener
                    // callbacks do the navigation.
                    count = 1
                    startIronSourceInitTask()
                    ironSourceLoadInterstitial()
                }


                "Facebook" -> {
                    count = 1
                    if (isPlayGame) {
                        // For game taps the page is opened first and the Facebook interstitial is
                        // shown over it, which is why showFacebook's dismiss handler does no
                        // navigation of its own.
                        RedirectToPage(this, if (gameStr == "game1") GAME_PAGE_URL else GAME_PAGE_URL2)
                        adsDialogProgress()
                        val facebookId = loadingsData[1]
                        if (facebookId != null) {
                            showFacebook(facebookId)
                        }
                    } else {
                        // For menu items the Facebook id is handed to Ralvorio_Description_Smart
                        // along with classType, instead of being shown here.
                        startActivity(
                            Intent(this, Ralvorio_Description_Smart::class.java).putExtra(
                                "facebook",
                                loadingsData[1]
                            ).putExtra("id", classType)
                        )
                    }
                }


                "Google" -> {
                    // google() both shows the ad and navigates on close, and it turns to CustomAds
                    // when the load fails.
                    count = 1
                    val googleId = loadingsData[1]
                    if (googleId != null) {
                        google(googleId)
                    }
                }

                "CUSTOM" -> {
                    // Unlike the other network branches, CUSTOM leaves count unchanged.
                    CustomAds()
                }

                "DEFAULT" -> {
                    count = 1
                    nextActivity(classType)
                }

                "NO_DATA_FOUND" -> {
                    // When builder finds no data, count is raised rather than reset and the tap
                    // goes on with no ad; the next builder call gets the raised value.
                    count++
                    nextActivity(classType)
                }
            }
        }
    }

    override fun onUnityAdsReady(placementId: String) {

    }

    override fun onUnityAdsStart(placementId: String) {

    }

    /**
     * Navigates whatever the FinishState is, so a skipped ad leads to the same place as a
     * completed one.
     */
    override fun onUnityAdsFinish(placementId: String, result: UnityAds.FinishState) {
        removeListener()
        Log.e("onUnityAdsFinish ", "******************************** $placementId ********************** ")
        count = 1
        if (isPlayGame) {

            if (gameStr == "game1") {
                RedirectToPage(this, GAME_PAGE_URL)
            } else {
                RedirectToPage(this, GAME_PAGE_URL2)
            }

        } else {
            nextActivity(classType)
        }
    }

    /**
     * Errors end in CustomAds, which navigates itself when it fails or when its dialog closes.
     */
    override fun onUnityAdsError(error: UnityAds.UnityAdsError, message: String) {
        removeListener()
        Log.e("onUnityAdsError", "******************************* $message")
        // The readiness poll stops here, so it neither keeps its dialog up nor navigates later.
        unityPoll?.removeCallbacksAndMessages(null)
        adprogress?.dismiss()
        CustomAds()
    }

    /**
     * Loads an AdMob interstitial for the given unit id behind the progress dialog and shows it as
     * soon as it loads; it is called from loadings and as the Google fallback in showFacebook's
     * onError.
     */
    fun google(id: String?) {
        adsDialogProgress()
        val interstitialAd = InterstitialAd(this)
        interstitialAd.setAdUnitId(id)
        val request = AdRequest.Builder()
            .build()
        interstitialAd.loadAd(request)
        interstitialAd.setAdListener(object : AdListener() {
            // The error code is only logged, and every load failure goes to CustomAds.
            override fun onAdFailedToLoad(i: Int) {
                super.onAdFailedToLoad(i)

                Log.e("*********", ">>>>>>>>>>>>>>-----> $i")
                if (adprogress != null) {
                    adprogress!!.dismiss()
                }
                CustomAds()
            }


            override fun onAdClosed() {
                super.onAdClosed()
                if (adprogress != null) {
                    adprogress!!.dismiss()
                }


                // Skipped when a Facebook ad has failed, because this ad was then the fallback,
                // shown over a destination that was already opened.
                if (!isFailedFacebook) {

                    if (isPlayGame) {
                        if (gameStr == "game1") {
                            RedirectToPage(
                                this@Ralvorio_Menu_Description,
                                GAME_PAGE_URL
                            )
                        } else {
                            RedirectToPage(
                                this@Ralvorio_Menu_Description,
                                GAME_PAGE_URL2
                            )
                        }
                    } else {
                        nextActivity(classType)
                    }


                }


            }

            override fun onAdLoaded() {
                super.onAdLoaded()

                interstitialAd.show()
            }
        })
    }


    /**
     * Loads a Facebook interstitial for the given placement id and shows it once loaded. It never
     * navigates: each caller has already opened the game page or is this screen starting with the
     * "facebook" extra, so dismissal only closes adprogress and destroys the ad.
     */
    fun showFacebook(id: String) {
        val fbIntertialAdRequest = com.facebook.ads.InterstitialAd(this@Ralvorio_Menu_Description, id)
        fbIntertialAdRequest.loadAd(
            fbIntertialAdRequest
                .buildLoadAdConfig()
                .withAdListener(object : InterstitialAdListener {
                    override fun onInterstitialDisplayed(ad: Ad) {


                    }

                    override fun onInterstitialDismissed(ad: Ad) {


                        if (adprogress != null) {
                            adprogress!!.dismiss()
                        }

                        fbIntertialAdRequest.destroy()
                    }


                    override fun onError(ad: Ad, adError: AdError?) {


                        if (adprogress != null) {
                            adprogress!!.dismiss()
                        }

                        Log.e(
                            "----onError----",
                            "fbIntertialAdRequest---->" + adError?.errorMessage + " "
                        )

                        // Set before the Google fallback is requested, so the close of that ad
                        // does not navigate a second time.
                        isFailedFacebook = true

                        // getFailedOptionAds gives the id passed to google() for the full-screen
                        // slot, or "NO_DATA_FOUND" when there is none; in that case nothing more
                        // is shown, and adprogress has already been dismissed above.
                        if (getFailedOptionAds("Full_Screen") != "NO_DATA_FOUND") {
                            google(getFailedOptionAds("Full_Screen"))
                        }


                    }

                    override fun onAdLoaded(ad: Ad) {

                        fbIntertialAdRequest.show()
                    }

                    override fun onAdClicked(ad: Ad) {

                    }

                    override fun onLoggingImpression(ad: Ad) {

                    }
                })
                .build()
        )
    }


    override fun onResume() {
        super.onResume()
    }

    /**
     * The listener is attached only when this call starts a load. If an interstitial is already
     * ready, it is shown.
     */
    private fun ironSourceLoadInterstitial() {
        // The progress dialog opens before either branch; in this method only the listener's close
        // and failure callbacks dismiss it.
        adsDialogProgress()
        Log.e("----ironsource-----", "XXXXXXXXXXXXXXX----> " + IronSource.isInterstitialReady())
        if (!IronSource.isInterstitialReady()) {
            IronSource.loadInterstitial()
            IronSource.setInterstitialListener(object : InterstitialListener {

                // Shows the ad as soon as it loads, under the same placement name that the
                // already-ready branch uses.
                override fun onInterstitialAdReady() {
                    IronSource.showInterstitial("DefaultInterestitial")
                }

                override fun onInterstitialAdLoadFailed(e: IronSourceError?) {
                    Log.e(
                        "=======",
                        "onInterstitialAdLoadFailed" + e?.errorMessage
                    )

                    if (adprogress != null) {
                        adprogress!!.dismiss()
                    }

                    CustomAds()
                }

                override fun onInterstitialAdOpened() {

                }

                // Reads isPlayGame, gameStr and classType when it fires, so a listener kept from
                // an earlier call still follows the most recent tap.
                override fun onInterstitialAdClosed() {

                    if (adprogress != null) {
                        adprogress!!.dismiss()
                    }


                    if (isPlayGame) {

                        if (gameStr == "game1") {
                            RedirectToPage(
                                this@Ralvorio_Menu_Description,
                                GAME_PAGE_URL
                            )
                        } else {
                            RedirectToPage(
                                this@Ralvorio_Menu_Description,
                                GAME_PAGE_URL2
                            )
                        }

                    } else {
                        nextActivity(classType)
                    }

                }

                override fun onInterstitialAdShowSucceeded() {

                }

                // Besides falling back to the custom ads, this path also tries a Facebook
                // interstitial: over the game page when isPlayGame is set, otherwise by
                // by opening the chosen page.
                override fun onInterstitialAdShowFailed(e: IronSourceError?) {

                    if (adprogress != null) {
                        adprogress!!.dismiss()
                    }


                    Log.e(
                        "=======",
                        "onInterstitialAdShowFailed" + e?.errorMessage
                    )
                    CustomAds()

                    // idsList[1] holds the Facebook id for the full-screen slot, and facebookId
                    // keeps the string "null" when builderFacebookId returns null.
                    val idsList = builderFacebookId("Full_Screen")
                    var facebookId: String? = "null"
                    if (idsList != null) {
                        facebookId = idsList[1]
                    }


                    if (isPlayGame) {

                        RedirectToPage(
                            this@Ralvorio_Menu_Description,
                            if (gameStr == "game1") GAME_PAGE_URL else GAME_PAGE_URL2
                        )

                        adsDialogProgress()
                        if (facebookId != null) {
                            showFacebook(facebookId)
                        }

                    } else {
                        // Opens the chosen page with the Facebook id as the "facebook" extra, so its
                        // onCreate shows that interstitial. When builderFacebookId gives nothing,
                        // facebookId stays the string "null", which onCreate treats as no ad.
                        startActivity(
                            Intent(
                                this@Ralvorio_Menu_Description,
                                Ralvorio_Description_Smart::class.java
                            )
                                .putExtra(
                                    "facebook",
                                    facebookId
                                )
                                .putExtra("id", classType)
                        )
                    }

                }

                override fun onInterstitialAdClicked() {

                }
            })
        } else {
            Log.e("----ironsource---else--", "XXXXXXXXXXXXXXX----> ")
            // An interstitial that is already loaded is shown without a new listener here; the
            // IronSource listener set most recently gets its callbacks.
            IronSource.showInterstitial("DefaultInterestitial")
        }
    }


    /**
     * Sends the user to the current target: the game page chosen by gameStr when isPlayGame is
     * set, or else Ralvorio_Description_Smart with data as "id" and the no-ad marker "null" as
     * "facebook". setFlags replaces any other flags with FLAG_ACTIVITY_SINGLE_TOP, which reuses
     * that screen only when it is already on top.
     */
    fun nextActivity(data: Int) {
        if (isPlayGame) {

            if (gameStr == "game1") {
                RedirectToPage(this@Ralvorio_Menu_Description, GAME_PAGE_URL)
            } else {
                RedirectToPage(this@Ralvorio_Menu_Description, GAME_PAGE_URL2)
            }

        } else {
            startActivity(
                Intent(this, Ralvorio_Description_Smart::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .putExtra("facebook", "null")
                    .putExtra("id", data)
            )
        }
    }


    private fun showAds(data: Int) {

    }


    /**
     * Shows one in-house ad taken from AdsInit's list, or moves on when it cannot. The list is
     * shuffled before the request, so position in onLoaded indexes the shuffled order, and the
     * Category found there feeds InterstitialCustomAds, whose close leads to nextActivity unless
     * isFailedFacebook is set.
     */
    protected fun CustomAds() {
        if (CustomUtility.isNetworkConnected(this)) {
            try {
                val arrayListAds = AdsInit().mAdsList(this)
                Log.e(
                    "--------> ",
                    "arrayListAds.size---->" + arrayListAds.size + ""
                )
                if (arrayListAds != null) {
                    Collections.shuffle(arrayListAds)
                    AdsInit().AdsRequest(this, arrayListAds, object : AdsLoaded {
                        override fun onLoaded(relatedImages: java.util.ArrayList<String>?, position: Int) {
                            Log.e("--------> ", "Ads--Loaded-1->")
                            if (relatedImages != null) {
                                val category = arrayListAds[position]
                                InterstitialCustomAds(this@Ralvorio_Menu_Description, object : OnAdClosed {
                                    override fun onFinished() {
                                        Log.e("---2-------> ", "XXXXXXXXXXXXX----> ")
                                        if (!isFailedFacebook) {
                                            nextActivity(classType)
                                        }
                                    }
                                }, category)

                            }
                        }

                        // A failed request navigates whatever the value of isFailedFacebook,
                        // unlike the close path above.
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
     * Builds and shows a full-screen dialog that advertises one Category while online, and
     * otherwise calls onFinished at once. onFinished runs when the close icon is tapped or when
     * back cancels the dialog; dismiss() does not fire the cancel listener, so each way out calls
     * it once. Taps on the ad itself open a page but leave the dialog up.
     */
    fun InterstitialCustomAds(context: Context, onCustomAdsFinished: OnAdClosed, data: Category) {
        if (CustomUtility.isNetworkConnected(context)) {
            CustomInterstial = Dialog(context)
            CustomInterstial.setContentView(R.layout.dialog_custom_ads)
            val window = CustomInterstial.window
            window?.setBackgroundDrawableResource(R.color.dialogbg)
            CustomInterstial.setCanceledOnTouchOutside(false)
            // Back cancels the dialog but a tap outside it does not, so the dialog ends through
            // the close icon or through back, and both reach onFinished.
            CustomInterstial.setCancelable(true)
            val adsclose = CustomInterstial.findViewById<ImageView>(R.id.ads_close)
            adsclose.setOnClickListener {
                CustomInterstial.dismiss()
                onCustomAdsFinished.onFinished()
            }
            val adsbtn = CustomInterstial.findViewById<AppCompatButton>(R.id.ads_btn)
            CustomInterstial.setOnCancelListener { onCustomAdsFinished.onFinished() }


            val adsBanner = CustomInterstial.findViewById<ImageView>(R.id.ads_banner)
            val adsIcon = CustomInterstial.findViewById<ImageView>(R.id.ads_icon)
            val cardIcon = CustomInterstial.findViewById<CardView>(R.id.card_icon)
            val adsTitle = CustomInterstial.findViewById<AppCompatTextView>(R.id.ads_title)
            val adsContent = CustomInterstial.findViewById<AppCompatTextView>(R.id.ads_content)
            val adsLayout = CustomInterstial.findViewById<RelativeLayout>(R.id.Ad_Layout)


            val metrics = DisplayMetrics()
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(metrics)
            CustomInterstial.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)


            adsTitle.text = data.app_name
            adsContent.text = data.app_content
            // The banner and icon addresses are built by putting CustomUtility.SS_Primary in front
            // of the Category's app_banner and app_image fields.
            val adsImage = CustomUtility.SS_Primary + data.app_banner
            // The two game packages get no icon card and a "Play Now" label; any other package
            // shows the icon card and an "Install" label.
            if (data.app_package == CustomUtility.GameZop) {
                cardIcon.visibility = View.GONE
                adsbtn.text = "Play Now"
            } else if (data.app_package == CustomUtility.Qureka) {
                cardIcon.visibility = View.GONE
                adsbtn.text = "Play Now"
            } else {
                cardIcon.visibility = View.VISIBLE
                adsbtn.text = "Install"
            }
            adsbtn.background = ContextCompat.getDrawable(context, R.drawable.btn_ad)
            // Images load only while this activity is not finishing; Glide is given
            // MyApp.myAppInstant rather than this activity, and both requests skip the memory
            // cache but use the disk cache for everything.
            if (!this.isFinishing) {
                Glide.with(MyApp.myAppInstant)
                    .load(adsImage)
                    .apply(
                        RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .skipMemoryCache(true)
                    )
                    .into(adsBanner)
                Glide.with(MyApp.myAppInstant)
                    .load(CustomUtility.SS_Primary + data.app_image)
                    .apply(
                        RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .skipMemoryCache(true)
                    )
                    .into(adsIcon)
            }
            // The layout, button, icon and banner all share one click rule: GameZop opens
            // GAME_PAGE_URL, Qureka opens GAME_PAGE_URL2, and any other package opens
            // CustomUtility.PlayStoreUrl followed by the package name through ACTION_VIEW. A
            // change to the rule has to be made in all four listeners.
            adsLayout.setOnClickListener {
                if (data.app_package == CustomUtility.GameZop) {
                    RedirectToPage(this@Ralvorio_Menu_Description, GAME_PAGE_URL)
                } else if (data.app_package == CustomUtility.Qureka) {
                    RedirectToPage(this@Ralvorio_Menu_Description, GAME_PAGE_URL2)
                } else {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(CustomUtility.PlayStoreUrl + data.app_package)
                    context.startActivity(intent)
                }
            }
            adsbtn.setOnClickListener {
                if (data.app_package == CustomUtility.GameZop) {
                    RedirectToPage(this@Ralvorio_Menu_Description, GAME_PAGE_URL)
                } else if (data.app_package == CustomUtility.Qureka) {
                    RedirectToPage(this@Ralvorio_Menu_Description, GAME_PAGE_URL2)
                } else {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(CustomUtility.PlayStoreUrl + data.app_package)
                    context.startActivity(intent)
                }
            }
            adsIcon.setOnClickListener {
                if (data.app_package == CustomUtility.GameZop) {
                    RedirectToPage(this@Ralvorio_Menu_Description, GAME_PAGE_URL)
                } else if (data.app_package == CustomUtility.Qureka) {
                    RedirectToPage(this@Ralvorio_Menu_Description, GAME_PAGE_URL2)
                } else {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(CustomUtility.PlayStoreUrl + data.app_package)
                    context.startActivity(intent)
                }
            }
            adsBanner.setOnClickListener {
                if (data.app_package == CustomUtility.GameZop) {
                    RedirectToPage(this@Ralvorio_Menu_Description, GAME_PAGE_URL)
                } else if (data.app_package == CustomUtility.Qureka) {
                    RedirectToPage(this@Ralvorio_Menu_Description, GAME_PAGE_URL2)
                } else {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(CustomUtility.PlayStoreUrl + data.app_package)
                    context.startActivity(intent)
                }
            }
            CustomInterstial.show()
        } else {
            // Offline, the callback runs straight away, so in CustomAds the tap goes on through
            // nextActivity at once unless isFailedFacebook is set.
            onCustomAdsFinished.onFinished()
        }
    }


    private val runnable = object : Runnable {
        override fun run() {
            showAds(classType)
        }
    }


}
