/*
 * Runs a menu screen where each topic entry, game entry or banner tap shows one full-screen ad
 * before navigating. A tap records its target in classType, isPlayGame and gameStr. loadings then
 * asks builder which network to use and dispatches to Google, Unity, IronSource, Facebook or the
 * in-house dialog. Failures fall back along a chain: Facebook to the failed-option Google id,
 * Google, IronSource and Unity errors to CustomAds, and CustomAds to direct navigation.
 * nextActivity reads the recorded fields to open Elsalor_Description_Smart or a game page, and the
 * shared count is reset or advanced per option and passed back into builder on the next tap.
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

import java.util.Collections

/**
 * The Unity callbacks below are overrides, so RootClass or a type it implements declares them.
 */
class Elsalor_Menu_Description : RootClass() {
    /**
     * Menu index 1 to 9 of the last tapped topic entry, passed to Elsalor_Description_Smart as the
     * "id" extra. Game and banner taps leave it unchanged.
     */
    var classType = 0
    /**
     * True after a game entry or banner tap, false after a menu tap. nextActivity and both
     * Facebook routes use it to choose between a game page and Elsalor_Description_Smart.
     */
    var isPlayGame = false
    /**
     * Assigned only in InterstitialCustomAds when online, so nothing may read it before a custom
     * ad has been built.
     */
    lateinit var CustomInterstial: Dialog
    /**
     * Only "game1" selects GAME_PAGE_URL; any other value, such as "game2", selects
     * GAME_PAGE_URL2.
     */
    var gameStr = "game1"
    var coutAds = 0
    var timeHandler = Handler()
    /**
     * Set in the Facebook onError callback and cleared by the next tap. While true, closing a
     * fallback Google or custom ad does not call nextActivity.
     */
    var isFailedFacebook = false
    /**
     * Handler of the current Unity readiness poll, kept so onUnityAdsError can cancel its pending
     * checks. It is null until the first Unity tap.
     */
    var unityPoll: Handler? = null
    private val runnable = Runnable { showAds(classType) }
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.layout_mplguide_activity)
        // The literal string "null" marks that no ad should load here. Any other value is used as
        // the Facebook placement id, with the progress dialog shown first.
        val value = getIntent().getStringExtra("facebook")
        if (!value.equals("null")) {
            adsDialogProgress()
            showFacebook(value!!)
        }
        var nativeAdLayout: NativeAdLayout
        var templateView: TemplateView
        var linearLayout: LinearLayout = findViewById(R.id.adsContainers);
        nativeAdLayout = findViewById(R.id.native_ad_container)
        templateView = findViewById(R.id.admob_template)
        // The same loader fills two separate native slots, each with its own container, Facebook
        // layout and Google template.
        getAdsLoadingsNative(linearLayout, nativeAdLayout, templateView)

        var linearLayout1: LinearLayout = findViewById(R.id.adsContainers1);
        nativeAdLayout = findViewById(R.id.native_ad_container1)
        templateView = findViewById(R.id.admob_template1)
        getAdsLoadingsNative(linearLayout1, nativeAdLayout, templateView)

        var bottom_ad: LinearLayout = findViewById(R.id.bottom_ad);
        getAdsLoadingsBanner(bottom_ad)
        // The nine menu entries differ only in the classType they record. Each clears isPlayGame,
        // so its ad path ends in Elsalor_Description_Smart rather than a game page.
        val elsalor_menu_1 = findViewById<LinearLayout>(R.id.menu_1)
        elsalor_menu_1.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                classType = 1
                isPlayGame = false
                loadings(false)
            }
        })
        val elsalor_menu_2 = findViewById<LinearLayout>(R.id.menu_2)
        elsalor_menu_2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                classType = 2
                isPlayGame = false
                loadings(false)
            }
        })
        val elsalor_menu_3 = findViewById<LinearLayout>(R.id.menu_3)
        elsalor_menu_3.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                classType = 3
                isPlayGame = false
                loadings(false)
            }
        })
        val elsalor_menu_4 = findViewById<LinearLayout>(R.id.menu_4)
        elsalor_menu_4.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                classType = 4
                isPlayGame = false
                loadings(false)
            }
        })
        val elsalor_menu_5 = findViewById<LinearLayout>(R.id.menu_5)
        elsalor_menu_5.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                classType = 5
                isPlayGame = false
                loadings(false)
            }
        })
        val elsalor_menu_6 = findViewById<LinearLayout>(R.id.menu_6)
        elsalor_menu_6.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                classType = 6
                isPlayGame = false
                loadings(false)
            }
        })
        val elsalor_menu_7 = findViewById<LinearLayout>(R.id.menu_7)
        elsalor_menu_7.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                classType = 7
                isPlayGame = false
                loadings(false)
            }
        })
        val elsalor_menu_8 = findViewById<LinearLayout>(R.id.menu_8)
        elsalor_menu_8.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                classType = 8
                isPlayGame = false
                loadings(false)
            }
        })
        val elsalor_menu_9 = findViewById<LinearLayout>(R.id.menu_9)
        elsalor_menu_9.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                classType = 9
                isPlayGame = false
                loadings(false)
            }
        })
        if (GAME_PAGE_URL2.isEmpty()) {
            findViewById<View>(R.id.menuGame2).visibility = View.GONE
        } else {
            if (GAME_PAGE_URL2.contains("http")) {
                findViewById<View>(R.id.menuGame2).visibility = View.VISIBLE
            } else {
                findViewById<View>(R.id.menuGame2).visibility = View.GONE
            }
        }
        if (GAME_PAGE_URL.isEmpty()) {
            findViewById<View>(R.id.menuGame).visibility = View.GONE
        } else {
            if (GAME_PAGE_URL.contains("http")) {
                findViewById<View>(R.id.menuGame).visibility = View.VISIBLE
            } else {
                findViewById<View>(R.id.menuGame).visibility = View.GONE
            }
        }
        val menuGame2 = findViewById<LinearLayout>(R.id.menuGame2)
        menuGame2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // This entry sets gameStr to "game2", which nextActivity sends to GAME_PAGE_URL2.
                gameStr = "game2"
                isPlayGame = true
                loadings(true)
            }
        })
        val menuGame = findViewById<LinearLayout>(R.id.menuGame)
        menuGame.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // loadings(true) passes the game flag into builder, so game taps may get a
                // different option than menu taps.
                gameStr = "game1"
                isPlayGame = true
                loadings(true)
            }
        })
        // The three banners reuse the game routing: banner_one and banner_three open the "game2"
        // page, and banner_two opens the "game1" page.
        val banner_one = findViewById<RelativeLayout>(R.id.banner_one)
        banner_one.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                gameStr = "game2"
                isPlayGame = true
                loadings(true)
            }
        })
        val banner_two = findViewById<RelativeLayout>(R.id.banner_two)
        banner_two.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                gameStr = "game1"
                isPlayGame = true
                loadings(true)
            }
        })
        val banner_three = findViewById<RelativeLayout>(R.id.banner_three)
        banner_three.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                gameStr = "game2"
                isPlayGame = true
                loadings(true)
            }
        })
        val ActionBack = findViewById<AppCompatImageView>(R.id.ActionBack)
        ActionBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onBackPressed()
            }
        })
    }

    override fun onUnityAdsReady(s: String?) {
    }

    override fun onUnityAdsStart(s: String?) {
    }

    /**
     * Any finish state, skipped or completed, resets count to 1 and navigates.
     */
    override fun onUnityAdsFinish(s: String?, finishState: UnityAds.FinishState?) {
        removeListener()
        Log.e("onUnityAdsFinish ", "******************************** $s ********************** ")
        count = 1
        nextActivity(classType)
    }

    override fun onUnityAdsError(unityAdsError: UnityAds.UnityAdsError?, s: String?) {
        removeListener()
        Log.e("onUnityAdsError", "******************************* $s")
        // The readiness poll stops here, so it neither keeps its dialog up nor navigates later.
        unityPoll?.removeCallbacksAndMessages(null)
        adprogress?.dismiss()
        // The in-house fallback takes over from here. Unlike the finish callback, this path does
        // not reset count.
        CustomAds()
    }

    /**
     * Reads the option for this tap from builder, using the shared count and the game flag: index
     * 0 names the network and index 1 holds its id. Clearing isFailedFacebook first lets this
     * tap's fallback ads navigate again. A null result, a null option or an unmatched option shows
     * nothing and does not navigate.
     */
    private fun loadings(s: Boolean) {
        val loadingsData = builder("Full_Screen", count, s)
        isFailedFacebook = false
        if (loadingsData != null) {
            val options = loadingsData[0]
            if (options != null) {
                when (options) {
                    "DEFAULT" -> {
                        // DEFAULT skips the ad and resets count to 1.
                        count = 1
                        nextActivity(classType)
                    }
                    "NO_DATA_FOUND" -> {
                        // NO_DATA_FOUND navigates without an ad but advances count, so the next
                        // tap passes a larger value to builder, for example 1 then 2.
                        count += 1
                        nextActivity(classType)
                    }
                    "Google" -> {
                        // A null id skips google, so the tap then shows no ad and does not
                        // navigate.
                        count = 1
                        val gg = loadingsData[1]
                        if (gg != null) {
                            google(gg)
                        }
                    }
                    "Unity" -> {
                        adsDialogProgress()
                        loadUnity()
                        // With 32 retries at 250 ms, the poll checks 33 times (countUnity 0
                        // through 32). If the ad never becomes ready, it gives up about 8.25 s
                        // after the tap.
                        val showCount = 32
                        var countUnity = 0
                        val handler = Handler()
                        unityPoll = handler
                        // polls every 250 ms until the Unity ad is ready or the retries run out
                        handler.postDelayed(object : Runnable {
                            override fun run() {
                                if (UnityAds.isReady(loadingsData[1])) {
                                    adprogress?.dismiss()
                                    // Once the ad is shown, the poll stops reposting. Navigation
                                    // then comes from onUnityAdsFinish or onUnityAdsError.
                                    UnityAds.show(this@Elsalor_Menu_Description, loadingsData[1])
                                } else {
                                    if (countUnity < showCount) {
                                        handler.postDelayed(this, 250)
                                    } else {
                                        // On timeout it navigates directly with count reset to 1,
                                        // as DEFAULT does.
                                        adprogress?.dismiss()
                                        removeListener()
                                        count = 1
                                        nextActivity(classType)
                                    }
                                    countUnity++
                                }
                            }
                        }, 250)
                    }
                    "Ironsrc" -> {
                        // count is reset before loading, so later IronSource callbacks leave it
                        // unchanged.
                        count = 1
                        // Initialisation is started before the load call, and
                        // ironSourceLoadInterstitial shows its own progress dialog.
                        startIronSourceInitTask()
                        ironSourceLoadInterstitial()
                    }
                    "Facebook" -> {
                        count = 1
                        if (isPlayGame) {
                            // In game mode the page opens before the Facebook ad loads.
                            // showFacebook's dismissal callback does not navigate, so when the ad
                            // succeeds this call is the tap's only navigation.
                            RedirectToPage(this, if (gameStr == "game1") GAME_PAGE_URL else GAME_PAGE_URL2)
                            adsDialogProgress()
                            val showFB = loadingsData[1]
                            if (showFB != null) {
                                showFacebook(showFB)
                            }
                        } else {
                            // Outside game mode the Facebook id and classType are passed to
                            // Elsalor_Description_Smart, and this screen does not load the ad
                            // itself.
                            val intent = Intent(this, Elsalor_Description_Smart::class.java)
                            intent.putExtra("facebook", loadingsData[1]).putExtra("id", classType)
                            startActivity(intent)
                        }
                    }
                    "CUSTOM" -> CustomAds()
                }
            }
        }
    }

    /**
     * Loads a Google interstitial for the given ad unit and shows it as soon as it loads, with the
     * progress dialog up meanwhile. A load failure falls back to CustomAds. Closing the ad
     * navigates unless isFailedFacebook is true, which happens when the call came from the
     * Facebook error path.
     */
    fun google(fbID: String) {
        adsDialogProgress()
        val fbfailed = InterstitialAd(this)
        fbfailed.setAdUnitId(fbID)
        fbfailed.loadAd(AdRequest.Builder().build())
        fbfailed.setAdListener(object : AdListener() {
            override fun onAdFailedToLoad(errorCode: Int) {
                super.onAdFailedToLoad(errorCode)
                Log.e("*********", ">>>>>>>>>>>>>>-----> $errorCode")
                adprogress?.dismiss()
                CustomAds()
            }

            override fun onAdClosed() {
                super.onAdClosed()
                adprogress?.dismiss()
                if(!isFailedFacebook)
                    nextActivity(classType)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                // The ad appears over the progress dialog, which is dismissed only when the ad
                // closes or fails to load.
                fbfailed.show()
            }
        })
    }

    /**
     * Loads a Facebook interstitial and shows it on load. Its dismissal only closes the progress
     * dialog and frees the ad, so any navigation is done by the caller.
     */
    fun showFacebook(s: String) {
        val interstitialAd = com.facebook.ads.InterstitialAd(this, s)
        interstitialAd.loadAd(
            interstitialAd.buildLoadAdConfig()
                .withAdListener(object : InterstitialAdListener {
                    override fun onInterstitialDisplayed(ad: Ad?) {}
                    override fun onInterstitialDismissed(ad: Ad?) {
                        adprogress?.dismiss()
                        interstitialAd.destroy()
                    }

                    // The flag is set before the fallback, so closing the Google ad, or a custom
                    // ad reached through its failure, does not navigate from this screen.
                    override fun onError(ad: Ad?, adError: AdError?) {
                        adprogress?.dismiss()
                        Log.e("----onError----", "fbIntertialAdRequest---->" + adError?.errorMessage + " ")
                        isFailedFacebook=true
                       // A failed option of "NO_DATA_FOUND" means no fallback, and only the
                       // dismissed progress dialog remains.
                       if(!getFailedOptionAds("Full_Screen").equals("NO_DATA_FOUND")){
                       google(getFailedOptionAds("Full_Screen"))
                       }
                    }

                    override fun onAdLoaded(ad: Ad?) {
                        interstitialAd.show()
                    }

                    override fun onAdClicked(ad: Ad?) {}
                    override fun onLoggingImpression(ad: Ad?) {}
                }).build())
    }

    protected override fun onResume() {
        super.onResume()
    }

    /**
     * Shows an IronSource interstitial behind the progress dialog. The listener installed here
     * shows the ad when ready, navigates when it closes, and falls back to CustomAds on a load or
     * show failure.
     */
    private fun ironSourceLoadInterstitial() {
        adsDialogProgress()
        Log.e("----ironsource-----", "XXXXXXXXXXXXXXX----> " + IronSource.isInterstitialReady())
        // A fresh listener is installed only when no interstitial is ready yet. When one is
        // already ready, it is shown.
        if (!IronSource.isInterstitialReady()) {
            IronSource.loadInterstitial()
            IronSource.setInterstitialListener(object : InterstitialListener {
                override fun onInterstitialAdReady() {
                    IronSource.showInterstitial("DefaultInterestitial")
                }

                /**
                 * invoked when there is no Interstitial Ad available after calling load ad
                 *
                 * @param error
                 */
                override fun onInterstitialAdLoadFailed(error: IronSourceError?) {
                    Log.e("=======", ("onInterstitialAdLoadFailed" + error?.errorMessage))
                    adprogress?.dismiss()
                    CustomAds()
                }

                /**
                 * Invoked when the Interstitial Ad Unit is opened
                 */
                override fun onInterstitialAdOpened() {}

                /**
                 * invoked when the Interstitial Ad Unit is closed
                 */
                override fun onInterstitialAdClosed() {
                    // Unlike the Google and custom paths, closing here navigates regardless of
                    // isFailedFacebook.
                    adprogress?.dismiss()
                    nextActivity(classType)
                }

                /**
                 * * invoked when the ad fails to show
                 *
                 * @param error - An object which represents the reason of showInterstitial failure.
                 */
                override fun onInterstitialAdShowFailed(error: IronSourceError?) {
                    adprogress?.dismiss()
                    Log.e("=======", ("onInterstitialAdShowFailed" + error?.errorMessage))
                    // A show failure both starts CustomAds and continues the Facebook route below.
                    // The id comes from builderFacebookId.
                    CustomAds()
                    val listFB = builderFacebookId("Full_Screen")
                    // A null list yields the string "null", which in game mode still reaches
                    // showFacebook. Only a null element at index 1 is skipped by the let below.
                    val fbId = if (listFB != null) listFB[1] else "null"

                    if (isPlayGame) {
                        RedirectToPage(this@Elsalor_Menu_Description, if (gameStr == "game1") GAME_PAGE_URL else GAME_PAGE_URL2)
                        adsDialogProgress()
                        // In game mode the page opens first and the Facebook ad shows over it, as
                        // in the Facebook branch of loadings.
                        fbId?.let { showFacebook(it) }
                    } else {
                        // Outside game mode the chosen page opens with the Facebook id, so its
                        // onCreate loads and shows that ad.
                        val intent = Intent(this@Elsalor_Menu_Description, Elsalor_Description_Smart::class.java)
                        intent.putExtra("facebook", fbId)
                        intent.putExtra("id", classType)
                        startActivity(intent)
                    }
                }

                /**
                 * Invoked when end user clicked on the interstitial ad
                 */
                override fun onInterstitialAdClicked() {}

                /**
                 * Invoked right before the Interstitial screen is about to open.
                 */
                override fun onInterstitialAdShowSucceeded() {}
            })
        } else {
            Log.e("----ironsource---else--", "XXXXXXXXXXXXXXX----> ")
            // This branch installs no listener, so close and failure handling depends on whatever
            // listener IronSource already holds.
            IronSource.showInterstitial("DefaultInterestitial")
        }
    }

    /**
     * Final navigation after an ad. In game mode "game1" opens GAME_PAGE_URL and anything else
     * opens GAME_PAGE_URL2. Otherwise Elsalor_Description_Smart opens with the menu type and the
     * "null" Facebook marker, so no further ad is requested.
     */
    fun nextActivity(type: Int) {
        if (isPlayGame) {
            if (gameStr.equals("game1")) {
                RedirectToPage(this@Elsalor_Menu_Description, GAME_PAGE_URL)
            } else {
                RedirectToPage(this@Elsalor_Menu_Description, GAME_PAGE_URL2)
            }
        } else {
            // FLAG_ACTIVITY_SINGLE_TOP reuses an instance of Elsalor_Description_Smart already on
            // top of the task instead of stacking another.
            startActivity(
                Intent(this@Elsalor_Menu_Description, Elsalor_Description_Smart::class.java).setFlags(
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
                    .putExtra("facebook", "null")
                    .putExtra("id", type)
            )
        }
    }

    /**
     * Shows one in-house ad picked at random from AdsInit's list, or navigates when none can be
     * shown. Online, the list is shuffled and AdsRequest reports back with a loaded image and a
     * position in that list. Offline, nothing is requested.
     */
    protected fun CustomAds() {
        if (CustomUtility.isNetworkConnected(this)) {
            try {
                val arrayListAds = AdsInit().mAdsList(this)
                Log.e("--------> ", "arrayListAds.size---->" + arrayListAds.size)
                if (arrayListAds != null) {
                    // Shuffling works in place, so the position from onLoaded must index this same
                    // list, as it does below.
                    Collections.shuffle(arrayListAds)
                    AdsInit().AdsRequest(
                        this@Elsalor_Menu_Description,
                        arrayListAds,
                        object : AdsLoaded {
                            override fun onLoaded(adsImage: ArrayList<String>?, position: Int) {
                                Log.e("--------> ", "Ads--Loaded-1->")
                                // A null image list shows nothing and does not navigate.
                                if (adsImage != null) {
                                    val data = arrayListAds[position]
                                    InterstitialCustomAds(this@Elsalor_Menu_Description, object : OnAdClosed {
                                        override fun onFinished() {
                                            Log.e("---2-------> ", "XXXXXXXXXXXXX----> ")
                                            // The in-house close respects isFailedFacebook, like
                                            // the Google close.
                                            if (!isFailedFacebook)
                                                nextActivity(classType)
                                        }
                                    }, data)
                                }
                            }

                            // A failed request navigates even when isFailedFacebook is set.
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
     * Full-screen dialog for an in-house ad. onCustomAdsFinished runs once, from the close
     * button or a back-press cancel. Offline it runs at once without showing anything.
     */
    fun InterstitialCustomAds(context: Context, onCustomAdsFinished: OnAdClosed, data: Category) {
        if (CustomUtility.isNetworkConnected(context)) {
            // Each call replaces CustomInterstial with a new dialog.
            CustomInterstial = Dialog(context)
            CustomInterstial.setContentView(R.layout.dialog_custom_ads)
            CustomInterstial.getWindow()?.setBackgroundDrawableResource(R.color.dialogbg)
            // Tapping outside does nothing, while back cancels the dialog and so runs onFinished
            // through the cancel listener.
            CustomInterstial.setCanceledOnTouchOutside(false)
            CustomInterstial.setCancelable(true)
            val closed: ImageView = CustomInterstial.findViewById<ImageView>(R.id.ads_close)
            closed.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // dismiss does not fire the cancel listener, so onFinished runs once per
                    // close.
                    CustomInterstial.dismiss()
                    onCustomAdsFinished.onFinished()
                }
            })
            val Nowbutton: AppCompatButton = CustomInterstial.findViewById<AppCompatButton>(R.id.ads_btn)
            CustomInterstial.setOnCancelListener(object : DialogInterface.OnCancelListener {
                override fun onCancel(dialogInterface: DialogInterface) {
                    // A back-press cancel already dismisses the dialog, so only completion needs
                    // reporting here.
                    onCustomAdsFinished.onFinished()
                }
            })
            val adsBanner: ImageView = CustomInterstial.findViewById<ImageView>(R.id.ads_banner)
            val adsIcon: ImageView = CustomInterstial.findViewById<ImageView>(R.id.ads_icon);
            val icons: CardView = CustomInterstial.findViewById<CardView>(R.id.card_icon)
            val adsTitle: AppCompatTextView = CustomInterstial.findViewById<AppCompatTextView>(R.id.ads_title)
            val adsContent: AppCompatTextView = CustomInterstial.findViewById<AppCompatTextView>(R.id.ads_content)
            val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            // Stretches the dialog window over the whole screen.
            CustomInterstial.getWindow()?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            adsTitle.setText(data.app_name)
            adsContent.setText(data.app_content)
            val adsBannerUrl = CustomUtility.SS_Primary + data.app_banner
            // Entries whose app_package equals CustomUtility.GameZop or CustomUtility.Qureka hide
            // the icon card and say "Play Now". Any other package shows the icon and says
            // "Install".
            if (data.app_package.equals(CustomUtility.GameZop)) {
                icons.visibility = View.GONE
                Nowbutton.text = "Play Now" }
            else if (data.app_package.equals(CustomUtility.Qureka)) {
                icons.visibility = View.GONE
                Nowbutton.text = "Play Now"
            } else {
                icons.visibility = View.VISIBLE
                Nowbutton.text = "Install"
            }
            Nowbutton.background = ContextCompat.getDrawable(context, R.drawable.btn_ad)
            // Image loads are skipped once the activity is finishing. They use the application
            // instance from MyApp rather than this activity, cache on disk and bypass the memory
            // cache.
            if (!this@Elsalor_Menu_Description.isFinishing) {
                Glide.with(MyApp.myAppInstant).load(adsBannerUrl)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true))
                    .into(adsBanner)
                Glide.with(MyApp.myAppInstant).load(CustomUtility.SS_Primary + data.app_image)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true))
                    .into(adsIcon)
            }
            // The layout, button, icon and banner share the same routing. GameZop opens
            // GAME_PAGE_URL, Qureka opens GAME_PAGE_URL2, and any other package opens an
            // ACTION_VIEW for CustomUtility.PlayStoreUrl plus the package, so package a.b gives
            // PlayStoreUrl followed by a.b. None of these taps dismisses the dialog or calls
            // onFinished.
            CustomInterstial.findViewById<RelativeLayout>(R.id.Ad_Layout)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        if (data.app_package.equals(CustomUtility.GameZop)) {
                            RedirectToPage(this@Elsalor_Menu_Description, GAME_PAGE_URL)
                        } else if (data.app_package.equals(CustomUtility.Qureka)) {
                            RedirectToPage(this@Elsalor_Menu_Description, GAME_PAGE_URL2)
                        } else {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(CustomUtility.PlayStoreUrl + data.app_package)
                            context.startActivity(intent)
                        }
                    }
                })
            Nowbutton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (data.app_package.equals(CustomUtility.GameZop)) {
                        RedirectToPage(this@Elsalor_Menu_Description, GAME_PAGE_URL)
                    } else if (data.app_package.equals(CustomUtility.Qureka)) {
                        RedirectToPage(this@Elsalor_Menu_Description, GAME_PAGE_URL2)
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(CustomUtility.PlayStoreUrl + data.app_package)
                        context.startActivity(intent)
                    }
                }
            })
            adsIcon.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (data.app_package.equals(CustomUtility.GameZop)) {
                        RedirectToPage(this@Elsalor_Menu_Description, GAME_PAGE_URL)
                    } else if (data.app_package.equals(CustomUtility.Qureka)) {
                        RedirectToPage(this@Elsalor_Menu_Description, GAME_PAGE_URL2)
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(CustomUtility.PlayStoreUrl + data.app_package)
                        context.startActivity(intent)
                    }
                }
            })
            adsBanner.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (data.app_package.equals(CustomUtility.GameZop)) {
                        RedirectToPage(this@Elsalor_Menu_Description, GAME_PAGE_URL)
                    } else if (data.app_package.equals(CustomUtility.Qureka)) {
                        RedirectToPage(this@Elsalor_Menu_Description, GAME_PAGE_URL2)
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(CustomUtility.PlayStoreUrl + data.app_package)
                        context.startActivity(intent)
                    }
                }
            })
            // The dialog is shown only after every view and listener has been set up.
            CustomInterstial.show()
        } else {
            onCustomAdsFinished.onFinished()
        }
    }

    private fun showAds(pos: Int) {

    }
}
