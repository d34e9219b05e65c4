/*
 * Runs the app's full-screen home screen. It fills native and banner ad slots, wires buttons to
 * the start screen, the store page, a share sheet and up to three game links, and keeps three
 * icons animating. The back key drives loadingsExit, which asks builder for an ExitScreen network
 * and shows that network's interstitial, the double-press toast, an in-house ad or the exit dialog
 * built by ExitDialog. loadings is the matching path for the Full_Screen slot; it reads and
 * updates the shared count and ends in nextActivity, whose target depends on isPlayGame and
 * isLinkSecond. Both paths show the adprogress spinner through adsDialogProgress and dismiss it
 * from ad callbacks.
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
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.velsator.kaykro.Common.AdsInit
import com.caldabex.dravkjofate.Common.BounceInerplator
import com.velsator.kaykro.Common.CustomUtility
import com.velsator.kaykro.Common.OnAdClosed
import com.caldabex.dravkjofate.FramesModel.Category
import com.velsator.kaykro.R
import com.velsator.kaykro.appUtilityAds.AdsManagment.AdsUtility.builder
import com.velsator.kaykro.appUtilityAds.AdsManagment.AdsUtility.builderFacebookId
import com.velsator.kaykro.appUtilityAds.ExtraClasses.count
import com.velsator.kaykro.appUtilityAds.ExtraClasses.getFailedOptionAds
import com.velsator.kaykro.appUtilityAds.ExtraClasses.RootClass
import com.velsator.kaykro.async.AdsLoaded
import com.velsator.kaykro.notification.MyApp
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

class Velsator_Smart_Home : RootClass() {

    /**
     * Exit confirmation dialog, assigned by ExitDialog at the end of onCreate. Being lateinit,
     * every dialog.show() in the exit and ad callbacks relies on that assignment having happened
     * first, which holds for key events because onCreate has finished by then.
     */
    lateinit var dialog: Dialog
    /**
     * Replaced by a new AdMob interstitial on each AdmobBackRequest call and read back by that
     * call's listener to show the ad.
     */
    lateinit var Admob_Back: InterstitialAd
    /**
     * Holds the in-house ad dialog; InterstitialCustomAds assigns it only when a network is
     * connected, so it stays unassigned otherwise.
     */
    lateinit var CustomInterstial: Dialog
    /**
     * When true, nextActivity and the Facebook branches in loadings and google open a game page
     * instead of Velsator_Start_Screen; the start button sets it back to false.
     */
    var isPlayGame = false
    /**
     * Chooses GAME_PAGE_URL2 over GAME_PAGE_URL whenever isPlayGame sends the user to a game page.
     */
    var isLinkSecond = false

    /**
     * Starts true and is set to false by each loadings call.
     */
    var isFirstime: Boolean = true
    /**
     * Back-press latch for the DEFAULT exit branch: it stays true for 2000 ms after the first
     * press, and a second press in that window ends the process.
     */
    private var doubleBackToExitPressedOnce = false
    var default_start: Boolean = false
    /**
     * Cleared at the start of each loadings call and set to true by the Facebook interstitial
     * onError callbacks in loadings and google.
     */
    var isFailedFacebook = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fullscreen is set before setContentView so the home layout is inflated into a window
        // that already hides the status bar.
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_home_activity)

        // One slot per native ad view type goes to getAdsLoadingsNative together: a plain
        // LinearLayout, a Facebook NativeAdLayout and an AdMob TemplateView.
        val native_container: LinearLayout = findViewById(R.id.adsContainers)
        val native_fb_container: NativeAdLayout = findViewById(R.id.native_ad_container)
        val admob_template: TemplateView = findViewById(R.id.admob_template)
        getAdsLoadingsNative(native_container, native_fb_container, admob_template)

        // Handler() with no looper binds to the current thread, the main thread in onCreate; the
        // bottom banner is requested 1000 ms after the native request above.
        val handler = Handler()
        handler.postDelayed(Runnable {
            val banner_ad_container: LinearLayout = findViewById(R.id.bottom_ad)
            getAdsLoadingsBanner(banner_ad_container)
        }, 1000)

        findViewById<RelativeLayout>(R.id.btn_start).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Clearing isPlayGame keeps later ad callbacks routed to the start screen rather
                // than a game page. The extra carries the literal text "null", not a null value,
                // the same value nextActivity sends.
                isPlayGame = false

                startActivity(Intent(this@Velsator_Smart_Home, Velsator_Start_Screen::class.java).putExtra("facebook", "null"))
            }
        })

        findViewById<RelativeLayout>(R.id.btn_rate).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Opening the store page can throw, for instance ActivityNotFoundException when no
                // app handles the view intent; both catches only print the trace, so a failed tap
                // does nothing visible.
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.velsator.kaykro")))
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })

        findViewById<RelativeLayout>(R.id.btn_share).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // Sends the store link as plain text through ACTION_SEND; startActivity gets the
                // raw intent rather than a chooser intent.
                val share = Intent()
                share.action = Intent.ACTION_SEND
                share.putExtra(
                        Intent.EXTRA_TEXT, "Hey check out my app at: \n" +
                        " https://play.google.com/store/apps/details?id=com.velsator.kaykro"
                )
                share.type = "text/plain"
                startActivity(share)

            }
        })
        // Each icon animation gets its own BounceInerplator with the same arguments, overriding
        // any interpolator set in the animation resource.
        val bounce = AnimationUtils.loadAnimation(this, R.anim.bounce)
        val interpolator = BounceInerplator(0.2, 20.0)
        bounce.interpolator = interpolator

        val bounce1 = AnimationUtils.loadAnimation(this, R.anim.anim2)
        val interpolator1 = BounceInerplator(0.2, 20.0)
        bounce1.interpolator = interpolator1


        findViewById<AppCompatImageView>(R.id.icon_game2).startAnimation(bounce)
        findViewById<AppCompatImageView>(R.id.icon_game1).startAnimation(bounce1)

        val rotationClockwise = AnimationUtils.loadAnimation(this, R.anim.rotetclockwise)
        val rotationAnticlockwise =
                AnimationUtils.loadAnimation(this, R.anim.rotetanticlockwise)

        // The icon rotates back and forth by chaining the two animations
        findViewById<AppCompatImageView>(R.id.icon_game_new).startAnimation(rotationClockwise)

        // The listener is attached after startAnimation above, which still works because the
        // animation only advances on later frames, so onAnimationEnd cannot fire before the
        // listener is set.
        rotationClockwise.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationRepeat(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                findViewById<AppCompatImageView>(R.id.icon_game_new).startAnimation(rotationAnticlockwise)
            }
        })

        rotationAnticlockwise.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationRepeat(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                findViewById<AppCompatImageView>(R.id.icon_game_new).startAnimation(rotationClockwise)
            }
        })

        // A game button is shown only when its URL is non-empty; btn_game2 and btn_game_new both
        // depend on GAME_PAGE_URL2 and are hidden or shown together.
        if (GAME_PAGE_URL.length == 0) {
            findViewById<RelativeLayout>(R.id.btn_game1).visibility = View.GONE
        } else {
            findViewById<RelativeLayout>(R.id.btn_game1).visibility = View.VISIBLE
        }
        if (GAME_PAGE_URL2.length == 0) {
            findViewById<RelativeLayout>(R.id.btn_game2).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.btn_game_new).visibility = View.GONE
        } else {
            findViewById<RelativeLayout>(R.id.btn_game2).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.btn_game_new).visibility = View.VISIBLE
        }


        // In these lambdas this is the activity, since setOnClickListener takes a plain lambda
        // rather than an object expression; btn_game_new opens the same page as btn_game2.
        findViewById<RelativeLayout>(R.id.btn_game1).setOnClickListener {
            RedirectToPage(this, GAME_PAGE_URL)

        }

        findViewById<RelativeLayout>(R.id.btn_game2).setOnClickListener {
            RedirectToPage(this, GAME_PAGE_URL2)

        }

        findViewById<RelativeLayout>(R.id.btn_game_new).setOnClickListener {
            RedirectToPage(this, GAME_PAGE_URL2)

        }


        // ExitDialog runs last so dialog is assigned before any back press reaches loadingsExit.
        ExitDialog()
    }


    override fun onResume() {
        super.onResume()
    }


    /**
     * These Unity callbacks override members declared higher in RootClass's hierarchy; ready and
     * start need no action here.
     */
    override fun onUnityAdsReady(placementId: String?) {

    }

    override fun onUnityAdsStart(placementId: String?) {

    }


    /**
     * Finish and error both only call removeListener, so no navigation follows a Unity ad, unlike
     * the Google and Ironsrc paths in loadings, which call nextActivity once their ad closes.
     */
    override fun onUnityAdsFinish(placementId: String?, result: UnityAds.FinishState?) {
        removeListener()
    }


    override fun onUnityAdsError(error: UnityAds.UnityAdsError?, message: String?) {
        removeListener()
        Log.e("onUnityAdsError", "******************************* " + message)
    }

    /**
     * Picks the Full_Screen network with builder, passing the shared count and isShow, and
     * dispatches on the returned name; a null result goes straight to nextActivity. count is set
     * back to 1 when Google, Facebook, Ironsrc or DEFAULT is chosen and is incremented on
     * NO_DATA_FOUND. For example, a count of 1 that meets NO_DATA_FOUND is passed as 2 on the next
     * call. Unity leaves count unchanged, and a name matching no branch does nothing.
     */
    private fun loadings(isShow: Boolean) {
        val loadingsData = builder("Full_Screen", count, isShow)
        isFailedFacebook = false
        isFirstime = false
        if (loadingsData != null) {
            Log.e("9999999 ", "99999999999999999999 " + loadingsData[0])
            // loadingsData[0] names the network builder picked and loadingsData[1] carries that network's ad
            // unit id; "NO_DATA_FOUND" and "DEFAULT" are handled without reading loadingsData[1].
            when (loadingsData[0]) {
                "Google" -> {
                    count = 1
                    // A null id skips google entirely, so this branch then neither shows an ad nor
                    // navigates.
                    loadingsData[1]?.let { google(it) }
                }

                "Facebook" -> {
                    count = 1
                    // With isPlayGame the game page is opened first and the Facebook interstitial
                    // is then loaded over it behind the spinner. Its onError only dismisses the
                    // spinner and sets isFailedFacebook, with no further navigation because the
                    // page is already open.
                    if (isPlayGame) {
                        if (isLinkSecond) {
                            RedirectToPage(this, GAME_PAGE_URL2)
                        } else {
                            RedirectToPage(this, GAME_PAGE_URL)
                        }
                        adsDialogProgress()
                        val fbIntertialAdRequest = com.facebook.ads.InterstitialAd(this, loadingsData[1])
                        fbIntertialAdRequest.loadAd(
                                fbIntertialAdRequest.buildLoadAdConfig()
                                        .withAdListener(object : InterstitialAdListener {
                                            override fun onError(ad: Ad?, error: AdError?) {
                                                Log.e("----onError----", "fbIntertialAdRequest---->" + error?.errorMessage + " ")
                                                adprogress?.dismiss()
                                                isFailedFacebook = true

                                            }

                                            override fun onAdLoaded(ad: Ad?) {
                                                fbIntertialAdRequest.show()
                                            }

                                            override fun onAdClicked(ad: Ad?) {

                                            }

                                            override fun onInterstitialDisplayed(ad: Ad?) {

                                            }

                                            // Closing the ad frees it with destroy; no screen
                                            // change follows because the game page was opened
                                            // before the load.
                                            override fun onInterstitialDismissed(ad: Ad?) {
                                                adprogress?.dismiss()
                                                fbIntertialAdRequest.destroy()

                                            }

                                            override fun onLoggingImpression(ad: Ad?) {

                                            }

                                        }).build()
                        )
                    } else {
                        // Without isPlayGame no ad is shown here; the Facebook ad unit id goes to
                        // Velsator_Start_Screen under the facebook extra.
                        startActivity(Intent(this, Velsator_Start_Screen::class.java).putExtra("facebook", loadingsData[1]))
                    }
                }

                "NO_DATA_FOUND" -> {
                    // NO_DATA_FOUND advances count, so the next builder call receives a higher
                    // value, and the user moves on without an ad.
                    count++
                    nextActivity()
                }

                "Ironsrc" -> {
                    count = 1
                    ironSourceLoadInterstitial()
                }


                "Unity" -> {
                    loadUnity()
                }

                "DEFAULT" -> {
                    count = 1
                    nextActivity()
                }
                else -> {
                }
            }


        } else {
            nextActivity()
        }


    }

    /**
     * Shows the spinner, then either shows an IronSource interstitial that is already ready or
     * loads one. On the load path the listener is registered right after loadInterstitial and the
     * ad is shown from onInterstitialAdReady; closing, a failed load and a failed show all dismiss
     * the spinner and call nextActivity. The ready path registers no listener here, so its
     * callbacks go to whichever InterstitialListener was set before.
     */
    private fun ironSourceLoadInterstitial() {
        adsDialogProgress()
        Log.e("----ironsource-----", "XXXXXXXXXXXXXXX----> " + IronSource.isInterstitialReady())
        if (IronSource.isInterstitialReady() == false) {
            IronSource.loadInterstitial()
            IronSource.setInterstitialListener(object : InterstitialListener {
                override fun onInterstitialAdReady() {
                    IronSource.showInterstitial("DefaultInterestitial")
                }

                override fun onInterstitialAdLoadFailed(error: IronSourceError?) {
                    // The failure callbacks post to the UI thread before touching the spinner and
                    // starting an activity; onInterstitialAdClosed does the same work without
                    // posting.
                    runOnUiThread(Runnable {
                        adprogress?.dismiss()
                        nextActivity()
                    })
                }

                override fun onInterstitialAdOpened() {


                }

                override fun onInterstitialAdClosed() {
                    adprogress?.dismiss()
                    nextActivity()


                }

                override fun onInterstitialAdShowSucceeded() {


                }

                override fun onInterstitialAdShowFailed(error: IronSourceError?) {
                    runOnUiThread(Runnable {
                        adprogress?.dismiss()
                        nextActivity()
                    })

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
     * Loads an AdMob interstitial for id behind the spinner and shows it from onAdLoaded. The
     * listener is assigned after loadAd, which works because the load result arrives later through
     * the listener. On a failed load the Facebook Full_Screen id from builderFacebookId is used
     * instead, under the same isPlayGame rules as the Facebook branch of loadings.
     */
    fun google(id: String) {
        adsDialogProgress()
        val Full_Screen_Ads = InterstitialAd(this)
        Full_Screen_Ads.adUnitId = id
        Full_Screen_Ads.loadAd(AdRequest.Builder().build())
        Full_Screen_Ads.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                Full_Screen_Ads.show()

            }

            override fun onAdFailedToLoad(errorCode: Int) {
                super.onAdFailedToLoad(errorCode)
                adprogress?.dismiss()
                // Fall back to the Facebook full screen ad
                val fb_id = builderFacebookId("Full_Screen")
                // Index 1 of the builderFacebookId result holds the id; when it returns null the
                // literal text "null" is used, so the Facebook request or the start screen
                // receives that text rather than a null.
                val FB_FULL_ID =
                        if (fb_id != null) {
                            fb_id.get(1)
                        } else {
                            "null"
                        }
                if (isPlayGame) {

                    if (isLinkSecond) {
                        RedirectToPage(this@Velsator_Smart_Home, GAME_PAGE_URL2)
                    } else {
                        RedirectToPage(this@Velsator_Smart_Home, GAME_PAGE_URL)
                    }
                    adsDialogProgress()
                    val fbIntertialAdRequest = com.facebook.ads.InterstitialAd(this@Velsator_Smart_Home, FB_FULL_ID)
                    fbIntertialAdRequest.loadAd(
                            fbIntertialAdRequest.buildLoadAdConfig()
                                    .withAdListener(object : InterstitialAdListener {
                                        override fun onError(ad: Ad?, error: AdError?) {
                                            Log.e("----onError----", "fbIntertialAdRequest---->" + error?.errorMessage + " ")
                                            adprogress?.dismiss()
                                            isFailedFacebook = true

                                        }

                                        override fun onAdLoaded(ad: Ad?) {
                                            fbIntertialAdRequest.show()
                                        }

                                        override fun onAdClicked(ad: Ad?) {

                                        }

                                        override fun onInterstitialDisplayed(ad: Ad?) {

                                        }

                                        override fun onInterstitialDismissed(ad: Ad?) {
                                            adprogress?.dismiss()
                                            fbIntertialAdRequest.destroy()

                                        }

                                        override fun onLoggingImpression(ad: Ad?) {

                                        }

                                    }).build()
                    )
                } else {
                    startActivity(
                            Intent(this@Velsator_Smart_Home, Velsator_Start_Screen::class.java).putExtra(
                                    "facebook",
                                    FB_FULL_ID
                            )
                    )
                }


            }

            // The spinner stays up while the ad is visible and is dismissed here on close or in
            // onAdFailedToLoad.
            override fun onAdClosed() {
                super.onAdClosed()
                adprogress?.dismiss()
                nextActivity()
            }

        }
    }


    /**
     * Builds the exit dialog without showing it. It can be closed neither by back nor by an
     * outside touch, so only Yes or No close it: Yes dismisses and ends the process with
     * System.exit(0), No only dismisses. The dialog's native ad slots are filled 6000 ms later;
     * findViewById finds them because setContentView has already inflated the layout, whether or
     * not the dialog is showing.
     */
    private fun ExitDialog() {
        dialog = Dialog(this)
        dialog.setContentView(R.layout.dilog_exit)
        dialog.window?.setBackgroundDrawableResource(R.color.dialogbg)
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        val handler = Handler()
        handler.postDelayed(Runnable {
            val native_container: LinearLayout =
                    dialog.findViewById(R.id.dialog_ad_container)
            val native_fb_container: NativeAdLayout =
                    dialog.findViewById(R.id.dialog_native_ad_container)
            val admob_template: TemplateView =
                    dialog.findViewById(R.id.dialog_admob_template)
            getAdsLoadingsNative(native_container, native_fb_container, admob_template)
        }, 6000)



        dialog.findViewById<AppCompatButton>(R.id.btn_yes)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        dialog.dismiss()
                        System.exit(0)


                    }
                })

        dialog.findViewById<AppCompatButton>(R.id.btn_no)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        dialog.dismiss()
                    }
                })

        val displayMetrics = DisplayMetrics()
        (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(
                displayMetrics
        )
        // The dialog window is stretched to fill the screen in both directions.
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }


    /**
     * Routes the user on after an ad flow: to a game page chosen by isLinkSecond when isPlayGame
     * is set, otherwise to Velsator_Start_Screen with the facebook extra set to the text "null".
     */
    fun nextActivity() {
        if (isPlayGame) {
            if (isLinkSecond) {
                RedirectToPage(this, GAME_PAGE_URL2)
            } else {
                RedirectToPage(this, GAME_PAGE_URL)
            }
        } else {
            startActivity(Intent(this, Velsator_Start_Screen::class.java).putExtra("facebook", "null"))
        }
    }

    /**
     * Runs on every back press. It asks builder for the ExitScreen network with a fixed 0 and
     * true, unlike loadings, which passes the shared count. A null result, or a name matching no
     * branch, shows nothing, so that back press has no visible effect. The Google, Facebook and
     * IronSource load paths show dialog from their close and failure callbacks, while
     * NO_DATA_FOUND shows it at once.
     */
    private fun loadingsExit() {
        val loadingsData =
                builder("ExitScreen", 0, true)

        if (loadingsData != null) {
            Log.e("WWWWWWWWWWWW", "XXXXXXXXXXXXX====> " + loadingsData[0])
            Log.e("WWWWWWWWWWWW", "XXXXXXXXXXXXX====> " + loadingsData[1])

            when (loadingsData[0]) {

                "Google" -> {
                    // A null id skips AdmobBackRequest, so nothing is shown for that press.
                    loadingsData[1]?.let { AdmobBackRequest(it) }
                }

                "Facebook" -> {

                    // The Facebook exit interstitial loads behind the spinner and is shown from
                    // onAdLoaded; closing it destroys the ad and then shows the exit dialog.
                    adsDialogProgress()
                    val fbIntertialAdRequest =
                            com.facebook.ads.InterstitialAd(this, loadingsData[1])
                    fbIntertialAdRequest.loadAd(
                            fbIntertialAdRequest.buildLoadAdConfig()
                                    .withAdListener(object : InterstitialAdListener {
                                        override fun onError(ad: Ad?, error: AdError?) {
                                            Log.e("----onError----", "fbIntertialAdRequest---->" + error?.errorMessage + " ")
                                            adprogress?.dismiss()
                                            // If Facebook fails, the fallback id from
                                            // getFailedOptionAds is tried through AdMob unless it
                                            // reports "NO_DATA_FOUND", which shows the exit dialog.
                                            if (getFailedOptionAds("ExitScreen") != "NO_DATA_FOUND") {
                                                AdmobBackRequest(getFailedOptionAds("ExitScreen"))
                                            } else {
                                                dialog.show()
                                            }

                                        }

                                        override fun onAdLoaded(ad: Ad?) {
                                            fbIntertialAdRequest.show()

                                        }

                                        override fun onAdClicked(ad: Ad?) {

                                        }

                                        override fun onInterstitialDisplayed(ad: Ad?) {

                                        }

                                        override fun onInterstitialDismissed(ad: Ad?) {
                                            adprogress?.dismiss()
                                            fbIntertialAdRequest.destroy()
                                            dialog.show()

                                        }

                                        override fun onLoggingImpression(ad: Ad?) {

                                        }

                                    }).build()
                    )
                }

                "NO_DATA_FOUND" -> {
                    dialog.show()
                }

                "Ironsrc" -> {
                    // startIronSourceInitTask runs before the interstitial is checked and loaded.
                    startIronSourceInitTask()
                    ironSourceLoadInterstitialExit()
                }

                "DEFAULT" -> {
                    // A second back press within two seconds exits the app
                    if (doubleBackToExitPressedOnce) {
                        // System.exit ends the process, so the lines below run only on a press
                        // that finds the latch false.
                        System.exit(0)
                    }
                    doubleBackToExitPressedOnce = true
                    Toast.makeText(this, "Please click BACK again to exit.", Toast.LENGTH_SHORT).show()
                    // For example, a press at 0 ms sets the latch and shows the toast; a press at
                    // 1500 ms finds it true and exits; a press at 2500 ms instead finds it cleared
                    // by this delayed reset and shows the toast again.
                    Handler().postDelayed({ doubleBackToExitPressedOnce = false }, 2000)
                }

                "CUSTOM" -> {
                    CustomAds()
                }


                else -> {
                }


            }

        }
    }

    /**
     * Exit-flow counterpart of ironSourceLoadInterstitial. On the load path the ready, failure and
     * close callbacks dismiss the spinner on the UI thread, checking that it exists and is
     * showing; failure and close then show the exit dialog instead of navigating. On the ready
     * path the ad is shown at once with no listener set here, so its callbacks go to whichever
     * InterstitialListener was registered before.
     */
    private fun ironSourceLoadInterstitialExit() {
        adsDialogProgress()
        Log.e("----ironsource-----", "XXXXXXXXXXXXXXX----> " + IronSource.isInterstitialReady())

        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial("DefaultInterestitial")
        } else if (IronSource.isInterstitialReady() == false) {
            IronSource.loadInterstitial()
            IronSource.setInterstitialListener(object : InterstitialListener {
                override fun onInterstitialAdReady() {
                    runOnUiThread(Runnable {
                        if (adprogress != null && adprogress!!.isShowing) {
                            adprogress!!.dismiss()
                        }
                    })
                    IronSource.showInterstitial("DefaultInterestitial")
                }

                override fun onInterstitialAdLoadFailed(error: IronSourceError?) {
                    runOnUiThread(Runnable {
                        if (adprogress != null && adprogress!!.isShowing) {
                            adprogress!!.dismiss()
                        }

                        dialog.show()
                    })
                }

                override fun onInterstitialAdOpened() {


                }

                override fun onInterstitialAdClosed() {
                    runOnUiThread(Runnable {
                        if (adprogress != null && adprogress!!.isShowing) {
                            adprogress!!.dismiss()
                        }

                        dialog.show()
                    })
                }

                override fun onInterstitialAdShowSucceeded() {


                }

                override fun onInterstitialAdShowFailed(error: IronSourceError?) {
                    Log.e("#######-----", "XXXXXXXXXX-----> " + error?.errorMessage)
                    runOnUiThread(Runnable {
                        if (adprogress != null && adprogress!!.isShowing) {
                            adprogress!!.dismiss()
                        }

                        dialog.show()
                    })

                }

                override fun onInterstitialAdClicked() {


                }

            })
        } else {
            Log.e("#######--IronSource---", "XXXXXXXXXX--else---> ")
        }


    }

    /**
     * Loads an AdMob interstitial for the exit flow into Admob_Back. It is shown once loaded, and
     * closing it, or a failed load, shows the exit dialog.
     */
    private fun AdmobBackRequest(adsId: String?) {
        adsDialogProgress()
        Admob_Back = InterstitialAd(this)
        Admob_Back.adUnitId = adsId
        val adRequest = AdRequest.Builder().build()
        Admob_Back.loadAd(adRequest)
        Admob_Back.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                // The spinner is dismissed before show, so onAdClosed only needs to show the exit
                // dialog.
                adprogress?.dismiss()
                Admob_Back.show()
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                super.onAdFailedToLoad(errorCode)
                // A failed load posts to the UI thread, then dismisses the spinner and shows the
                // exit dialog without a retry.
                runOnUiThread(Runnable {
                    adprogress?.dismiss()
                    dialog.show()
                })
            }

            override fun onAdClosed() {
                super.onAdClosed()
                dialog.show()
            }
        }
    }


    /**
     * Returning true consumes the back key, so the default back handling does not finish the
     * activity; each press instead starts loadingsExit again, including a fresh builder call.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                    loadingsExit()
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Shows an in-house ad on exit. The exit dialog appears after the ad closes or onFailed runs,
     * or at once without a network or an ads list.
     */
    protected fun CustomAds() {
        if (CustomUtility.isNetworkConnected(this)) {
            try {
                // The list comes from a fresh AdsInit and is shuffled in place before the request,
                // so pos in onLoaded indexes the shuffled order.
                val arrayListAds = AdsInit().mAdsList(this)
                if (arrayListAds != null) {
                    Collections.shuffle(arrayListAds)
                    AdsInit().AdsRequest(
                            this,
                            arrayListAds,
                            object : AdsLoaded {
                                override fun onLoaded(arrayList: ArrayList<String>?, pos: Int) {
                                    Log.e("--------> ", "Ads--Loaded-1->")
                                    if (arrayList != null) {
                                        // The ad data is read from arrayListAds at pos; the
                                        // callback's own arrayList is only checked for null, and
                                        // when it is null nothing is shown, not even the exit
                                        // dialog.
                                        val data: Category = arrayListAds!![pos]
                                        InterstitialCustomAds(
                                                this@Velsator_Smart_Home,
                                                object : OnAdClosed {
                                                    override fun onFinished() {
                                                        Log.e("---2-------> ", "XXXXXXXXXXXXX----> ")
                                                        dialog.show()
                                                    }
                                                },
                                                data
                                        )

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
                // An exception while loading is only printed, so in that case the exit dialog is
                // not shown either.
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            dialog.show()
        }
    }

    /**
     * Shows a full-screen in-house ad built from data. onCustomAdsFinished runs when the ad is
     * closed by the icon or cancelled, and runs at once when there is no network.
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
            // Back cancels the dialog and the cancel listener calls onFinished; the close icon
            // uses dismiss, which does not fire the cancel listener, so each of these two paths
            // calls onFinished once.
            CustomInterstial.setCancelable(true)
            CustomInterstial.findViewById<ImageView>(R.id.ads_close).setOnClickListener {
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

            val displayMetrics = DisplayMetrics()
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(
                    displayMetrics
            )

            CustomInterstial.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            ads_title.setText(data.app_name)
            ads_content.setText(data.app_content)
            // Both image addresses are CustomUtility.SS_Primary followed by the path stored in
            // data.
            val image_banner_url = CustomUtility.SS_Primary + data.app_banner
            val image_icon_url = CustomUtility.SS_Primary + data.app_image
            // GameZop and Qureka entries hide the icon card and label the button Play Now; any
            // other package keeps the icon visible and labels it Install.
            if (data.app_package == CustomUtility.GameZop) {

                card_icon.setVisibility(View.GONE)
                ads_btn.setText("Play Now")
            } else if (data.app_package == CustomUtility.Qureka) {

                card_icon.setVisibility(View.GONE)
                ads_btn.setText("Play Now")
            } else {
                card_icon.setVisibility(View.VISIBLE)
                ads_btn.setText("Install")
            }

            ads_btn.setBackground(
                    ContextCompat.getDrawable(
                            context,
                            R.drawable.btn_ad
                    )
            )
            // Images load only while the activity is not finishing. Glide is bound to
            // MyApp.myAppInstant rather than the activity, skips the memory cache and keeps all
            // results on disk; the !! throws if that instance is null.
            if (!isFinishing) {
                Glide.with(MyApp.myAppInstant!!)
                        .load(image_banner_url)
                        .apply(
                                RequestOptions()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .skipMemoryCache(true)
                        )
                        .into(ads_banner)
                Glide.with(MyApp.myAppInstant!!)
                        .load(image_icon_url)
                        .apply(
                                RequestOptions()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .skipMemoryCache(true)
                        )
                        .into(ads_icon)
            }

            // The layout, button, icon and banner share one routing: GameZop opens GAME_PAGE_URL,
            // Qureka opens GAME_PAGE_URL2, and any other package opens CustomUtility.PlayStoreUrl
            // followed by the package name. A tap leaves the dialog open and does not call
            // onCustomAdsFinished.
            CustomInterstial.findViewById<RelativeLayout>(R.id.Ad_Layout).setOnClickListener {
                if (data.app_package == CustomUtility.GameZop) {
                    RedirectToPage(this, GAME_PAGE_URL)
                } else if (data.app_package == CustomUtility.Qureka) {
                    RedirectToPage(this, GAME_PAGE_URL2)
                } else {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data =
                            Uri.parse(CustomUtility.PlayStoreUrl + data.app_package)
                    context.startActivity(intent)
                }

            }
            // Same routing as the layout tap above, so a change to one target needs the same
            // change in all four listeners.
            ads_btn.setOnClickListener {
                if (data.app_package == CustomUtility.GameZop) {
                    RedirectToPage(this, GAME_PAGE_URL)
                } else if (data.app_package == CustomUtility.Qureka) {
                    RedirectToPage(this, GAME_PAGE_URL2)
                } else {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data =
                            Uri.parse(CustomUtility.PlayStoreUrl + data.app_package)
                    context.startActivity(intent)
                }


            }

            // Icon taps follow the same three-way routing.
            ads_icon.setOnClickListener {
                if (data.app_package == CustomUtility.GameZop) {
                    RedirectToPage(this, GAME_PAGE_URL)
                } else if (data.app_package == CustomUtility.Qureka) {
                    RedirectToPage(this, GAME_PAGE_URL2)
                } else {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data =
                            Uri.parse(CustomUtility.PlayStoreUrl + data.app_package)
                    context.startActivity(intent)
                }

            }
            // Banner taps follow the same three-way routing.
            ads_banner.setOnClickListener {
                if (data.app_package == CustomUtility.GameZop) {
                    RedirectToPage(this, GAME_PAGE_URL)
                } else if (data.app_package == CustomUtility.Qureka) {
                    RedirectToPage(this, GAME_PAGE_URL2)
                } else {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data =
                            Uri.parse(CustomUtility.PlayStoreUrl + data.app_package)
                    context.startActivity(intent)
                }

            }
            CustomInterstial.show()
        } else {
            onCustomAdsFinished.onFinished()
        }
    }




}
