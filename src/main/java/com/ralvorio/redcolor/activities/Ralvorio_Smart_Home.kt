/*
 * Runs the app's home screen. It wires the start, rate, share and game buttons, loads native and
 * banner ads into the layout, and drives full-screen ad flows before moving forward and when the
 * user presses back. loadings and loadingsExit read a network name and a unit id from builder and
 * branch to IronSource, AdMob, Facebook, Unity or house ads. Most forward branches end in
 * nextActivity, and most exit branches end by showing the prebuilt exit dialog. That dialog is
 * built once in onCreate and stored in dialog, and count, isPlayGame and isLinkSecond are shared
 * state that the branches read and rewrite.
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
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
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
import com.ralvorio.redcolor.Common.BounceInerplator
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
import kotlin.system.exitProcess

/**
 * The Unity Ads callbacks below override members inherited through RootClass.
 */
class Ralvorio_Smart_Home : RootClass() {
    /**
     * isPlayGame and isLinkSecond decide where nextActivity and the Facebook paths go: a game page
     * (the second URL when isLinkSecond) or Ralvorio_Start_Screen.
     */
    var isPlayGame = false
    /**
     * Reset to false at the start of loadings and set to true when a Facebook interstitial reports
     * an error.
     */
    var isFailedFacebook = false
    var isLinkSecond = false
    /**
     * Starts true and is cleared by the first call to loadings.
     */
    var isFirstime = true
    var default_start = false
    /**
     * Assigned in AdmobBackRequest; as with any lateinit, reading it before the first request
     * throws UninitializedPropertyAccessException.
     */
    lateinit var Admob_Back: InterstitialAd

    /**
     * The exit confirmation dialog, built by ExitDialog at the end of onCreate and shown by the
     * exit ad paths once their ad closes or fails.
     */
    lateinit var dialog: Dialog
    /**
     * Recreated on each InterstitialCustomAds call, so it holds only the most recent house ad
     * dialog.
     */
    lateinit var CustomInterstial: Dialog
    /**
     * Set by a first back press on the DEFAULT exit path and cleared 2000 ms later; a second press
     * while it is set ends the process.
     */
    private var doubleBackToExitPressedOnce = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The fullscreen flag is put on the window before super.onCreate and setContentView, so
        // the layout is drawn without the status bar from the start.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_home_activity);
        val btn_start = findViewById<RelativeLayout>(R.id.btn_start)
        val btn_rate = findViewById<RelativeLayout>(R.id.btn_rate)
        val btn_share = findViewById<RelativeLayout>(R.id.btn_share)
        val btn_game1 = findViewById<RelativeLayout>(R.id.btn_game1)
        val btn_game2 = findViewById<RelativeLayout>(R.id.btn_game2)
        val btn_game_new = findViewById<RelativeLayout>(R.id.btn_game_new)
        val icon_game1 = findViewById<AppCompatImageView>(R.id.icon_game1)
        val icon_game2 = findViewById<AppCompatImageView>(R.id.icon_game2)
        val icon_game_new = findViewById<AppCompatImageView>(R.id.icon_game_new)

        val bannerContainer = findViewById<LinearLayout>(R.id.adsContainers)
        val nativeAdLayout = findViewById<NativeAdLayout>(R.id.native_ad_container)
        val admobTemplate = findViewById<TemplateView>(R.id.admob_template)
        // All three containers are handed to getAdsLoadingsNative together; which one gets filled
        // is decided inside that helper.
        getAdsLoadingsNative(bannerContainer, nativeAdLayout, admobTemplate)

        // The bottom banner is requested one second after onCreate rather than at the same moment
        // as the native slot.
        Handler().postDelayed({
            val bottomContainer = findViewById<LinearLayout>(R.id.bottom_ad)
            getAdsLoadingsBanner(bottomContainer)

        }, 1000)

        btn_start.setOnClickListener {
            // Clearing isPlayGame means any later nextActivity call goes to Ralvorio_Start_Screen
            // rather than to a game page. No interstitial runs on this path; the start screen
            // opens at once.
            isPlayGame = false
            startActivity(
                Intent(this@Ralvorio_Smart_Home, Ralvorio_Start_Screen::class.java)
                        .putExtra("facebook", "null")
            )
        }
        btn_rate.setOnClickListener {
            // Both catches only print the trace. A device with no app able to open the store link
            // leaves the tap without effect, because ActivityNotFoundException falls into the
            // general Exception branch.
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.ralvorio.redcolor")
                    )
                )
            } catch (e: NullPointerException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        btn_share.setOnClickListener {
            // Sends the store link as plain text to whichever app accepts ACTION_SEND; no chooser
            // is built here, so the system resolves the target.
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.putExtra(
                Intent.EXTRA_TEXT,
                "Hey check out my app at: \n https://play.google.com/store/apps/details?id=com.ralvorio.redcolor"
            )
            sendIntent.type = "text/plain"
            startActivity(sendIntent)
        }

//        Click Animation
        val animation1 = AnimationUtils.loadAnimation(this, R.anim.bounce)
        // Each bounce animation gets its own BounceInerplator instance with the same arguments
        // (0.2, 20.0).
        val interpolator = BounceInerplator(0.2, 20.0)
        animation1.interpolator = interpolator

        val animation3 = AnimationUtils.loadAnimation(this, R.anim.anim2)
        val interpolator1 = BounceInerplator(0.2, 20.0)
        animation3.interpolator = interpolator1


        // The two game icons run different animation resources, so they do not move in step.
        icon_game2.startAnimation(animation1)
        icon_game1.startAnimation(animation3)

//        More Games Icon rotet animation
        val clockwise = AnimationUtils.loadAnimation(this, R.anim.rotetclockwise)
        val antiClockwise = AnimationUtils.loadAnimation(this, R.anim.rotetanticlockwise)
        icon_game_new.startAnimation(clockwise)
        // The clockwise and anti-clockwise rotations start each other when they end, so the
        // new-games icon swings back and forth without stopping. Neither listener ever breaks the
        // cycle.
        clockwise.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                icon_game_new.startAnimation(antiClockwise)
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        antiClockwise.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                icon_game_new.startAnimation(clockwise)
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })

//        if Url EXist Then Show Game Buttons

        if (GAME_PAGE_URL.isEmpty()) {
            // An empty GAME_PAGE_URL hides only the first game button.
            btn_game1.visibility = View.GONE
        } else {
            btn_game1.visibility = View.VISIBLE
        }
        if (GAME_PAGE_URL2.isEmpty()) {
            // An empty GAME_PAGE_URL2 hides both buttons that lead to it, btn_game2 and
            // btn_game_new.
            btn_game2.visibility = View.GONE
            btn_game_new.visibility = View.GONE
        } else {
            btn_game2.visibility = View.VISIBLE
            btn_game_new.visibility = View.VISIBLE
        }

//        Game button CLick
        btn_game1.setOnClickListener {
            RedirectToPage(this@Ralvorio_Smart_Home, GAME_PAGE_URL)
        }
        btn_game2.setOnClickListener {
            RedirectToPage(this@Ralvorio_Smart_Home, GAME_PAGE_URL2)
        }
        // btn_game2 and btn_game_new are two entry points to the same second URL.
        btn_game_new.setOnClickListener {
            RedirectToPage(this@Ralvorio_Smart_Home, GAME_PAGE_URL2)
        }
        // ExitDialog has to run here. dialog is lateinit, and onKeyDown can reach dialog.show() on
        // the very first back press; if dialog were not yet built, that path would throw.
        ExitDialog()
    }

    override fun onUnityAdsReady(placementId: String?) {

    }

    override fun onUnityAdsStart(placementId: String?) {

    }

    /**
     * Both the finish callback and the error callback call the inherited removeListener.
     */
    override fun onUnityAdsFinish(placementId: String?, result: UnityAds.FinishState?) {
        removeListener()
    }

    override fun onUnityAdsError(error: UnityAds.UnityAdsError?, message: String?) {
        removeListener()
        Log.e("onUnityAdsError", "******************************* $message")
    }

    /**
     * Asks builder for the "Full_Screen" slot with the current count and maps the network name in
     * list[0] to a load path, with the unit id in list[1]. Every handled name except "Unity"
     * rewrites count: it is set to 1 once a network is picked and raised by one on NO_DATA_FOUND.
     * Example: with count at 2 and a NO_DATA_FOUND answer, count becomes 3 and nextActivity runs.
     */
    private fun loadings(isShow: Boolean) {
        val list = builder("Full_Screen", count, isShow)
        // Both flags are reset before the branch so that a Facebook error from an earlier call
        // does not carry over.
        isFailedFacebook = false
        isFirstime = false
        if (list != null) {
            Log.e("9999999 ", "99999999999999999999 ${list[0]}")
            // The when has no else, so a network name outside these cases matches nothing, and
            // neither an ad nor navigation follows.
            when (list[0]) {
                "Unity" -> {
                    loadUnity()
                }
                "Ironsrc" -> {
                    count = 1
                    ironSourceLoadInterstitial()
                }
                "Google" -> {
                    count = 1
                    // A null unit id skips the AdMob request entirely and leaves the user on this
                    // screen.
                    list[1]?.let { google(it) }
                }
                "Facebook" -> {
                    count = 1
                    // In game mode the page is opened first and the Facebook interstitial loads
                    // over the redirect. Outside game mode the id is not loaded here but handed to
                    // Ralvorio_Start_Screen in the "facebook" extra.
                    if (isPlayGame) {
                        if (isLinkSecond) {
                            RedirectToPage(this, GAME_PAGE_URL2)
                        } else {
                            RedirectToPage(this, GAME_PAGE_URL)
                        }
                        adsDialogProgress()
                        // The progress dialog is showing at this point. onInterstitialDismissed
                        // and onError both dismiss it, and the ad is shown the moment it loads.
                        val fbIntAd = com.facebook.ads.InterstitialAd(this, list[1])
                        val loadAdConfig = fbIntAd.buildLoadAdConfig().withAdListener(object : InterstitialAdListener {
                            override fun onInterstitialDisplayed(ad: Ad?) {

                            }

                            override fun onInterstitialDismissed(ad: Ad?) {
                                getAdprogress()?.dismiss()
                                // Releases this ad object after it is dismissed; a new one is
                                // built on each call.
                                fbIntAd.destroy()
                            }

                            override fun onError(ad: Ad?, error: AdError?) {
                                Log.e("----onError----", "fbIntertialAdRequest---->" + error?.errorMessage + " ")
                                getAdprogress()?.dismiss()
                                // On error only the flag and the dismissal happen. The game page
                                // was already opened above, so no further navigation follows.
                                isFailedFacebook = true

                            }

                            override fun onAdLoaded(ad: Ad?) {
                                fbIntAd.show()
                            }

                            override fun onAdClicked(ad: Ad?) {

                            }

                            override fun onLoggingImpression(ad: Ad?) {

                            }

                        }).build()
                        fbIntAd.loadAd(loadAdConfig)
                    } else {
                        startActivity(
                            Intent(this@Ralvorio_Smart_Home, Ralvorio_Start_Screen::class.java)
                                    .putExtra("facebook", list[1])
                        )
                    }
                }
                "DEFAULT" -> {
                    count = 1
                    nextActivity()
                }
                "NO_DATA_FOUND" -> {
                    // Each NO_DATA_FOUND answer raises count by one (1 becomes 2), so the next
                    // builder call is made with a higher count.
                    count += 1
                    nextActivity()
                }
            }

        } else {
            // A null list from builder skips every ad and navigates at once.
            nextActivity()
        }

    }

//    ads Section for iroce Source------------------------------------------------------------------------

    private fun ironSourceLoadInterstitial() {
        // The progress dialog goes up first. Every listener outcome below except
        // onInterstitialAdReady dismisses it and moves on with nextActivity.
        adsDialogProgress()
        Log.e("----ironsource-----", "XXXXXXXXXXXXXXX----> " + IronSource.isInterstitialReady())
        // When an interstitial is already ready, the else branch shows it at once and registers no
        // listener of its own.
        if (!IronSource.isInterstitialReady()) {
            IronSource.loadInterstitial()
            IronSource.setInterstitialListener(object : InterstitialListener {
                override fun onInterstitialAdReady() {
                    // The progress dialog stays up while the ad plays and is dismissed in
                    // onInterstitialAdClosed.
                    IronSource.showInterstitial("DefaultInterestitial")
                }

                override fun onInterstitialAdLoadFailed(ironSourceError: IronSourceError?) {
                    // runOnUiThread puts the dismissal and the activity start on the main thread,
                    // whichever thread the SDK uses for this callback.
                    runOnUiThread { getAdprogress()?.dismiss();nextActivity() }

                }

                override fun onInterstitialAdOpened() {

                }

                override fun onInterstitialAdClosed() {
                    getAdprogress()?.dismiss()
                    nextActivity()
                }

                override fun onInterstitialAdShowSucceeded() {
                }

                override fun onInterstitialAdShowFailed(ironSourceError: IronSourceError?) {
                    runOnUiThread { getAdprogress()?.dismiss();nextActivity() }
                }

                override fun onInterstitialAdClicked() {
                }
            })
        } else {
            Log.e("----ironsource---else--", "XXXXXXXXXXXXXXX----> ")
            IronSource.showInterstitial("DefaultInterestitial")
        }
    }

    /**
     * Loads an AdMob interstitial for id behind the progress dialog and shows it as soon as it
     * loads; closing it leads to nextActivity. A load failure dismisses the progress dialog and
     * falls back to element 1 of builderFacebookId's answer.
     */
    fun google(id: String) {
        adsDialogProgress()
        val interstitialAd = InterstitialAd(this@Ralvorio_Smart_Home)
        interstitialAd.adUnitId = id
        interstitialAd.loadAd(AdRequest.Builder().build())
        interstitialAd.adListener = object : AdListener() {
            override fun onAdFailedToLoad(errorCode: Int) {
                super.onAdFailedToLoad(errorCode)
                getAdprogress()?.dismiss()
                // builderFacebookId is asked about the same "Full_Screen" slot, so the fallback
                // uses that slot's Facebook entry.
                val fb_Id = builderFacebookId("Full_Screen")
                // When builderFacebookId finds nothing, the literal string "null" is used, the
                // same value the start button passes, so Ralvorio_Start_Screen receives a string and
                // never a real null.
                val fbId = if (fb_Id != null) fb_Id[1] else "null"
                // In game mode the game page opens first and a Facebook interstitial loads over
                // it, as in the Facebook branch of loadings. Outside game mode, fbId is passed to
                // Ralvorio_Start_Screen instead.
                if (isPlayGame) {
                    if (isLinkSecond) {
                        RedirectToPage(this@Ralvorio_Smart_Home, GAME_PAGE_URL2)
                    } else {
                        RedirectToPage(this@Ralvorio_Smart_Home, GAME_PAGE_URL)
                    }
                    // The progress dialog was dismissed a few lines up and is shown again for the
                    // Facebook load.
                    adsDialogProgress()
                    val fbIntAd = com.facebook.ads.InterstitialAd(this@Ralvorio_Smart_Home, fbId)
                    val loadAdConfig = fbIntAd.buildLoadAdConfig().withAdListener(object : InterstitialAdListener {
                        override fun onInterstitialDisplayed(ad: Ad?) {

                        }

                        override fun onInterstitialDismissed(ad: Ad?) {
                            getAdprogress()?.dismiss()
                            fbIntAd.destroy()
                        }

                        override fun onError(ad: Ad?, error: AdError?) {
                            Log.e("----onError----", "fbIntertialAdRequest---->" + error?.errorMessage + " ")
                            getAdprogress()?.dismiss()
                            isFailedFacebook = true

                        }

                        override fun onAdLoaded(ad: Ad?) {
                            fbIntAd.show()
                        }

                        override fun onAdClicked(ad: Ad?) {

                        }

                        override fun onLoggingImpression(ad: Ad?) {

                        }

                    }).build()
                    fbIntAd.loadAd(loadAdConfig)
                } else {
                    startActivity(
                        Intent(this@Ralvorio_Smart_Home, Ralvorio_Start_Screen::class.java)
                                .putExtra("facebook", fbId)
                    )
                }


            }

            // Closing the ad is the only success path that navigates; onAdLoaded just shows it.
            override fun onAdClosed() {
                super.onAdClosed()
                getAdprogress()?.dismiss()
                nextActivity()
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                interstitialAd.show()
            }
        }
    }
//Code For Ads Exit Dialog Exit Dialog---------------------------------------------------------------------

    private fun ExitDialog() {
        // Builds the exit dialog once. It cannot be closed by an outside tap or by the back key,
        // so only its two buttons end it.
        dialog = Dialog(this)
        dialog.setContentView(R.layout.dilog_exit)
        dialog.window?.setBackgroundDrawableResource(R.color.dialogbg)
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)


        // The dialog's native ad is requested six seconds after onCreate, whether or not the
        // dialog has been shown by then. findViewById here searches the dialog's content view set
        // above.
        Handler().postDelayed({
            val adContainer = dialog.findViewById<LinearLayout>(R.id.dialog_ad_container)
            val nativeAdLayout = dialog.findViewById<NativeAdLayout>(R.id.dialog_native_ad_container)
            val admobTemplate = dialog.findViewById<TemplateView>(R.id.dialog_admob_template)
            getAdsLoadingsNative(adContainer, nativeAdLayout, admobTemplate)
        }, 6000)

        val btn_exit = dialog.findViewById<AppCompatButton>(R.id.btn_yes)
        val btn_no = dialog.findViewById<AppCompatButton>(R.id.btn_no)
        btn_exit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dialog.dismiss()
                // exitProcess(0) ends the whole process right after the dismiss, so the normal
                // activity finish callbacks do not run.
                exitProcess(0)
            }
        })
        btn_no.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The No button only hides the dialog. The dialog object is kept and can be shown
                // again on the next back press.
                dialog.dismiss()
            }
        })
        val displayMetrics = DisplayMetrics()
        val windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // The dialog window is sized to fill the screen in both directions.
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * In game mode this opens GAME_PAGE_URL2 when isLinkSecond is set and GAME_PAGE_URL otherwise.
     * Outside game mode it starts Ralvorio_Start_Screen with "null" as the facebook extra.
     */
    fun nextActivity() {
        if (isPlayGame) {
            if (isLinkSecond) {
                RedirectToPage(this, GAME_PAGE_URL2)
            } else {
                RedirectToPage(this, GAME_PAGE_URL)
            }
        } else {
            startActivity(
                Intent(this@Ralvorio_Smart_Home, Ralvorio_Start_Screen::class.java)
                        .putExtra("facebook", "null")
            )
        }
    }

    /**
     * Interstitial shown on back. The exit dialog opens after the ad closes or fails to load.
     * Admob_Back is reassigned on each call.
     */
    private fun AdmobBackRequest(AdmobId: String) {
        // The progress dialog covers the load; onAdLoaded dismisses it just before the ad is
        // shown.
        adsDialogProgress()
        Admob_Back = InterstitialAd(this)
        Admob_Back.adUnitId = AdmobId
        Admob_Back.loadAd(AdRequest.Builder().build())
        Admob_Back.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                getAdprogress()?.dismiss()
                Admob_Back.show()
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                super.onAdFailedToLoad(errorCode)
                // On failure the exit dialog appears directly, and runOnUiThread keeps both dialog
                // calls on the main thread.
                runOnUiThread {
                    getAdprogress()?.dismiss()
                    dialog.show()
                }
            }

            override fun onAdClosed() {
                super.onAdClosed()
                // The progress dialog was already dismissed in onAdLoaded, so only the exit dialog
                // is shown after the ad closes.
                dialog.show()
            }

        }
    }

    /**
     * Picks the ad network for the "ExitScreen" slot with a fixed count of 0 and routes the back
     * press. Most branches end in dialog.show(). DEFAULT uses a double-press toast instead, and
     * Unity does nothing. A null list from builder leaves the back press with no visible effect.
     */
    private fun loadingsExit() {
        val list = builder("ExitScreen", 0, true)
        if (list != null) {
            Log.e("WWWWWWWWWWWW", "XXXXXXXXXXXXX====> ${list[0]}")
            Log.e("WWWWWWWWWWWW", "XXXXXXXXXXXXX====> ${list[1]}")
            when (list[0]) {
                "Ironsrc" -> {
                    // The IronSource init task is started on every exit request, before the
                    // interstitial load.
                    startIronSourceInitTask()
                    ironSourceLoadInterstitialExit()
                }
                "Facebook" -> {
                    adsDialogProgress()
                    // Unlike the forward path, the Facebook id is loaded right here, and the exit
                    // dialog follows dismissal of the ad.
                    val fbIntAd = com.facebook.ads.InterstitialAd(this@Ralvorio_Smart_Home, list[1])
                    val loadAdConfig = fbIntAd.buildLoadAdConfig().withAdListener(object : InterstitialAdListener {
                        override fun onInterstitialDisplayed(ad: Ad?) {

                        }

                        override fun onInterstitialDismissed(ad: Ad?) {
                            getAdprogress()?.dismiss()
                            fbIntAd.destroy()
                            dialog.show()
                        }

                        override fun onError(ad: Ad?, error: AdError?) {
                            Log.e("----onError----", "fbIntertialAdRequest---->" + error?.errorMessage + " ")
                            getAdprogress()?.dismiss()
                            // A Facebook failure falls back to the AdMob unit from
                            // getFailedOptionAds("ExitScreen"). The value NO_DATA_FOUND means
                            // there is no fallback unit to request, so the exit dialog shows.
                            if (getFailedOptionAds("ExitScreen") != "NO_DATA_FOUND") {
                                AdmobBackRequest(getFailedOptionAds("ExitScreen"))
                            } else {
                                dialog.show()
                            }
                        }

                        override fun onAdLoaded(ad: Ad?) {
                            fbIntAd.show()
                        }

                        override fun onAdClicked(ad: Ad?) {

                        }

                        override fun onLoggingImpression(ad: Ad?) {

                        }

                    }).build()
                    fbIntAd.loadAd(loadAdConfig)
                }
                "Google" -> {
                    // With a null unit id the Google branch does nothing, so the back press is
                    // swallowed.
                    list[1]?.let {
                        AdmobBackRequest(it)
                    }
                }
                "CUSTOM" -> {
                    CustomAds()
                }
                "NO_DATA_FOUND" -> {
                    dialog.show()
                }
                "Unity" -> {

                }
                "DEFAULT" -> {
                    // Worked timing: a press at 0 ms sets the flag and shows the toast. A second
                    // press at 1500 ms finds the flag set and exits. A press at 2500 ms finds it
                    // already cleared by the delayed runnable and starts over.
                    if (doubleBackToExitPressedOnce) {
                        exitProcess(0)
                    }
                    doubleBackToExitPressedOnce = true;
                    Toast.makeText(this, "Please click BACK again to exit.", Toast.LENGTH_SHORT).show()
                    // Each first press posts its own reset, and a second press inside the 2000 ms
                    // window exits before that reset runs.
                    Handler().postDelayed(Runnable { doubleBackToExitPressedOnce = false; }, 2000)
                }
            }
        }
    }


    /**
     * Exit-path counterpart of ironSourceLoadInterstitial. Here a load failure, a show failure or
     * a close dismisses the progress dialog, if it is showing, and then shows the exit dialog
     * instead of calling nextActivity.
     */
    private fun ironSourceLoadInterstitialExit() {
        adsDialogProgress()
        Log.e("----ironsource-----", "XXXXXXXXXXXXXXX----> " + IronSource.isInterstitialReady())
        // An interstitial that is already ready is shown without registering a listener here.
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial("DefaultInterestitial")
        } else if (!IronSource.isInterstitialReady()) {
            IronSource.loadInterstitial()
            IronSource.setInterstitialListener(object : InterstitialListener {
                override fun onInterstitialAdReady() {
                    // On this path the progress dialog is dismissed before the ad shows, after
                    // checking it for null and isShowing.
                    runOnUiThread {
                        val adprogress = getAdprogress()
                        if (adprogress != null) {
                            if (adprogress.isShowing) adprogress.dismiss()
                        }
                    }
                    IronSource.showInterstitial("DefaultInterestitial")
                }

                override fun onInterstitialAdLoadFailed(ironSourceError: IronSourceError?) {
                    runOnUiThread {
                        val adprogress = getAdprogress()
                        if (adprogress != null) {
                            if (adprogress.isShowing) adprogress.dismiss()
                        }
                        dialog.show()
                    }

                }

                override fun onInterstitialAdOpened() {
                }

                override fun onInterstitialAdClosed() {
                    runOnUiThread {
                        val adprogress = getAdprogress()
                        if (adprogress != null) {
                            if (adprogress.isShowing) adprogress.dismiss()
                        }
                        dialog.show()
                    }

                }

                override fun onInterstitialAdShowSucceeded() {

                }

                override fun onInterstitialAdShowFailed(ironSourceError: IronSourceError?) {
                    Log.e("#######-----", "XXXXXXXXXX-----> ${ironSourceError?.errorMessage}")
                    runOnUiThread {
                        val adprogress = getAdprogress()
                        if (adprogress != null) {
                            if (adprogress.isShowing) adprogress.dismiss()
                        }
                        dialog.show()
                    }
                }

                override fun onInterstitialAdClicked() {

                }
            })
        } else {
            Log.e("#######--IronSource---", "XXXXXXXXXX--else---> ")

        }


    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is always consumed because true is returned, so the default back handling never
        // finishes the activity; loadingsExit alone decides what the press does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            loadingsExit()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    /**
     * A house ad from the shuffled list is shown as a dialog, and the exit dialog opens when it
     * finishes or fails to load, or at once when offline or with no list. Exceptions are only
     * logged.
     */
    protected fun CustomAds() {
        // When offline, the house ad list is not requested and the exit dialog shows at once.
        if (CustomUtility.isNetworkConnected(this)) {
            try {
                val list = AdsInit().mAdsList(this)
                if (list != null) {
                    // Shuffling randomizes which house ad is tried, because pos in onLoaded
                    // indexes this shuffled list.
                    Collections.shuffle(list)
                    AdsInit().AdsRequest(this, list, object : AdsLoaded {
                        // mList=List
                        // pos=Position
                        override fun onLoaded(mList: ArrayList<String>?, pos: Int) {
                            Log.e("--------> ", "Ads--Loaded-1->")
                            if (mList != null) {
                                // The entry is taken from the shuffled list by pos, and mList
                                // serves only as the non-null check. A null mList shows nothing,
                                // not even the exit dialog.
                                val data = list[pos]
                                InterstitialCustomAds(this@Ralvorio_Smart_Home, object : OnAdClosed {

                                    override fun onFinished() {
                                        Log.e("---2-------> ", "XXXXXXXXXXXXX----> ")
                                        dialog.show()
                                    }

                                }, data)

                            }
                        }

                        override fun onFailed() {
                            Log.e("----------> ", "XXXXXXXXXXXXX--custom Faild--> ")
                            dialog.show()
                        }
                    })


                } else {
                    dialog.show()
                }
            } catch (e: NullPointerException) {
                // An exception anywhere in the request is printed, and the exit dialog is not
                // shown.
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            dialog.show()
        }
    }

    /**
     * Builds and shows a full-screen house ad dialog for data and reports its end through
     * onCustomAdsFinished.onFinished; when offline, onFinished is called at once and no dialog is
     * built. The ad ends either by the close icon or by cancelling with back. Each of these calls
     * onFinished once, because dismiss does not trigger the cancel listener.
     */
    fun InterstitialCustomAds(context: Context, onCustomAdsFinished: OnAdClosed, data: Category) {
        if (CustomUtility.isNetworkConnected(context)) {
            CustomInterstial = Dialog(context)
            CustomInterstial.setContentView(R.layout.dialog_custom_ads)
            CustomInterstial.window?.setBackgroundDrawableResource(R.color.dialogbg)
            CustomInterstial.setCanceledOnTouchOutside(false)
            // The dialog can be cancelled by the back key but not by an outside tap, and a back
            // press goes through the OnCancelListener below.
            CustomInterstial.setCancelable(true)
            CustomInterstial.findViewById<ImageView>(R.id.ads_close).setOnClickListener {
                CustomInterstial.dismiss()
                onCustomAdsFinished.onFinished()

            }
            val btn_ads = CustomInterstial.findViewById<AppCompatButton>(R.id.ads_btn)
            CustomInterstial.setOnCancelListener {
                onCustomAdsFinished.onFinished()
            }

            val ads_banner = CustomInterstial.findViewById<ImageView>(R.id.ads_banner)
            val ads_icon = CustomInterstial.findViewById<ImageView>(R.id.ads_icon)
            val card_icon = CustomInterstial.findViewById<CardView>(R.id.card_icon)
            val ads_title = CustomInterstial.findViewById<AppCompatTextView>(R.id.ads_title)
            val ads_content = CustomInterstial.findViewById<AppCompatTextView>(R.id.ads_content)

            val displayMetrics = DisplayMetrics()
            val windowManager = context.getSystemService(WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            CustomInterstial.window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            ads_title.text = data.app_name
            ads_content.text = data.app_content
            // The banner URL is CustomUtility.SS_Primary followed by the entry's app_banner path;
            // the icon URL below is built the same way from app_image.
            val bannerURl = CustomUtility.SS_Primary + data.app_banner
            // The two special package values from CustomUtility hide the icon card and label the
            // button Play Now; any other package shows the icon and Install.
            if (data.app_package == CustomUtility.GameZop) {
                card_icon.visibility = View.GONE
                btn_ads.text = "Play Now"
            } else if (data.app_package == CustomUtility.Qureka) {
                card_icon.visibility = View.GONE
                btn_ads.text = "Play Now"
            } else {
                card_icon.visibility = View.VISIBLE
                btn_ads.text = "Install"
            }

            btn_ads.background = ContextCompat.getDrawable(context, R.drawable.btn_ad)
            // The Glide loads are skipped while the activity is finishing. They go through
            // MyApp.myAppInstant rather than this activity, cache everything on disk and bypass
            // the memory cache, so each show reads from disk or network.
            if (!isFinishing) {
                Glide.with(MyApp.myAppInstant)
                        .load(bannerURl)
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

            // Ad_Layout, btn_ads, ads_icon and ads_banner share one routing rule: the first
            // special package opens GAME_PAGE_URL, the second opens GAME_PAGE_URL2, and any other
            // opens CustomUtility.PlayStoreUrl plus the package name. For example, a package x.y
            // gives PlayStoreUrl + "x.y". None of these taps closes the dialog or calls
            // onFinished.
            CustomInterstial.findViewById<RelativeLayout>(R.id.Ad_Layout).setOnClickListener(View.OnClickListener {
                if (data.app_package == CustomUtility.GameZop) {
                    RedirectToPage(this, GAME_PAGE_URL)
                } else if (data.app_package == CustomUtility.Qureka) {
                    RedirectToPage(this, GAME_PAGE_URL2)
                } else {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(CustomUtility.PlayStoreUrl + data.app_package)
                    context.startActivity(intent)
                }
            })
            // Same routing as the layout tap above.
            btn_ads.setOnClickListener {
                if (data.app_package == CustomUtility.GameZop) {
                    RedirectToPage(this, GAME_PAGE_URL)
                } else if (data.app_package == CustomUtility.Qureka) {
                    RedirectToPage(this, GAME_PAGE_URL2)
                } else {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(CustomUtility.PlayStoreUrl + data.app_package)
                    context.startActivity(intent)
                }
            }

            // Same routing as the layout tap above.
            ads_icon.setOnClickListener {
                if (data.app_package == CustomUtility.GameZop) {
                    RedirectToPage(this, GAME_PAGE_URL)
                } else if (data.app_package == CustomUtility.Qureka) {
                    RedirectToPage(this, GAME_PAGE_URL2)
                } else {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(CustomUtility.PlayStoreUrl + data.app_package)
                    context.startActivity(intent)
                }
            }
            // Same routing as the layout tap above.
            ads_banner.setOnClickListener {
                if (data.app_package == CustomUtility.GameZop) {
                    RedirectToPage(this, GAME_PAGE_URL)
                } else if (data.app_package == CustomUtility.Qureka) {
                    RedirectToPage(this, GAME_PAGE_URL2)
                } else {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(CustomUtility.PlayStoreUrl + data.app_package)
                    context.startActivity(intent)
                }
            }

            // The dialog is shown last, after all text, images and listeners are in place.
            CustomInterstial.show()
        } else {
            // When offline, the caller gets onFinished immediately; in CustomAds that shows the
            // exit dialog.
            onCustomAdsFinished.onFinished()
        }
    }


}
