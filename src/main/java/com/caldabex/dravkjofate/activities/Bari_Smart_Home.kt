/*
 * Runs the app's full-screen home screen. On create it loads native and banner ad slots, wires the
 * start, rate, share and game buttons, starts looping icon animations and builds the exit dialog.
 * The back key is consumed and routed through loadingsExit, which asks builder for the
 * "ExitScreen" slot and plays a Facebook, AdMob, IronSource or in-house ad before the exit dialog.
 * loadings does the same for the "Full_Screen" slot, and nextActivity then picks the destination.
 * The flow relies on shared state: the exit dialog, the adprogress dialog that each ad callback
 * dismisses, the count passed to builder, and the isPlayGame and isLinkSecond flags that choose
 * between a game page and Bari_Start_Screen.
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
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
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

import com.caldabex.dravkjofate.Common.AdsInit
import com.caldabex.dravkjofate.Common.BounceInerplator
import com.caldabex.dravkjofate.Common.CustomUtility
import com.caldabex.dravkjofate.Common.OnAdClosed
import com.caldabex.dravkjofate.FramesModel.Category
import com.caldabex.dravkjofate.R.id
import com.caldabex.dravkjofate.appUtilityAds.AdsManagment.AdsUtility.builder
import com.caldabex.dravkjofate.appUtilityAds.AdsManagment.AdsUtility.builderFacebookId
import com.caldabex.dravkjofate.appUtilityAds.ExtraClasses.count
import com.caldabex.dravkjofate.appUtilityAds.ExtraClasses.getFailedOptionAds
import com.caldabex.dravkjofate.appUtilityAds.ExtraClasses.RootClass
import com.caldabex.dravkjofate.async.AdsLoaded
import com.caldabex.dravkjofate.notification.MyApp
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
 * Inherits from RootClass, which supplies GAME_PAGE_URL, GAME_PAGE_URL2, RedirectToPage,
 * adprogress, adsDialogProgress, the native and banner loaders, loadUnity, removeListener and
 * startIronSourceInitTask, plus the Unity callbacks overridden below.
 */
class Bari_Smart_Home : RootClass() {
    /**
     * The exit dialog. It is assigned once by ExitDialog during onCreate, and nearly every
     * back-key outcome ends with dialog.show(), so it must exist before the first back press.
     */
    lateinit var dialog: Dialog
    /**
     * Replaced by each InterstitialCustomAds call that finds a network. Only the listeners set up
     * inside that same call read it.
     */
    lateinit var CustomInterstial: Dialog
    var isFirstime = true
    /**
     * Reset to false at the start of each loadings call and set to true when a Facebook
     * interstitial reports an error.
     */
    var isFailedFacebook = false
    /**
     * When a game page is opened, true picks GAME_PAGE_URL2 and false picks GAME_PAGE_URL.
     */
    var isLinkSecond = false;
    /**
     * When true, nextActivity and the Facebook paths open a game page instead of starting
     * Bari_Start_Screen. The start button sets it back to false.
     */
    var isPlayGame = false
    var default_start = false
    /**
     * Armed by the DEFAULT exit branch and cleared 2000 ms later by a posted runnable.
     */
    private var doubleBackToExitPressedOnce =
        false
    /**
     * lateinit. Read only inside the listener that AdmobBackRequest attaches right after assigning
     * it, so it is always set by the time it is used.
     */
    lateinit var Admob_Back: InterstitialAd

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before setContentView, so the first layout pass already uses the full-screen window.
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_home_activity)

        val frameLayout = findViewById<LinearLayout>(id.adsContainers)
        val frameLayoutN = findViewById<NativeAdLayout>(id.native_ad_container)
        val admobTemplate = findViewById<TemplateView>(id.admob_template)


        // All three containers are handed over, and the choice of which one to fill is left to
        // getAdsLoadingsNative.
        getAdsLoadingsNative(frameLayout, frameLayoutN, admobTemplate)

        // The banner load runs 1000 ms after onCreate on a Handler tied to the main looper, which
        // puts it after the native request in time.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                // This local shadows the frameLayout above and points at the bottom_ad container.
                val frameLayout = findViewById<LinearLayout>(id.bottom_ad)
                getAdsLoadingsBanner(frameLayout)
            }
        }, 1000)


        findViewById<RelativeLayout>(id.btn_start).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Clearing isPlayGame keeps any later nextActivity call on the Bari_Start_Screen
                // path. The literal string "null" is the same no-id marker that nextActivity
                // sends.
                isPlayGame = false
                startActivity(
                    Intent(this@Bari_Smart_Home, Bari_Start_Screen::class.java)
                        .putExtra("facebook", "null")
                )
            }
        })

        findViewById<RelativeLayout>(id.btn_rate).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Opens the store listing through ACTION_VIEW. A missing handler or any other
                // exception is only printed, so the tap then does nothing visible.
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri
                                .parse("https://play.google.com/store/apps/details?id=com.caldabex.dravkjofate")
                        )
                    )
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })

        findViewById<RelativeLayout>(id.btn_share).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Sends plain text through ACTION_SEND straight to startActivity, with no chooser
                // and no try block.
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "Hey check out my app at: \n https://play.google.com/store/apps/details?id=com.caldabex.dravkjofate"
                )
                shareIntent.type = "text/plain"
                startActivity(shareIntent)
            }
        })

        // Bounce animation for the game icons
        val aniBounce =
            AnimationUtils.loadAnimation(
                this,
                R.anim.bounce
            )
        // Each animation gets its own BounceInerplator instance, even though both are built with
        // the same arguments.
        val interpolator: Interpolator =
            BounceInerplator(0.2, 20.0)
        // aniBounce plays on icon_game2 and clockwise_rotation on icon_game1, each with its own
        // bounce interpolator.
        aniBounce.setInterpolator(interpolator)

        val clockwise_rotation =
            AnimationUtils.loadAnimation(
                this,
                R.anim.anim2
            )
        val bounceRight: Interpolator =
            BounceInerplator(0.2, 20.0)
        clockwise_rotation.setInterpolator(bounceRight)

        val imageView = findViewById<AppCompatImageView>(id.icon_game2)
        imageView.startAnimation(aniBounce)

        val imageView2 = findViewById<AppCompatImageView>(id.icon_game1)
        imageView2.startAnimation(clockwise_rotation)

        //anim code
        val clockwiseRotation =
            AnimationUtils.loadAnimation(
                this,
                R.anim.rotetclockwise
            )
        val anticlockwiseRotation =
            AnimationUtils.loadAnimation(
                this,
                R.anim.rotetanticlockwise
            )
        val imageView3 = findViewById<AppCompatImageView>(id.icon_game_new)
        imageView3.startAnimation(clockwiseRotation)
        // The listener is attached after startAnimation, but onAnimationEnd is only delivered once
        // the animation finishes, so the chain still starts.
        clockwiseRotation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                findViewById<AppCompatImageView>(id.icon_game_new).startAnimation(
                    anticlockwiseRotation
                )
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })

        anticlockwiseRotation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                findViewById<AppCompatImageView>(id.icon_game_new).startAnimation(
                    clockwiseRotation
                )
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        // An empty GAME_PAGE_URL hides btn_game1. For example, GAME_PAGE_URL = "" has length 0, so
        // the button becomes GONE.
        if (GAME_PAGE_URL.length == 0) {
            findViewById<RelativeLayout>(id.btn_game1).setVisibility(View.GONE)
        } else {
            findViewById<RelativeLayout>(id.btn_game1).setVisibility(View.VISIBLE)
        }
        // GAME_PAGE_URL2 controls two buttons at once, btn_game2 and btn_game_new, so both are
        // shown or both are hidden.
        if (GAME_PAGE_URL2.length == 0) {
            findViewById<RelativeLayout>(id.btn_game2).setVisibility(View.GONE)
            findViewById<RelativeLayout>(id.btn_game_new).setVisibility(View.GONE)
        } else {
            findViewById<RelativeLayout>(id.btn_game2).setVisibility(View.VISIBLE)
            findViewById<RelativeLayout>(id.btn_game_new).setVisibility(View.VISIBLE)
        }
        findViewById<RelativeLayout>(id.btn_game1).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                RedirectToPage(this@Bari_Smart_Home, GAME_PAGE_URL)
            }
        })
        findViewById<RelativeLayout>(id.btn_game2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                RedirectToPage(this@Bari_Smart_Home, GAME_PAGE_URL2)
            }
        })
        // Opens the same page as btn_game2. The two buttons differ only in layout and animation.
        findViewById<RelativeLayout>(id.btn_game_new).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                RedirectToPage(this@Bari_Smart_Home, GAME_PAGE_URL2)
            }
        })
        // Builds the exit dialog up front. Back-key paths call dialog.show(), and the lateinit
        // property would throw if they ran before this.
        ExitDialog()
    }

    /**
     * Only delegates to the superclass and adds no behavior.
     */
    override fun onResume() {
        super.onResume()
    }

    /**
     * Asks builder for the "Full_Screen" slot with the current count. Element 0 names the network
     * and element 1 carries the unit id. DEFAULT and every ad network except Unity set count back
     * to 1. NO_DATA_FOUND increments it, so count 1 becomes 2 for the next call. A null result
     * goes straight to nextActivity. A network name with no branch, or a null element 0, does
     * nothing at all.
     */
    private fun loadings(isShow: Boolean) {
        val getValued =
            builder("Full_Screen", count, isShow)
        // Both flags are reset before the network is chosen, so isFailedFacebook only reflects the
        // Facebook request started by this call.
        isFailedFacebook = false
        isFirstime = false
        if (getValued != null) {
            Log.e("9999999 ", "99999999999999999999 " + getValued.get(0))
            if (getValued.get(0) != null) {
                when (getValued.get(0)) {
                    "DEFAULT" -> {
                        count = 1
                        nextActivity()
                    }
                    "Unity" -> {
                        loadUnity()
                    }
                    "Facebook" -> {
                        count = 1
                        // With isPlayGame set, the game page is opened first and the Facebook
                        // interstitial is loaded afterwards. Otherwise no ad is loaded here: the
                        // unit id travels to Bari_Start_Screen as the "facebook" extra.
                        if (isPlayGame) {
                            if (isLinkSecond) RedirectToPage(
                                this@Bari_Smart_Home,
                                GAME_PAGE_URL2
                            ) else RedirectToPage(this@Bari_Smart_Home, GAME_PAGE_URL)
                            adsDialogProgress()
                            val fbIntertialAdRequest =
                                com.facebook.ads.InterstitialAd(
                                    this@Bari_Smart_Home,
                                    getValued.get(1)
                                )
                            fbIntertialAdRequest.loadAd(
                                fbIntertialAdRequest.buildLoadAdConfig().withAdListener(object :
                                    InterstitialAdListener {
                                    override fun onInterstitialDisplayed(ad: Ad?) {}
                                    override fun onInterstitialDismissed(ad: Ad?) {
                                        // Dismissal only cleans up the progress dialog and the ad
                                        // object. No navigation follows, because the redirect
                                        // already happened before the load.
                                        if (adprogress != null) {
                                            adprogress!!.dismiss()
                                        }
                                        fbIntertialAdRequest.destroy()
                                    }

                                    override fun onError(ad: Ad?, adError: AdError?) {
                                        Log.e(
                                            "----onError----",
                                            "fbIntertialAdRequest---->" + adError?.errorMessage + " "
                                        )
                                        if (adprogress != null) {
                                            adprogress!!.dismiss()
                                        }
                                        // On error the progress dialog is closed and the flag is
                                        // raised. There is no further navigation or fallback on
                                        // this path.
                                        isFailedFacebook = true
                                    }

                                    override fun onAdLoaded(ad: Ad?) {
                                        // The ad is shown as soon as it loads, with no extra
                                        // readiness check.
                                        fbIntertialAdRequest.show()
                                    }

                                    override fun onAdClicked(ad: Ad?) {}
                                    override fun onLoggingImpression(ad: Ad?) {}
                                }).build()
                            )
                        } else {
                            startActivity(
                                Intent(this@Bari_Smart_Home, Bari_Start_Screen::class.java)
                                    .putExtra("facebook", getValued.get(1))
                            )
                        }
                    }
                    "NO_DATA_FOUND" -> {
                        // Example: count 3 with NO_DATA_FOUND becomes 4, and navigation goes on
                        // without an ad.
                        count = count + 1
                        nextActivity()
                    }
                    "Ironsrc" -> {
                        count = 1
                        ironSourceLoadInterstitial()
                    }
                    "Google" -> {
                        count = 1
                        // A null unit id skips the let block, so nothing happens after count is
                        // reset.
                        getValued.get(1)?.let { google(it) }
                    }
                }
            }
        } else {
            nextActivity()
        }
    }

    /**
     * Chooses the destination after an ad finishes or is skipped. With isPlayGame true,
     * isLinkSecond selects GAME_PAGE_URL2 or GAME_PAGE_URL. Otherwise Bari_Start_Screen starts
     * with the "null" marker.
     */
    fun nextActivity() {
        if (isPlayGame) {
            if (isLinkSecond) RedirectToPage(this@Bari_Smart_Home, GAME_PAGE_URL2) else RedirectToPage(
                this@Bari_Smart_Home,
                GAME_PAGE_URL
            )
        } else {
            startActivity(
                Intent(this@Bari_Smart_Home, Bari_Start_Screen::class.java)
                    .putExtra("facebook", "null")
            )
        }
    }

    /**
     * Shows the progress dialog, then loads an AdMob interstitial for the given unit id and shows
     * it as soon as it loads. Closing the ad dismisses progress and calls nextActivity. A failed
     * load falls back to the Facebook id for "Full_Screen".
     */
    fun google(id: String) {
        adsDialogProgress()
        val interstitialAds = InterstitialAd(this@Bari_Smart_Home)
        interstitialAds.adUnitId = id
        val adRequest = AdRequest.Builder().build()
        interstitialAds.loadAd(adRequest)
        interstitialAds.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                interstitialAds.show()
            }

            override fun onAdFailedToLoad(i: Int) {
                super.onAdFailedToLoad(i)
                if (adprogress != null) {
                    adprogress!!.dismiss()
                }
                // When builderFacebookId returns null, addSMGFBID becomes the string "null". That
                // is the same no-id marker Bari_Start_Screen receives from nextActivity.
                val getValued =
                    builderFacebookId("Full_Screen")
                val addSMGFBID =
                    if (getValued != null) getValued.get(1) else "null"
                // Repeats the Facebook branch of loadings, but with the fallback id: redirect
                // first, then load and show.
                if (isPlayGame) {
                    if (isLinkSecond) RedirectToPage(
                        this@Bari_Smart_Home,
                        GAME_PAGE_URL2
                    ) else RedirectToPage(this@Bari_Smart_Home, GAME_PAGE_URL)
                    // A new progress dialog is requested here, after the one from the top of
                    // google() was dismissed a few lines up.
                    adsDialogProgress()
                    val fbIntertialAdRequest =
                        com.facebook.ads.InterstitialAd(
                            this@Bari_Smart_Home,
                            addSMGFBID
                        )
                    fbIntertialAdRequest.loadAd(
                        fbIntertialAdRequest.buildLoadAdConfig().withAdListener(object :
                            InterstitialAdListener {
                            override fun onInterstitialDisplayed(ad: Ad?) {}
                            override fun onInterstitialDismissed(ad: Ad?) {
                                if (adprogress != null) {
                                    adprogress!!.dismiss()
                                }
                                fbIntertialAdRequest.destroy()
                            }

                            override fun onError(ad: Ad?, adError: AdError?) {
                                Log.e(
                                    "----onError----",
                                    "fbIntertialAdRequest---->" + adError?.errorMessage + " "
                                )
                                if (adprogress != null) {
                                    adprogress!!.dismiss()
                                }
                                isFailedFacebook = true
                            }

                            override fun onAdLoaded(ad: Ad?) {
                                fbIntertialAdRequest.show()
                            }

                            override fun onAdClicked(ad: Ad?) {}
                            override fun onLoggingImpression(ad: Ad?) {}
                        }).build()
                    )
                } else {
                    startActivity(
                        Intent(this@Bari_Smart_Home, Bari_Start_Screen::class.java)
                            .putExtra("facebook", addSMGFBID)
                    )
                }
            }

            // Runs once the user closes a shown AdMob ad. It is the only path in google() that
            // calls nextActivity.
            override fun onAdClosed() {
                super.onAdClosed()
                if (adprogress != null) {
                    adprogress!!.dismiss()
                }
                nextActivity()
            }
        }
    }

    /**
     * Shows the progress dialog. If no IronSource interstitial is ready, it starts a load and
     * registers a listener that shows the ad under placement "DefaultInterestitial" once it is
     * ready. Load failure, show failure and close all dismiss progress and call nextActivity.
     * IronSource keeps a single interstitial listener, so this registration replaces the exit
     * listener from ironSourceLoadInterstitialExit, and whichever of the two was set last handles
     * later callbacks.
     */
    private fun ironSourceLoadInterstitial() {
        adsDialogProgress()
        Log.e(
            "----ironsource-----",
            "XXXXXXXXXXXXXXX----> " + IronSource.isInterstitialReady()
        )
        if (!IronSource.isInterstitialReady()) {
            IronSource.loadInterstitial()
            IronSource.setInterstitialListener(object : InterstitialListener {
                /**
                 * Invoked when Interstitial Ad is ready to be shown after load function was called.
                 */
                override fun onInterstitialAdReady() {
                    IronSource.showInterstitial("DefaultInterestitial")
                }

                /**
                 * invoked when there is no Interstitial Ad available after calling load function.
                 */
                override fun onInterstitialAdLoadFailed(error: IronSourceError?) {
                    // The load-failed and show-failed callbacks move to the UI thread before
                    // touching the dialog and starting an activity. The closed callback does its
                    // work directly.
                    runOnUiThread(Runnable {
                        if (adprogress != null) {
                            adprogress!!.dismiss()
                        }
                        nextActivity()
                    })
                }

                /**
                 * Invoked when the Interstitial Ad Unit has opened.
                 */
                override fun onInterstitialAdOpened() {}

                /**
                 * Invoked when the interstitial ad closed and the user goes back to the application screen.
                 */
                override fun onInterstitialAdClosed() {
                    if (adprogress != null) {
                        adprogress!!.dismiss()
                    }
                    nextActivity()
                }

                /**
                 * Invoked when the ad failed to show.
                 * @param error - An object which represents the reason of showInterstitial failure.
                 */
                override fun onInterstitialAdShowFailed(error: IronSourceError?) {
                    runOnUiThread(Runnable {
                        if (adprogress != null) {
                            adprogress!!.dismiss()
                        }
                        nextActivity()
                    })
                }

                /*
                Invoked when end user clicked on the interstitial ad.
             */
                override fun onInterstitialAdClicked() {}

                override fun onInterstitialAdShowSucceeded() {}
            })
        } else {
            Log.e("----ironsource---else--", "XXXXXXXXXXXXXXX----> ")
            IronSource.showInterstitial("DefaultInterestitial")
        }
    }

    /**
     * Ready and start are ignored. Finish and error only call removeListener, so neither one moves
     * to another screen.
     */
    override fun onUnityAdsReady(s: String) {}
    override fun onUnityAdsFinish(s: String, finishState: UnityAds.FinishState) {
        removeListener()
    }

    override fun onUnityAdsError(unityAdsError: UnityAds.UnityAdsError, message: String) {
        removeListener()
        Log.e("onUnityAdsError", "******************************* $message")
    }

    override fun onUnityAdsStart(s: String) {}
    /**
     * Builds the exit dialog as a full-screen dialog that neither the back key nor an outside
     * touch can close. Only its two buttons end it: "yes" ends the process with System.exit(0),
     * and "no" just dismisses. Its native ad slots are filled 6000 ms after construction, using
     * the same loader as the home screen.
     */
    private fun ExitDialog() {
        dialog = Dialog(this)
        dialog.setContentView(R.layout.dilog_exit)
        dialog.window?.setBackgroundDrawableResource(R.color.dialogbg)
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)


        val frameLayout = dialog.findViewById<LinearLayout>(id.dialog_ad_container)
        val frameLayoutN =
            dialog.findViewById<NativeAdLayout>(id.dialog_native_ad_container)
        val admobTemplate = dialog.findViewById<TemplateView>(id.dialog_admob_template)

        // Because of the 6000 ms delay, a dialog opened sooner after onCreate shows its ad
        // containers before the native load has been started.
        Handler().postDelayed(
            Runnable { getAdsLoadingsNative(frameLayout, frameLayoutN, admobTemplate) },
            6000
        )
        dialog.findViewById<AppCompatButton>(id.btn_yes)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    dialog.dismiss()
                    // Ends the whole process immediately rather than finishing this activity.
                    System.exit(0)
                }
            })
        dialog.findViewById<AppCompatButton>(id.btn_no).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                dialog.dismiss()
            }
        })
        val displaymetrics = DisplayMetrics()
        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(displaymetrics)
        // Makes the dialog window fill the screen in both directions, on top of the fullscreen
        // flag added above.
        dialog.getWindow()?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Replaces Admob_Back on every call. A closed ad and a failed load both show the exit dialog.
     */
    private fun AdmobBackRequest(addSMG: String?) {
        adsDialogProgress()
        Admob_Back = InterstitialAd(this@Bari_Smart_Home)
        Admob_Back.setAdUnitId(addSMG)
        val adRequest = AdRequest.Builder().build()
        Admob_Back.loadAd(adRequest)
        Admob_Back.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                // The progress dialog is dismissed before show, so it does not stay on top of the
                // interstitial.
                if (adprogress != null) {
                    adprogress!!.dismiss()
                }
                Admob_Back.show()
            }

            override fun onAdClosed() {
                super.onAdClosed()
                dialog.show()
            }

            override fun onAdFailedToLoad(i: Int) {
                super.onAdFailedToLoad(i)
                // The failure path posts its work to the UI thread, and the dialog is shown there
                // after progress is dismissed.
                runOnUiThread(Runnable {
                    if (adprogress != null) {
                        adprogress!!.dismiss()
                    }
                    dialog.show()
                })
            }
        })
    }

    /**
     * The back key always returns true, so the activity is never finished by the default back
     * handling. Leaving happens only through loadingsExit's outcomes. All other keys go to the
     * superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            loadingsExit()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Asks builder for the "ExitScreen" slot. Element 0 names the network and element 1 carries
     * the unit id. A network with no branch here shows the exit dialog, and a child with no
     * network name comes back as NO_DATA_FOUND, which shows it too.
     */
    private fun loadingsExit() {
        // The count here is fixed at 0, whereas loadings passes the running count for
        // "Full_Screen". If the result or its element 0 is null, the back press has no effect at
        // all.
        val getValued =
            builder("ExitScreen", 0, true)
        if (getValued != null) {
            Log.e(
                "WWWWWWWWWWWW",
                "XXXXXXXXXXXXX====> " + getValued.get(0)
            )
            Log.e(
                "WWWWWWWWWWWW",
                "XXXXXXXXXXXXX====> " + getValued.get(1)
            )
            if (getValued.get(0) != null) {
                when (getValued.get(0)) {
                    "DEFAULT" -> {
                        // Worked timing: a press at 0 ms arms the flag and shows the toast, and a
                        // press at 1500 ms exits. A press at 2500 ms finds the flag already
                        // cleared, so it arms the flag again instead of exiting. This branch never
                        // uses the exit dialog.
                        if (doubleBackToExitPressedOnce) {
                            System.exit(0)
                            return
                        }
                        // Second back press within two seconds exits the app
                        doubleBackToExitPressedOnce = true
                        Toast.makeText(this, "Please click BACK again to exit.", Toast.LENGTH_SHORT).show()
                        Handler().postDelayed(Runnable { doubleBackToExitPressedOnce = false }, 2000)
                    }
                    "Ironsrc" -> {
                        // The IronSource init task is started before the exit interstitial is
                        // requested, on every back press that picks this network.
                        startIronSourceInitTask()
                        ironSourceLoadInterstitialExit()
                    }
                    "CUSTOM" -> CustomAds()
                    "NO_DATA_FOUND" -> dialog.show()
                    "Google" -> getValued.get(1)?.let { AdmobBackRequest(it) }
                    "Facebook" -> {
                        // Shows the progress dialog and loads a Facebook interstitial for element
                        // 1, showing it on load. Dismissal destroys the ad and opens the exit
                        // dialog. Errors go to the fallback below.
                        adsDialogProgress()
                        val fbIntertialAdRequest =
                            com.facebook.ads.InterstitialAd(
                                this@Bari_Smart_Home,
                                getValued.get(1)
                            )
                        fbIntertialAdRequest.loadAd(
                            fbIntertialAdRequest.buildLoadAdConfig().withAdListener(object :
                                InterstitialAdListener {
                                override fun onInterstitialDisplayed(ad: Ad?) {}
                                override fun onInterstitialDismissed(ad: Ad?) {
                                    if (adprogress != null) {
                                        adprogress!!.dismiss()
                                    }
                                    fbIntertialAdRequest.destroy()
                                    dialog.show()
                                }

                                override fun onError(ad: Ad?, adError: AdError?) {
                                    Log.e(
                                        "----onError----",
                                        "fbIntertialAdRequest---->" + adError?.errorMessage + " "
                                    )
                                    if (adprogress != null) {
                                        adprogress!!.dismiss()
                                    }
                                    // Fallback on Facebook failure. The exit-screen failed option
                                    // is used as an AdMob unit id unless it is the "NO_DATA_FOUND"
                                    // marker, in which case the exit dialog shows.
                                    if (getFailedOptionAds("ExitScreen") != "NO_DATA_FOUND") {
                                        AdmobBackRequest(getFailedOptionAds("ExitScreen"))
                                    } else {
                                        dialog.show()
                                    }
                                }

                                override fun onAdLoaded(ad: Ad?) {
                                    fbIntertialAdRequest.show()
                                }

                                override fun onAdClicked(ad: Ad?) {}
                                override fun onLoggingImpression(ad: Ad?) {}
                            }).build()
                        )
                    }
                    else -> dialog.show()
                }
            }
        }
    }

    /**
     * Exit version of the IronSource flow: every listener outcome ends with the exit dialog on the
     * UI thread, instead of nextActivity. When an ad is already ready, it is shown without
     * registering a listener. Closing it is then handled by whichever listener IronSource holds,
     * which may be the one from ironSourceLoadInterstitial that calls nextActivity.
     */
    private fun ironSourceLoadInterstitialExit() {
        adsDialogProgress()
        Log.e(
            "----ironsource-----",
            "XXXXXXXXXXXXXXX----> " + IronSource.isInterstitialReady()
        )
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial("DefaultInterestitial")
        } else if (!IronSource.isInterstitialReady()) {
            IronSource.loadInterstitial()
            IronSource.setInterstitialListener(object : InterstitialListener {
                /**
                 * Invoked when Interstitial Ad is ready to be shown after load function was called.
                 */
                override fun onInterstitialAdReady() {
                    runOnUiThread(Runnable {
                        // The isShowing check means dismiss is only called when the progress
                        // dialog is actually visible.
                        if (adprogress != null && adprogress!!.isShowing()) {
                            adprogress!!.dismiss()
                        }
                    })
                    // This call sits outside the runOnUiThread block, so it runs on the callback's
                    // own thread right after the dismissal is posted.
                    IronSource.showInterstitial("DefaultInterestitial")
                }

                /**
                 * invoked when there is no Interstitial Ad available after calling load function.
                 */
                override fun onInterstitialAdLoadFailed(error: IronSourceError?) {
                    runOnUiThread(Runnable {

                        if (adprogress != null && adprogress!!.isShowing()) {
                            adprogress!!.dismiss()
                        }
                        // A failed load still ends at the exit dialog, so the back press is never
                        // lost.
                        dialog.show()
                    })
                }

                /**
                 * Invoked when the Interstitial Ad Unit has opened.
                 */
                override fun onInterstitialAdOpened() {}

                /**
                 * Invoked when the interstitial ad closed and the user goes back to the application screen.
                 */
                override fun onInterstitialAdClosed() {
                    runOnUiThread(Runnable {
                        if (adprogress != null && adprogress!!.isShowing()) {
                            adprogress!!.dismiss()
                        }
                        dialog.show()
                    })
                }

                /**
                 * Invoked when the ad failed to show.
                 * @param ironSourceError - An object which represents the reason of showInterstitial failure.
                 */
                override fun onInterstitialAdShowFailed(ironSourceError: IronSourceError?) {
                    Log.e(
                        "#######-----",
                        "XXXXXXXXXX-----> " + ironSourceError?.errorMessage
                    )
                    runOnUiThread(Runnable {
                        if (adprogress != null && adprogress!!.isShowing()) {
                            adprogress!!.dismiss()
                        }

                        dialog.show()
                    })
                }

                /*
                Invoked when end user clicked on the interstitial ad.
             */
                override fun onInterstitialAdClicked() {}

                override fun onInterstitialAdShowSucceeded() {}
            })
        } else {
            Log.e(
                "#######--IronSource---",
                "XXXXXXXXXX--else---> "
            )
        }
    }

    //---------------------------Custom Ads work start----------------------
    protected fun CustomAds() {
        if (CustomUtility.isNetworkConnected(this)) {
            try {
                // Two separate AdsInit instances are created: one here for the list and one below
                // for the request.
                val arrayList = AdsInit().mAdsList(this)
                if (arrayList != null) {
                    // The list is shuffled in place before the request, so pos indexes the
                    // shuffled order, and arrayList[pos] is the same entry AdsRequest reported.
                    Collections.shuffle(arrayList)
                    AdsInit().AdsRequest(this, arrayList, object : AdsLoaded {
                        override fun onLoaded(mAdBtnText: ArrayList<String>?, pos: Int) {
                            Log.e("--------> ", "Ads--Loaded-1->")
                            // With null button text nothing is shown, and the exit dialog does not
                            // open on this path.
                            if (mAdBtnText != null) {
                                val data = arrayList[pos]
                                InterstitialCustomAds(
                                    this@Bari_Smart_Home,
                                    object : OnAdClosed {
                                        override fun onFinished() {
                                            Log.e(
                                                "---2-------> ",
                                                "XXXXXXXXXXXXX----> "
                                            )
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
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            dialog.show()
        }
    }

    /**
     * Offline, it calls onFinished at once. Otherwise it fills a full-screen dialog from the
     * Category entry: title, content, banner and icon. For the GameZop and Qureka package
     * constants, the icon card is hidden and the button reads "Play Now". Every other package
     * shows the icon card and "Install".
     */
    fun InterstitialCustomAds(context: Context, onCustomAdsFinished: OnAdClosed, data: Category) {
        if (CustomUtility.isNetworkConnected(context)) {
            CustomInterstial = Dialog(context)
            CustomInterstial.setContentView(R.layout.dialog_custom_ads)
            CustomInterstial.window?.setBackgroundDrawableResource(R.color.dialogbg)
            CustomInterstial.setCanceledOnTouchOutside(false)
            // Back cancels the dialog and an outside touch does not. Cancelling fires the cancel
            // listener below, while the close icon uses dismiss(), which does not fire it. Either
            // way, onFinished runs once per close.
            CustomInterstial.setCancelable(true)
            val adsClose =
                CustomInterstial.findViewById<ImageView>(id.ads_close)
            adsClose.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    CustomInterstial.dismiss()
                    onCustomAdsFinished.onFinished()
                }
            })
            val button = CustomInterstial.findViewById<AppCompatButton>(R.id.ads_btn)
            // The lambda parameter named dialog shadows the exit-dialog property and is not used.
            CustomInterstial.setOnCancelListener { dialog -> onCustomAdsFinished.onFinished() }
            val banner =
                CustomInterstial.findViewById<ImageView>(R.id.ads_banner)
            val icon = CustomInterstial.findViewById<ImageView>(R.id.ads_icon)
            val cardIcon = CustomInterstial.findViewById<CardView>(R.id.card_icon)
            val adsTitle = CustomInterstial.findViewById<AppCompatTextView>(R.id.ads_title)
            val adsContent =
                CustomInterstial.findViewById<AppCompatTextView>(R.id.ads_content)
            val displaymetrics = DisplayMetrics()
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(displaymetrics)
            CustomInterstial.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            adsTitle.setText(data.app_name)
            adsContent.setText(data.app_content)
            // A plain concatenation with no separator added, so app_banner must continue
            // SS_Primary's path exactly as stored. The icon URL below is built the same way.
            val bannerUrl = CustomUtility.SS_Primary + data.app_banner
            if (data.app_package == CustomUtility.GameZop) {
                cardIcon.visibility = View.GONE
                button.text = "Play Now"
            } else if (data.app_package == CustomUtility.Qureka) {
                cardIcon.visibility = View.GONE
                button.text = "Play Now"
            } else {
                cardIcon.visibility = View.VISIBLE
                button.text = "Install"
            }
            button.background = ContextCompat.getDrawable(context, R.drawable.btn_ad)
            // Images load only while the activity is not finishing. Glide is bound to
            // MyApp.myAppInstant rather than this activity, with disk caching for all data and the
            // memory cache skipped, so each display reads from disk or the network.
            if (!isFinishing) {
                Glide.with(MyApp.myAppInstant).load(bannerUrl).apply(
                    RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)
                ).into(banner)
                Glide.with(MyApp.myAppInstant)
                    .load(CustomUtility.SS_Primary + data.app_image).apply(
                        RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .skipMemoryCache(true)
                    )
                    .into(icon)
            }
            // The layout, the button, the icon and the banner all repeat the same routing: GameZop
            // goes to GAME_PAGE_URL, Qureka goes to GAME_PAGE_URL2, and any other package opens
            // CustomUtility.PlayStoreUrl followed by the package name. A change to the routing
            // must be made in all four listeners.
            CustomInterstial.findViewById<RelativeLayout>(id.Ad_Layout)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        if (data.app_package == CustomUtility.GameZop) {
                            RedirectToPage(this@Bari_Smart_Home, GAME_PAGE_URL)
                        } else if (data.app_package == CustomUtility.Qureka) {
                            RedirectToPage(this@Bari_Smart_Home, GAME_PAGE_URL2)
                        } else {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data =
                                Uri.parse(CustomUtility.PlayStoreUrl + data.app_package)
                            // The store intent starts from the context parameter, while the game
                            // pages always go through this activity via RedirectToPage.
                            context.startActivity(intent)
                        }
                    }
                })
            button.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (data.app_package == CustomUtility.GameZop) {
                        RedirectToPage(this@Bari_Smart_Home, GAME_PAGE_URL)
                    } else if (data.app_package == CustomUtility.Qureka) {
                        RedirectToPage(this@Bari_Smart_Home, GAME_PAGE_URL2)
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data =
                            Uri.parse(CustomUtility.PlayStoreUrl + data.app_package)
                        context.startActivity(intent)
                    }
                }
            })
            icon.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (data.app_package == CustomUtility.GameZop) {
                        RedirectToPage(this@Bari_Smart_Home, GAME_PAGE_URL)
                    } else if (data.app_package == CustomUtility.Qureka) {
                        RedirectToPage(this@Bari_Smart_Home, GAME_PAGE_URL2)
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data =
                            Uri.parse(CustomUtility.PlayStoreUrl + data.app_package)
                        context.startActivity(intent)
                    }
                }
            })
            banner.setOnClickListener(View.OnClickListener {
                if (data.app_package == CustomUtility.GameZop) {
                    RedirectToPage(this@Bari_Smart_Home, GAME_PAGE_URL)
                } else if (data.app_package == CustomUtility.Qureka) {
                    RedirectToPage(this@Bari_Smart_Home, GAME_PAGE_URL2)
                } else {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data =
                        Uri.parse(CustomUtility.PlayStoreUrl + data.app_package)
                    context.startActivity(intent)
                }
            })
            // Shown only after every view and listener is set up. The exit dialog waits until
            // onFinished runs from the close icon or a cancel.
            CustomInterstial.show()
        } else {
            // Without a connection, the callback runs at once and nothing is displayed.
            onCustomAdsFinished.onFinished()
        }
    }
    //---------------------------Custom Ads Work End----------------------
}
