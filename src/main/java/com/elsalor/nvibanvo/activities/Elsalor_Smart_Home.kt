/*
 * Runs the home screen: a fullscreen layout with native and banner ad slots, start, rate and share
 * buttons, animated game shortcuts, and an exit dialog built once in onCreate. Interstitial
 * networks are picked through the builder, builderFacebookId and getFailedOptionAds helpers. These
 * return a network name at index 0 and an ad id at index 1, and each network path shows a progress
 * dialog, loads, shows on load and moves on when the ad closes or fails. Forward navigation ends
 * in nextActivity, which is steered by isPlayGame and isLinkSecond. The Back key is always
 * consumed and routed to loadingsExit, where most paths end by showing the exit dialog. The shared
 * count rises when no ad data is found and resets to 1 once a network is chosen.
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
import android.view.Display
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.elsalor.nvibanvo.Common.AdsInit
import com.caldabex.dravkjofate.Common.BounceInerplator
import com.elsalor.nvibanvo.Common.CustomUtility
import com.elsalor.nvibanvo.Common.OnAdClosed
import com.caldabex.dravkjofate.FramesModel.Category
import com.elsalor.nvibanvo.appUtilityAds.AdsManagment.AdsUtility.builder
import com.elsalor.nvibanvo.appUtilityAds.AdsManagment.AdsUtility.builderFacebookId
import com.elsalor.nvibanvo.appUtilityAds.ExtraClasses.count
import com.elsalor.nvibanvo.appUtilityAds.ExtraClasses.getFailedOptionAds
import com.elsalor.nvibanvo.appUtilityAds.ExtraClasses.RootClass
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
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.unity3d.ads.UnityAds

import java.util.ArrayList
import java.util.Collections

import kotlin.system.exitProcess

class Elsalor_Smart_Home : RootClass() {
    var default_start = false
    /**
     * Set by the first Back press in the DEFAULT exit branch and cleared 2000 ms later; a second
     * press while it is true ends the process.
     */
    private var doubleBackToExitPressedOnce: Boolean = false
    /**
     * Exit confirmation dialog; it is lateinit, so ExitDialog in onCreate must run before any exit
     * path calls show on it.
     */
    lateinit var dialog: Dialog
    /**
     * Holds the exit-path AdMob interstitial; it is assigned only by AdmobBackRequest, and that
     * method's listener reads this field back to show the loaded ad.
     */
    lateinit var Admob_Back: com.google.android.gms.ads.InterstitialAd

    /**
     * Custom house-ad dialog, rebuilt on every InterstitialCustomAds call made while the network
     * is connected.
     */
    lateinit var CustomInterstial: Dialog
    /**
     * When true, ad completion opens a game page instead of Elsalor_Start_Screen; the start button
     * resets it to false.
     */
    var isPlayGame = false
    /**
     * Chooses GAME_PAGE_URL2 over GAME_PAGE_URL whenever isPlayGame routes to a game page.
     */
    var isLinkSecond = false
    /**
     * Cleared by every loadings call.
     */
    var isFirstime = true
    /**
     * Reset to false at the start of loadings and set true by either Facebook interstitial onError
     * handler.
     */
    var isFailedFacebook = false
    override fun onCreate(savedInstanceState: Bundle?) {
        // The fullscreen flag is set on the window before super.onCreate and before the content
        // view is attached.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_home_activity)

        val bannerAd = findViewById<LinearLayout>(R.id.adsContainers)
        val nativeAdLayout = findViewById<NativeAdLayout>(R.id.native_ad_container)
        val admobNativeView = findViewById<TemplateView>(R.id.admob_template)
        // The top native slot starts loading at once, and all three candidate containers are
        // handed to the loader.
        getAdsLoadingsNative(bannerAd, nativeAdLayout, admobNativeView)

        // The bottom banner is requested 1000 ms after the native ad, through a Handler on the
        // current (main) thread.
        Handler().postDelayed({
            val bottom_ad = findViewById<LinearLayout>(R.id.bottom_ad)
            getAdsLoadingsBanner(bottom_ad)
        }, 1000)

        findViewById<RelativeLayout>(R.id.btn_start).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Pressing start always clears the game flag, so later ad completions lead to the
                // start screen.
                isPlayGame = false
                // The literal string "null", not a null value, goes into the facebook extra; the
                // ad paths put a real id into the same extra.
                startActivity(Intent(this@Elsalor_Smart_Home, Elsalor_Start_Screen::class.java).putExtra("facebook", "null"))
            }
        })
        findViewById<RelativeLayout>(R.id.btn_rate).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Any exception from starting the store view, such as no app handling ACTION_VIEW,
                // is only printed.
                try {
                    startActivity(Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.elsalor.nvibanvo")
                    ))
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })

        findViewById<RelativeLayout>(R.id.btn_share).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent()
                intent.setAction(Intent.ACTION_SEND)
                intent.putExtra(
                        Intent.EXTRA_TEXT,
                        "Hey check out my app at: \n https://play.google.com/store/apps/details?id=com.elsalor.nvibanvo"
                )
                intent.setType("text/plain")
                startActivity(intent)
            }
        })


        val my_anim = AnimationUtils.loadAnimation(this, R.anim.bounce)
        // Each bounce animation gets its own interpolator instance with the same parameters.
        val intp: Interpolator = BounceInerplator(0.2, 20.0)
        my_anim.setInterpolator(intp)

        val my_anim2 = AnimationUtils.loadAnimation(this, R.anim.anim2)
        val intp2: Interpolator = BounceInerplator(0.2, 20.0)
        my_anim2.setInterpolator(intp2)

        // Get the widgets reference from XML layout
        val iv1 = findViewById<AppCompatImageView>(R.id.icon_game2)
        iv1.startAnimation(my_anim)

        val iv2 = findViewById<AppCompatImageView>(R.id.icon_game1)
        iv2.startAnimation(my_anim2)


        val rotationclockwise = AnimationUtils.loadAnimation(this, R.anim.rotetclockwise)
        val rotationAnticlockwise = AnimationUtils.loadAnimation(this, R.anim.rotetanticlockwise)
        val IconGame = findViewById<AppCompatImageView>(R.id.icon_game_new)
        // The two rotations start each other from their end listeners, so the icon keeps turning
        // one way and then the other with no stop condition.
        IconGame.startAnimation(rotationclockwise)

        rotationclockwise.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                findViewById<AppCompatImageView>(R.id.icon_game_new).startAnimation(rotationAnticlockwise)
            }

            override fun onAnimationStart(animation: Animation) {

            }
        })
        rotationAnticlockwise.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                findViewById<AppCompatImageView>(R.id.icon_game_new).startAnimation(rotationclockwise)
            }

            override fun onAnimationStart(animation: Animation) {

            }
        })


        // An empty GAME_PAGE_URL hides the first game button; any other value shows it.
        if (GAME_PAGE_URL.length == 0) {
            findViewById<RelativeLayout>(R.id.btn_game1).visibility = View.GONE
        } else {
            findViewById<RelativeLayout>(R.id.btn_game1).visibility = View.VISIBLE
        }

        // GAME_PAGE_URL2 controls two buttons, btn_game2 and btn_game_new, and both of them open
        // that same page.
        if (GAME_PAGE_URL2.length == 0) {
            findViewById<RelativeLayout>(R.id.btn_game2).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.btn_game_new).visibility = View.GONE
        } else {
            findViewById<RelativeLayout>(R.id.btn_game2).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.btn_game_new).visibility = View.VISIBLE
        }


        findViewById<RelativeLayout>(R.id.btn_game1).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                RedirectToPage(this@Elsalor_Smart_Home, GAME_PAGE_URL)

            }
        })

        findViewById<RelativeLayout>(R.id.btn_game2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                RedirectToPage(this@Elsalor_Smart_Home, GAME_PAGE_URL2)

            }
        })
        findViewById<RelativeLayout>(R.id.btn_game_new).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                RedirectToPage(this@Elsalor_Smart_Home, GAME_PAGE_URL2)

            }
        })

        // Builds the exit dialog here so that dialog is initialized before the Back key can reach
        // loadingsExit.
        ExitDialog()

    }

    override fun onUnityAdsFinish(placementId: String?, result: UnityAds.FinishState?) {
        // Unity finish and error both detach the listener through removeListener; neither callback
        // navigates from here.
        removeListener()
    }

    override fun onUnityAdsError(error: UnityAds.UnityAdsError?, message: String?) {
        removeListener()
        Log.e("onUnityAdsError", "******************************* ${message}");

    }

    override fun onUnityAdsReady(placementId: String?) {

    }

    override fun onUnityAdsStart(placementId: String?) {
    }

    /**
     * Picks a full-screen interstitial through builder("Full_Screen", count, isShow). A null
     * result goes straight to nextActivity. A name that matches no branch does nothing, with no ad
     * and no navigation.
     */
    private fun loadings(isShow: Boolean) {
        var loadingsData = builder("Full_Screen", count, isShow)
        isFailedFacebook = false
        isFirstime = false
        if (loadingsData != null) {
            Log.e("9999999 ", "99999999999999999999 ${loadingsData[0]}");
            when (loadingsData[0]) {
                "Google" -> {
                    // Choosing a network resets the shared count to 1.
                    count = 1
                    // A null id skips the ad entirely, which leaves no progress dialog and no
                    // navigation.
                    loadingsData[1]?.let { google(it) }
                }
                "Facebook" -> {
                    count = 1
                    // In the game case the page is requested before the Facebook ad starts
                    // loading. Neither dismissal nor error calls nextActivity, because navigation
                    // has already happened.
                    if (isPlayGame) {
                        if (isLinkSecond) {
                            RedirectToPage(this@Elsalor_Smart_Home, GAME_PAGE_URL2)
                        } else {
                            RedirectToPage(this@Elsalor_Smart_Home, GAME_PAGE_URL)
                        }
                        adsDialogProgress()
                        val fbIntertialAdRequest: com.facebook.ads.InterstitialAd? = com.facebook.ads.InterstitialAd(this@Elsalor_Smart_Home, loadingsData[1])
                        fbIntertialAdRequest!!.loadAd(fbIntertialAdRequest.buildLoadAdConfig()
                                .withAdListener(object : InterstitialAdListener {
                                    override fun onLoggingImpression(ad: Ad?) {
                                    }

                                    override fun onInterstitialDisplayed(ad: Ad?) {
                                    }

                                    override fun onAdClicked(ad: Ad?) {
                                    }

                                    override fun onError(ad: Ad?, error: AdError?) {
                                        Log.e("----onError----", "fbIntertialAdRequest---->" + error?.errorMessage + " ");
                                        // A load error only clears the progress dialog and records
                                        // the failure in isFailedFacebook.
                                        adprogress?.dismiss()
                                        isFailedFacebook = true
                                    }

                                    override fun onAdLoaded(ad: Ad?) {
                                        fbIntertialAdRequest.show()
                                    }

                                    override fun onInterstitialDismissed(ad: Ad?) {
                                        adprogress?.dismiss()
                                        // After dismissal the ad object is destroyed and not
                                        // reused.
                                        fbIntertialAdRequest.destroy()
                                    }

                                })
                                .build())
                    } else {
                        // Outside the game case no ad is shown here. The Facebook id is passed on
                        // as the "facebook" extra for Elsalor_Start_Screen instead.
                        startActivity(Intent(this@Elsalor_Smart_Home, Elsalor_Start_Screen::class.java).putExtra("facebook", loadingsData[1]))
                    }
                }
                "Ironsrc" -> {
                    count = 1
                    ironSourceLoadInterstitial()
                }
                "Unity" -> {
                    // Unity leaves count unchanged, unlike the other named networks.
                    loadUnity()
                }
                "NO_DATA_FOUND" -> {
                    // No data for this slot raises count before moving on, so the next loadings
                    // call asks builder with the next value; for example, count 1 becomes 2.
                    count++
                    nextActivity()
                }
                "DEFAULT" -> {
                    count = 1
                    // DEFAULT skips any ad, resets count to 1 and continues straight to
                    // nextActivity.
                    nextActivity()
                }
            }
        } else {
            nextActivity()
        }
    }

    /**
     * Shows a progress dialog, then either shows a ready IronSource interstitial at once or starts
     * a load. When it loads, a listener handles the result: a load failure, a show failure or a
     * close each dismiss the progress dialog and call nextActivity.
     */
    private fun ironSourceLoadInterstitial() {
        adsDialogProgress()
        Log.e("----ironsource-----", "XXXXXXXXXXXXXXX----> " + IronSource.isInterstitialReady())
        // The listener is registered after loadInterstitial is called. IronSource keeps a single
        // interstitial listener, so the exit variant's listener replaces this one and this one
        // replaces it.
        if (!IronSource.isInterstitialReady()) {
            IronSource.loadInterstitial()
            IronSource.setInterstitialListener(object : InterstitialListener {
                override fun onInterstitialAdLoadFailed(ironSourceError: IronSourceError?) {
                    // Failure callbacks post to the UI thread before touching the dialog and
                    // starting navigation.
                    runOnUiThread(object : Runnable {
                        override fun run() {
                            adprogress?.dismiss()
                            nextActivity()
                        }
                    })
                }

                override fun onInterstitialAdReady() {
                    IronSource.showInterstitial("DefaultInterestitial")
                }

                override fun onInterstitialAdShowFailed(ironSourceError: IronSourceError?) {
                    runOnUiThread(object : Runnable {
                        override fun run() {
                            adprogress?.dismiss()
                            nextActivity()
                        }
                    })
                }

                override fun onInterstitialAdOpened() {
                }

                override fun onInterstitialAdClosed() {
                    // The close callback dismisses and navigates directly, without posting to the
                    // UI thread.
                    adprogress?.dismiss()
                    nextActivity()
                }

                override fun onInterstitialAdShowSucceeded() {
                }

                override fun onInterstitialAdClicked() {
                }


            })
        } else {
            Log.e("----ironsource---else--", "XXXXXXXXXXXXXXX----> ")
            // No listener is set in this branch, so the close is reported to whichever IronSource
            // listener was registered last.
            IronSource.showInterstitial("DefaultInterestitial")
        }
    }

    /**
     * Loads an AdMob interstitial for the given unit id behind a progress dialog and shows it as
     * soon as it loads. Closing it dismisses the progress dialog and calls nextActivity.
     */
    fun google(id: String) {
        adsDialogProgress()
        val mInterstitialAd = com.google.android.gms.ads.InterstitialAd(this@Elsalor_Smart_Home)
        mInterstitialAd.adUnitId = id
        mInterstitialAd.loadAd(AdRequest.Builder().build())
        // The listener is attached after loadAd has already been called.
        mInterstitialAd.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                mInterstitialAd.show()
            }

            override fun onAdClosed() {
                super.onAdClosed()
                adprogress?.dismiss()
                nextActivity()
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                super.onAdFailedToLoad(errorCode)
                adprogress?.dismiss()
                // On AdMob failure a Facebook id is looked up for the same Full_Screen slot; with
                // no data, the string "null" is used as the id.
                var loadingsData = builderFacebookId("Full_Screen")
                val FaceBookAdsid = if (loadingsData != null) loadingsData[1] else "null"
                // This fallback repeats the Facebook branch of loadings: the game page first and
                // then the Facebook ad, or else the start screen with the id as its facebook
                // extra.
                if (isPlayGame) {
                    if (isLinkSecond) {
                        RedirectToPage(this@Elsalor_Smart_Home, GAME_PAGE_URL2)
                    } else {
                        RedirectToPage(this@Elsalor_Smart_Home, GAME_PAGE_URL)
                    }
                    adsDialogProgress()
                    val fbIntertialAdRequest: com.facebook.ads.InterstitialAd? = com.facebook.ads.InterstitialAd(this@Elsalor_Smart_Home, FaceBookAdsid)
                    fbIntertialAdRequest!!.loadAd(fbIntertialAdRequest.buildLoadAdConfig()
                            .withAdListener(object : InterstitialAdListener {
                                override fun onLoggingImpression(ad: Ad?) {
                                }

                                override fun onInterstitialDisplayed(ad: Ad?) {
                                }

                                override fun onAdClicked(ad: Ad?) {
                                }

                                override fun onError(ad: Ad?, error: AdError?) {
                                    Log.e("----onError----", "fbIntertialAdRequest---->" + error?.errorMessage + " ");
                                    adprogress?.dismiss()
                                    isFailedFacebook = true
                                }

                                override fun onAdLoaded(ad: Ad?) {
                                    fbIntertialAdRequest.show()
                                }

                                override fun onInterstitialDismissed(ad: Ad?) {
                                    adprogress?.dismiss()
                                    fbIntertialAdRequest.destroy()
                                }

                            })
                            .build())
                } else {
                    startActivity(Intent(this@Elsalor_Smart_Home, Elsalor_Start_Screen::class.java).putExtra("facebook", FaceBookAdsid))
                }
            }
        }
    }


    /**
     * Builds the exit dialog once. It cannot be canceled by Back or by an outside touch, so only
     * its two buttons close it.
     */
    private fun ExitDialog() {
        dialog = Dialog(this)
        dialog.setContentView(R.layout.dilog_exit)
        dialog.getWindow()?.setBackgroundDrawableResource(R.color.dialogbg)
        dialog.getWindow()?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)


        // The dialog's native ad slot is filled 6000 ms after creation, whether or not the dialog
        // is showing at that time.
        Handler().postDelayed({
            val bannerAd = dialog.findViewById<LinearLayout>(R.id.dialog_ad_container)
            val nativeAdLayout = dialog.findViewById<NativeAdLayout>(R.id.dialog_native_ad_container)
            val admobNativeView = dialog.findViewById<TemplateView>(R.id.dialog_admob_template)
            getAdsLoadingsNative(bannerAd, nativeAdLayout, admobNativeView)
        }, 6000)
        dialog.findViewById<AppCompatButton>(R.id.btn_yes).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dialog.dismiss()
                // Yes ends the whole process with status 0 rather than finishing the activity.
                exitProcess(0)
            }
        })
        dialog.findViewById<AppCompatButton>(R.id.btn_no).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dialog.dismiss()
            }
        })
        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display: Display = wm.defaultDisplay
        val displayMetrics = DisplayMetrics()
        display.getMetrics(displayMetrics)
        // The dialog window is stretched to MATCH_PARENT in both directions.
        dialog.getWindow()?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onResume() {
        super.onResume()
    }

    internal fun nextActivity() {
        // isPlayGame decides between opening a game page and starting Elsalor_Start_Screen.
        // isLinkSecond then chooses GAME_PAGE_URL2 over GAME_PAGE_URL.
        if (isPlayGame) {
            if (isLinkSecond) {
                RedirectToPage(this@Elsalor_Smart_Home, GAME_PAGE_URL2)
            } else {
                RedirectToPage(this@Elsalor_Smart_Home, GAME_PAGE_URL)
            }
        } else {
            // The start screen here gets the same "null" facebook extra as the start button.
            startActivity(Intent(this@Elsalor_Smart_Home, Elsalor_Start_Screen::class.java).putExtra("facebook", "null"))
        }
    }


    /**
     * Shows a progress dialog and loads an AdMob interstitial into Admob_Back, then shows it once
     * loaded.
     */
    private fun AdmobBackRequest(AdsId: String) {
        adsDialogProgress()
        Admob_Back = com.google.android.gms.ads.InterstitialAd(this)
        Admob_Back.adUnitId = AdsId
        val adRequest = AdRequest.Builder().build()
        // The listener is attached only after loadAd has started.
        Admob_Back.loadAd(adRequest)
        Admob_Back.adListener = object : AdListener() {
            // Closing the ad leads to the exit dialog. On a load failure the progress dialog is
            // dismissed and the exit dialog shows.
            override fun onAdClosed() {
                super.onAdClosed()
                dialog.show()
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                // Progress is dismissed here on load, while in google it stays up until the ad
                // closes.
                adprogress?.dismiss()
                Admob_Back.show()
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                super.onAdFailedToLoad(errorCode)
                runOnUiThread(object : Runnable {
                    override fun run() {
                        adprogress?.dismiss()
                        dialog.show()
                    }
                })
            }
        }
    }

    /**
     * Handles a Back press by asking builder for the ExitScreen slot with a fixed count of 0,
     * which leaves the shared count untouched. A null result, or a name that matches no branch,
     * does nothing visible.
     */
    private fun loadingsExit() {
        var loadingsData = builder("ExitScreen",0, true)

        if (loadingsData != null) {
            Log.e("WWWWWWWWWWWW", "XXXXXXXXXXXXX====> " + loadingsData[0])
            Log.e("WWWWWWWWWWWW", "XXXXXXXXXXXXX====> " + loadingsData[1])
            when (loadingsData[0]) {
                "Ironsrc" -> {
                    // IronSource is initialized through startIronSourceInitTask before the exit
                    // interstitial is loaded or shown.
                    startIronSourceInitTask()
                    ironSourceLoadInterstitialExit()
                }

                "Facebook" -> {
                    adsDialogProgress()
                    val fbIntertialAdRequest = com.facebook.ads.InterstitialAd(this, loadingsData[1])
                    fbIntertialAdRequest.loadAd(fbIntertialAdRequest.buildLoadAdConfig()
                            .withAdListener(object : InterstitialAdListener {
                                override fun onLoggingImpression(ad: Ad?) {
                                }

                                override fun onInterstitialDisplayed(ad: Ad?) {
                                }

                                override fun onAdClicked(ad: Ad?) {
                                }

                                override fun onError(ad: Ad?, error: AdError?) {
                                    Log.e("----onError----", "fbIntertialAdRequest---->" + error?.errorMessage + " ");
                                    adprogress?.dismiss()
                                    // When the Facebook exit ad errors, the fallback id comes from
                                    // getFailedOptionAds. If that is NO_DATA_FOUND, the exit
                                    // dialog shows.
                                    if (getFailedOptionAds("ExitScreen") != "NO_DATA_FOUND") {
                                        // The fallback id is read again from getFailedOptionAds
                                        // rather than reused from the check above.
                                        AdmobBackRequest(getFailedOptionAds("ExitScreen"))

                                    } else {
                                        dialog.show()
                                    }
                                }

                                override fun onAdLoaded(ad: Ad?) {
                                    fbIntertialAdRequest.show()
                                }

                                override fun onInterstitialDismissed(ad: Ad?) {
                                    adprogress?.dismiss()
                                    fbIntertialAdRequest.destroy()
                                    // The exit dialog appears only after the Facebook ad is
                                    // dismissed.
                                    dialog.show()
                                }

                            })
                            .build())
                }

                "Google" -> {
                    loadingsData[1]?.let { AdmobBackRequest(it) }
                }

                "CUSTOM" -> {
                  CustomAds()
                }
                "NO_DATA_FOUND" -> {
                    // With no exit ad data the confirmation dialog appears right away.
                    dialog.show()
                }
                "DEFAULT" -> {
                    // Example: Back at 0 ms sets the flag and shows the toast, and Back again at
                    // 1500 ms finds it true and exits; Back at 2500 ms instead finds it cleared
                    // and shows the toast again.
                    if (doubleBackToExitPressedOnce) {
                        exitProcess(0)
                    }
                    this.doubleBackToExitPressedOnce = true;
                    Toast.makeText(this, "Please click BACK again to exit.", Toast.LENGTH_SHORT).show();
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            doubleBackToExitPressedOnce = false;
                        }
                    }, 2000);

                }
            }
        }
    }

    /**
     * Exit version of ironSourceLoadInterstitial: each listener outcome ends with the exit dialog
     * instead of nextActivity, and each callback touches dialogs only on the UI thread.
     */
    private fun ironSourceLoadInterstitialExit() {
        adsDialogProgress()
        Log.e("----ironsource-----", "XXXXXXXXXXXXXXX----> " + IronSource.isInterstitialReady())
        // A ready ad is shown at once with no listener set here, so its close goes to the last
        // registered IronSource listener.
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial("DefaultInterestitial")
        } else {
            if (!IronSource.isInterstitialReady()) {
                IronSource.loadInterstitial()
                IronSource.setInterstitialListener(object : InterstitialListener {
                    override fun onInterstitialAdLoadFailed(ironSourceError: IronSourceError?) {
                        runOnUiThread(object : Runnable {
                            override fun run() {
                                // The progress dialog is dismissed only if it exists and is still
                                // showing.
                                if (adprogress != null) {
                                    if (adprogress?.isShowing!!) {
                                        adprogress?.dismiss()
                                    }
                                }
                                dialog.show()
                            }
                        })
                    }

                    override fun onInterstitialAdReady() {
                        // On ready, the progress dismissal is posted to the UI thread while the
                        // show call runs at once on the callback's thread.
                        runOnUiThread(object : Runnable {
                            override fun run() {
                                if (adprogress != null) {
                                    if (adprogress?.isShowing!!) {
                                        adprogress?.dismiss()
                                    }
                                }

                            }
                        })

                        IronSource.showInterstitial("DefaultInterestitial")
                    }

                    override fun onInterstitialAdShowFailed(ironSourceError: IronSourceError?) {
                        Log.e("#######-----", "XXXXXXXXXX-----> " + ironSourceError?.errorMessage)
                        runOnUiThread(object : Runnable {
                            override fun run() {
                                if (adprogress != null) {
                                    if (adprogress?.isShowing!!) {
                                        adprogress?.dismiss()
                                    }
                                }
                                dialog.show()
                            }

                        })
                    }

                    override fun onInterstitialAdOpened() {
                    }

                    // Closing the ad leads to the exit dialog, so the user still confirms before
                    // leaving.
                    override fun onInterstitialAdClosed() {
                        runOnUiThread(object : Runnable {
                            override fun run() {
                                if (adprogress != null) {
                                    if (adprogress?.isShowing!!) {
                                        adprogress?.dismiss()
                                    }
                                }
                                dialog.show()
                            }

                        })
                    }

                    override fun onInterstitialAdShowSucceeded() {
                    }

                    override fun onInterstitialAdClicked() {
                    }


                })
            } else {
                Log.e("#######--IronSource---", "XXXXXXXXXX--else---> ")
            }
        }

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is always consumed, so the system never finishes the activity on Back; leaving goes
        // through loadingsExit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            loadingsExit()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    protected fun CustomAds() {
        // Without a network connection, or with no ads list, the exit dialog shows at once.
        // Exceptions are printed and leave the exit dialog unshown.
        if (CustomUtility.isNetworkConnected(this)) {
            try {
                // Each AdsInit() call builds a new instance. The list is shuffled in place, and
                // the ad data is then read from that same shuffled list at pos.
                val list = AdsInit().mAdsList(this);
                if (list!=null){
                    Collections.shuffle(list)
                    AdsInit().AdsRequest(this, list, object : AdsLoaded {
                        override fun onLoaded(imageUrls: ArrayList<String>?, pos: Int) {
                            Log.e("--------> ", "Ads--Loaded-1->");
                            // When imageUrls is null, neither a custom ad nor the exit dialog is
                            // shown.
                            if (imageUrls!=null) {
                                val data = list.get(pos)
                                InterstitialCustomAds(this@Elsalor_Smart_Home, object : OnAdClosed {
                                    override fun onFinished() {
                                        Log.e("---2-------> ", "XXXXXXXXXXXXX----> ");
                                        dialog.show();
                                    }

                                }, data)
                            }

                        }

                        override fun onFailed() {
                            Log.e("----------> ", "XXXXXXXXXXXXX--custom Faild--> ");
                            dialog.show();
                        }

                    })

                } else {
                    dialog.show()
                }

            } catch (e: NullPointerException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            dialog.show()
        }
    }

    /**
     * Shows a house-ad dialog for one Category and calls onCustomAdsFinished when it is closed by
     * the close icon or canceled by Back. Without network the callback runs at once and nothing is
     * shown.
     */
    fun InterstitialCustomAds(
        context: Context,
        onCustomAdsFinished: OnAdClosed,
        data: Category
    ) {
        if (CustomUtility.isNetworkConnected(context)) {
            CustomInterstial = Dialog(context)
            CustomInterstial.setContentView(R.layout.dialog_custom_ads)
            val window: Window? = CustomInterstial.getWindow()
            window?.setBackgroundDrawableResource(R.color.dialogbg)
            CustomInterstial.setCanceledOnTouchOutside(false)
            // Back can cancel the dialog but an outside touch cannot; the cancel listener below
            // reports the finish for Back.
            CustomInterstial.setCancelable(true)
            val adsClose = CustomInterstial.findViewById<ImageView>(R.id.ads_close)
            adsClose.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // dismiss does not fire the cancel listener, so onFinished also runs only once
                    // on this path.
                    CustomInterstial.dismiss()
                    onCustomAdsFinished.onFinished()
                }

            })
            val adsButton = CustomInterstial.findViewById<AppCompatButton>(R.id.ads_btn)

            CustomInterstial.setOnCancelListener(object : DialogInterface.OnCancelListener {
                override fun onCancel(dialogInterface: DialogInterface?) {
                    onCustomAdsFinished.onFinished()
                }
            })

            val AdsBanner = CustomInterstial.findViewById<ImageView>(R.id.ads_banner)
            val AdsIcon = CustomInterstial.findViewById<ImageView>(R.id.ads_icon)
            val ads_card = CustomInterstial.findViewById<CardView>(R.id.card_icon)
            val adsTitle = CustomInterstial.findViewById<AppCompatTextView>(R.id.ads_title)
            val adsContent = CustomInterstial.findViewById<AppCompatTextView>(R.id.ads_content)
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display: Display = wm.defaultDisplay
            val displayMetrics = DisplayMetrics()
            display.getMetrics(displayMetrics)
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            adsTitle.setText(data.app_name)
            adsContent.setText(data.app_content)
            // The banner URL is SS_Primary followed by app_banner, and the icon uses the same
            // prefix with app_image.
            val banner = CustomUtility.SS_Primary + data.app_banner
            // The two special package constants in CustomUtility hide the icon card and label the
            // button Play Now; any other package shows the card and Install.
            if (data.app_package.equals(CustomUtility.GameZop)) {
                ads_card.visibility = View.GONE
                adsButton.setText("Play Now");
            } else if (data.app_package.equals(CustomUtility.Qureka)) {
                ads_card.visibility = View.GONE
                adsButton.setText("Play Now");
            } else {
                ads_card.visibility = View.VISIBLE
                adsButton.setText("Install");
            }
            adsButton.setBackground(ContextCompat.getDrawable(context,R.drawable.btn_ad))
            // Images load only while the activity is not finishing, through the application
            // instance, cached on disk but skipping the memory cache.
            if (!isFinishing) {
                Glide.with(MyApp.myAppInstant).load(banner)
                    .apply(
                        RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .skipMemoryCache(true)
                    )
                    .into(AdsBanner)
                Glide.with(MyApp.myAppInstant).load(CustomUtility.SS_Primary + data.app_image)
                    .apply(
                        RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .skipMemoryCache(true)
                    )
                    .into(AdsIcon)
            }

            // The layout, button, icon and banner all route the same way: the first special
            // package opens GAME_PAGE_URL, the second opens GAME_PAGE_URL2, and any other package
            // opens its store page built from PlayStoreUrl plus the package. None of them closes
            // the dialog or calls onFinished.
            CustomInterstial.findViewById<RelativeLayout>(R.id.Ad_Layout).setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(v: View?) {
                    if (data.app_package.equals(CustomUtility.GameZop)) {
                        RedirectToPage(this@Elsalor_Smart_Home, GAME_PAGE_URL)
                    } else if (data.app_package.equals(CustomUtility.Qureka)) {
                        RedirectToPage(this@Elsalor_Smart_Home, GAME_PAGE_URL2)
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(CustomUtility.PlayStoreUrl + data.app_package)
                        // The store intent starts from the passed context, while game redirects
                        // use this activity.
                        context.startActivity(intent)
                    }
                }
            })
            adsButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (data.app_package.equals(CustomUtility.GameZop)) {
                        RedirectToPage(this@Elsalor_Smart_Home, GAME_PAGE_URL)
                    } else if (data.app_package.equals(CustomUtility.Qureka)) {
                        RedirectToPage(this@Elsalor_Smart_Home, GAME_PAGE_URL2)
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(CustomUtility.PlayStoreUrl + data.app_package)
                        context.startActivity(intent)
                    }
                }
            })

            AdsIcon.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (data.app_package.equals(CustomUtility.GameZop)) {
                        RedirectToPage(this@Elsalor_Smart_Home, GAME_PAGE_URL)
                    } else if (data.app_package.equals(CustomUtility.Qureka)) {
                        RedirectToPage(this@Elsalor_Smart_Home, GAME_PAGE_URL2)
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(CustomUtility.PlayStoreUrl + data.app_package)
                        context.startActivity(intent)
                    }
                }
            })
            AdsBanner.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (data.app_package.equals(CustomUtility.GameZop)) {
                        RedirectToPage(this@Elsalor_Smart_Home, GAME_PAGE_URL)
                    } else if (data.app_package.equals(CustomUtility.Qureka)) {
                        RedirectToPage(this@Elsalor_Smart_Home, GAME_PAGE_URL2)
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(CustomUtility.PlayStoreUrl + data.app_package)
                        context.startActivity(intent)
                    }
                }
            })
            CustomInterstial.show()
        } else {
            // Without network the caller's finish callback fires immediately, so CustomAds moves
            // straight on to the exit dialog.
            onCustomAdsFinished.onFinished()
        }
    }
}
