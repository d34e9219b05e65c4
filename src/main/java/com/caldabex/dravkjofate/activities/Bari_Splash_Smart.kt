/*
 * Shows a splash screen that tries to display one full-screen ad before it opens Bari_Smart_Home.
 * onCreate reads cached setup rows from Realm. With no stored live-ads response, it starts polling
 * at once and picks an ad source only after a version response arrives; otherwise it picks from
 * cached values after 100 ms. loadings asks builder which network serves "Splsh_ad" and starts a
 * Google interstitial, a Unity placement or in-house custom ads, and a Google or Unity failure
 * falls back to custom ads. The runnable shows whichever ad is ready or gives up after
 * countShowTime ticks, and each path ends in startNextActivity.
 */
package com.caldabex.dravkjofate.activities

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
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.caldabex.dravkjofate.Common.AdsInit
import com.caldabex.dravkjofate.Common.CustomUtility
import com.caldabex.dravkjofate.Common.OnAdClosed
import com.caldabex.dravkjofate.FramesModel.Category
import com.caldabex.dravkjofate.appUtilityAds.AdsManagment.AdsUtility.builder
import com.caldabex.dravkjofate.appUtilityAds.AdsManagment.AdsUtility.getPlacementID
import com.caldabex.dravkjofate.appUtilityAds.DBControllers.getTableSetUp
import com.caldabex.dravkjofate.appUtilityAds.ExtraClasses.DEFAULT_IRON_SOURCE_KEY
import com.caldabex.dravkjofate.appUtilityAds.ExtraClasses.ROW_ID_GAME
import com.caldabex.dravkjofate.appUtilityAds.ExtraClasses.ROW_ID_GAME_2
import com.caldabex.dravkjofate.appUtilityAds.ExtraClasses.ROW_ID_LIVE_ADS_RESPONSE
import com.caldabex.dravkjofate.appUtilityAds.ExtraClasses.ROW_ID_UNITY
import com.caldabex.dravkjofate.appUtilityAds.ExtraClasses.RootClass
import com.caldabex.dravkjofate.async.AdsLoaded
import com.caldabex.dravkjofate.async.GetCustomAdsData
import com.caldabex.dravkjofate.async.GetVersion
import com.caldabex.dravkjofate.async.GetVersionJob
import com.caldabex.dravkjofate.async.getVersionCommonMethods
import com.elsalor.nvibanvo.database.DatabaseRoyal
import com.caldabex.dravkjofate.notification.MyApp
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.velsator.kaykro.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.unity3d.ads.UnityAds

import io.realm.Realm

import java.util.Collections

class Bari_Splash_Smart : RootClass() {
    /**
     * Tick limit for the runnable: 40 on the first-run path and 32 on the cached path, so about 10
     * s or 8 s of waiting at 250 ms per tick.
     */
    var countShowTime = 0
    /**
     * Set only once InterstitialCustomAds has built the dialog; at timeout the runnable shows that
     * dialog instead of leaving.
     */
    var isCustomAds = false
    /**
     * True once mAdsList returned a non-empty list, which stops the runnable from calling
     * CustomAds again.
     */
    var isCustomAdsDataAvailable = false
    /**
     * Set when custom ads are the chosen or fallback source; while 59 is false, every waiting tick
     * retries CustomAds.
     */
    var isCustomAdsLoading = false
    /**
     * Built in InterstitialCustomAds; the runnable checks isInitialized before showing it, because
     * the custom-ad request may not have finished.
     */
    lateinit var CustomInterstial: Dialog
    /**
     * Starts at 1 and grows after every tick. With countShowTime 40, ticks at counts 1 to 39
     * repost, and the tick at 40 shows the custom dialog or leaves.
     */
    var count = 1

    /**
     * Assigned only by google(), so every read is guarded with isInitialized.
     */
    lateinit var ads: InterstitialAd
    /**
     * The same Handler posts and removes runnable, which lets removeCallbacks in startNextActivity
     * and onDestroy cancel the pending tick.
     */
    var handler = Handler()

    /**
     * Filled only when builder names Unity; the runnable passes it to UnityAds.isReady on every
     * tick.
     */
    var placementIdFromServer = ""

    // Polls every 250 ms until an ad can be shown or the wait runs out, then moves on.
    var runnable: Runnable = object : Runnable {

        override fun run() {
            // Checks run in a fixed order: a loaded Google ad first, then a ready Unity placement,
            // then keep waiting. Only the waiting branch reposts, so showing an ad ends the
            // polling, and that ad's close or finish callback opens the home screen.
            if (this@Bari_Splash_Smart::ads.isInitialized && ads.isLoaded) {
                ads.show()
            } else if (UnityAds.isReady(placementIdFromServer)) {
                UnityAds.show(this@Bari_Splash_Smart, placementIdFromServer)
            } else if (count < countShowTime) {
                if (isCustomAdsLoading && !isCustomAdsDataAvailable) {
                    CustomAds()
                }
                handler.postDelayed(this, 250)

            } else if (isCustomAds) {
                // The dialog is shown only while the activity is alive, because a dialog needs a
                // live window token.
                if (!isFinishing && this@Bari_Splash_Smart::CustomInterstial.isInitialized) {
                    CustomInterstial.show()
                } else {
                    startNextActivity()
                }
            } else {
                startNextActivity()

            }

            count++
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        setContentView(R.layout.layout_splash_activity)
        // realm_database comes from RootClass and is the store that every getTableSetUp call below
        // reads.
        realm_database = Realm.getDefaultInstance()
        val databaseRoyal = DatabaseRoyal(MyApp.myAppInstant)
        // Stores the custom-ad base URL in SS_Primary, which InterstitialCustomAds prefixes to the
        // banner and icon image paths.
        if (databaseRoyal.getResponse(com.caldabex.dravkjofate.Common.CustomUtility.CustomAdurl_ID) != null) {
            com.caldabex.dravkjofate.Common.CustomUtility.SS_Primary = databaseRoyal.getResponse(com.caldabex.dravkjofate.Common.CustomUtility.CustomAdurl_ID)
        }
        val tableSetUp = getTableSetUp(realm_database, ROW_ID_LIVE_ADS_RESPONSE)
        // The literal "null" or "NO_DATA_FOUND" means no live-ads response is stored yet. Polling
        // starts immediately, but the ad network is chosen only inside the version callback.
        if (tableSetUp == "null" || tableSetUp == "NO_DATA_FOUND") {
            countShowTime = 40
            handler.postDelayed(runnable, 250)
            getVersionCommonMethods(object : GetVersion {
                override fun onResponse() {
                    DEFAULT_IRON_SOURCE_KEY = getPlacementID("Splsh_ad", "Ironsrc")
                    startIronSourceInitTask()
                    loadings()
                    MyApp.myAppInstant.mainJobManager.addJobInBackground(GetCustomAdsData())
                }
            })
        } else {
            // Cached path: it reads the two game page URLs and the Unity app id from Realm,
            // refreshes the version in a background job and loads the ad right away.
            GAME_PAGE_URL = getTableSetUp(realm_database, ROW_ID_GAME)
            GAME_PAGE_URL2 = getTableSetUp(realm_database, ROW_ID_GAME_2)
            UNITY_APP_ID = getTableSetUp(realm_database, ROW_ID_UNITY)
            countShowTime = 32
            MyApp.myAppInstant.mainJobManager.addJobInBackground(GetVersionJob())
            loadings()
            // After a 100 ms delay, this sets the IronSource key, starts polling and initialises
            // IronSource.
            Handler().postDelayed(object : Runnable {

                override fun run() {
                    DEFAULT_IRON_SOURCE_KEY = getPlacementID("Splsh_ad", "Ironsrc")
                    handler.postDelayed(runnable, 250)
                    startIronSourceInitTask()
                }
            }, 100)
        }
    }

    /**
     * Any FinishState, whether completed, skipped or error, moves straight on to the home screen.
     */
    override fun onUnityAdsFinish(placementId: String?, result: UnityAds.FinishState?) {
        removeListener()
        startNextActivity()
    }

    /**
     * A Unity error switches to custom ads; setting isCustomAdsLoading lets the runnable retry
     * them on later ticks.
     */
    override fun onUnityAdsError(error: UnityAds.UnityAdsError?, message: String?) {
        removeListener()
        Log.e("---------", "onUnityAdsError ------------- $message")
        isCustomAdsLoading = true
        CustomAds()
    }

    override fun onUnityAdsStart(placementId: String?) {
    }

    override fun onUnityAdsReady(placementId: String?) {
    }

    /**
     * builder returns the network name at index 0 and the unit or placement id at index 1. A null
     * result skips ads entirely. A name matching no branch loads nothing, so the runnable times
     * out and leaves. For example, ["Google", id] leads to google(id).
     */
    private fun loadings() {
        val builder = builder("Splsh_ad", 0, true)
        if (builder != null) {

            when (builder[0]) {
                "Unity" -> {
                    builder[1]?.let { placementIdFromServer = it }
                    loadUnity()
                }
                "Google" -> {
                    builder[1]?.let { google(it) }

                }
                "CUSTOM" -> {
                    isCustomAdsLoading = true
                    CustomAds()
                }
            }
        } else {
            startNextActivity()
        }
    }

    /**
     * google() only loads the ad; the runnable shows it once isLoaded turns true, and onAdClosed
     * opens the home screen.
     */
    fun google(id: String) {
        ads = InterstitialAd(this@Bari_Splash_Smart)
        ads.setAdUnitId(id)
        ads.loadAd(AdRequest.Builder().build())
        ads.setAdListener(object : AdListener() {

            // A load failure falls back to custom ads instead of leaving, so the wait continues
            // until the runnable's limit.
            override fun onAdFailedToLoad(errorCode: Int) {
                isCustomAdsLoading = true
                CustomAds()
            }

            override fun onAdClosed() {
                super.onAdClosed()
                startNextActivity()
            }
        })
    }


    /**
     * Callbacks are removed first so a pending tick cannot show an ad or start the home screen a
     * second time; a late ad, custom-ad or version callback after that finds the splash finishing.
     */
    fun startNextActivity() {
        if (isFinishing) return
        handler.removeCallbacks(runnable)
        startActivity(Intent(this@Bari_Splash_Smart, Bari_Smart_Home::class.java))
        finish()
    }

    /**
     * Removes any pending tick so the runnable cannot show an ad or start an activity after
     * destruction.
     */
    override fun onDestroy() {
        super.onDestroy()

        handler.removeCallbacks(runnable)
    }

    /**
     * When offline, this leaves at once. Otherwise it fetches candidate apps. A null or empty list
     * does nothing here, so the runnable keeps retrying while isCustomAdsLoading is set. Caught
     * exceptions are only printed, so the runnable's timeout remains the exit.
     */
    protected fun CustomAds() {

        if (com.caldabex.dravkjofate.Common.CustomUtility.isNetworkConnected(this@Bari_Splash_Smart)) {
            try {
                val list = AdsInit().mAdsList(this@Bari_Splash_Smart)
                if (list != null && list.size > 0) {
                    isCustomAdsDataAvailable = true
                    for (category in list) {
                        Log.e("===item====", "xxxxxxxxxx" + category.app_package)
                    }
                    // Shuffling gives AdsRequest the candidates in random order; pos in onLoaded
                    // indexes this shuffled list.
                    Collections.shuffle(list)
                    AdsInit().AdsRequest(this@Bari_Splash_Smart, list, object : AdsLoaded {

                        // Builds the dialog but does not show it; the runnable shows it when count
                        // reaches countShowTime. A null arrayList builds nothing, so the splash
                        // leaves at timeout.
                        override fun onLoaded(arrayList: ArrayList<String?>?, pos: Int) {
                            if (arrayList != null) {
                                val category = list[pos]
                                InterstitialCustomAds(this@Bari_Splash_Smart, object : OnAdClosed {

                                    override fun onFinished() {
                                        startNextActivity()
                                    }
                                }, category)
                            }
                        }

                        // A failed custom-ad request moves on without waiting for the rest of the
                        // tick limit.
                        override fun onFailed() {
                            startNextActivity()
                        }
                    })
                }
            } catch (e: NullPointerException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            startNextActivity()
        }
    }

    /**
     * Builds a full-screen promotional dialog for one Category and reports the end through
     * onCustomAdsFinished. If the device is offline at this point, it reports the end at once.
     */
    fun InterstitialCustomAds(context: Context, onCustomAdsFinished: OnAdClosed, data: Category) {
        if (com.caldabex.dravkjofate.Common.CustomUtility.isNetworkConnected(context)) {
            CustomInterstial = Dialog(context)
            CustomInterstial.setContentView(R.layout.dialog_custom_ads)
            if (CustomInterstial.window != null) {
                CustomInterstial.window!!.setBackgroundDrawableResource(R.color.dialogbg)
            }
            // Outside taps are ignored, but back still cancels the dialog, and onCancel reports
            // the end just like the close button does.
            CustomInterstial.setCanceledOnTouchOutside(false)
            CustomInterstial.setCancelable(true)
            CustomInterstial.findViewById<View>(R.id.ads_close).setOnClickListener(object : View.OnClickListener {


                override fun onClick(view: View) {
                    CustomInterstial.dismiss()
                    onCustomAdsFinished.onFinished()
                }
            })

            val btn = CustomInterstial.findViewById<AppCompatButton>(R.id.ads_btn)

            CustomInterstial.setOnCancelListener(object : DialogInterface.OnCancelListener {

                override fun onCancel(dialogInterface: DialogInterface) {
                    onCustomAdsFinished.onFinished()
                }
            })
            val ads_banner: ImageView = CustomInterstial.findViewById<ImageView>(R.id.ads_banner)
            val ads_icon: ImageView = CustomInterstial.findViewById<ImageView>(R.id.ads_icon)
            val card_icon: CardView = CustomInterstial.findViewById<CardView>(R.id.card_icon)
            val ads_title: AppCompatTextView  = CustomInterstial.findViewById<AppCompatTextView>(R.id.ads_title)
            val ads_content: AppCompatTextView = CustomInterstial.findViewById<AppCompatTextView>(R.id.ads_content)
            val defaultDisplay = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            val displayMetrics = DisplayMetrics()
            defaultDisplay.getMetrics(displayMetrics)
            if (CustomInterstial.window != null) {
                CustomInterstial.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            ads_title.text = data.getApp_name()
            ads_content.text = data.getApp_content()

            val bannerimage = com.caldabex.dravkjofate.Common.CustomUtility.SS_Primary + data.getApp_banner()
            // GameZop and Qureka entries hide the icon card and show "Play Now"; every other
            // package shows its icon and "Install".
            if (data.getApp_package() == com.caldabex.dravkjofate.Common.CustomUtility.GameZop) {
                card_icon.setVisibility(View.GONE)
                btn.setText("Play Now")
            } else if (data.getApp_package() == com.caldabex.dravkjofate.Common.CustomUtility.Qureka) {
                card_icon.setVisibility(View.GONE)
                btn.setText("Play Now")
            } else {
                card_icon.setVisibility(View.VISIBLE)
                btn.setText("Install")
            }


            btn.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_ad))

            // Glide loads use the application instance and are skipped once the activity is
            // finishing. skipMemoryCache keeps the images in the disk cache only.
            if (!isFinishing()) {
                Glide.with(MyApp.myAppInstant).load(bannerimage).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)).into(ads_banner)
                Glide.with(MyApp.myAppInstant).load(CustomUtility.SS_Primary + data.getApp_image()).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)).into(ads_icon)
            }
            // The layout, button, icon and banner share one routing rule: GameZop opens
            // GAME_PAGE_URL, Qureka opens GAME_PAGE_URL2, and any other package opens PlayStoreUrl
            // + package, e.g. "a.b" becomes PlayStoreUrl + "a.b". None of these clicks dismisses
            // the dialog or calls onFinished.
            CustomInterstial.findViewById<View>(R.id.Ad_Layout).setOnClickListener(object : View.OnClickListener {

                override fun onClick(view: View) {
                    if (data.getApp_package() == com.caldabex.dravkjofate.Common.CustomUtility.GameZop) {
                        RedirectToPage(this@Bari_Splash_Smart, GAME_PAGE_URL)
                    } else if (data.getApp_package() == com.caldabex.dravkjofate.Common.CustomUtility.Qureka) {
                        RedirectToPage(this@Bari_Splash_Smart, GAME_PAGE_URL2)
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(com.caldabex.dravkjofate.Common.CustomUtility.PlayStoreUrl + data.getApp_package())
                        context.startActivity(intent)
                    }
                }
            })
            btn.setOnClickListener(object : View.OnClickListener {

                override fun onClick(view: View) {
                    if (data.getApp_package() == com.caldabex.dravkjofate.Common.CustomUtility.GameZop) {
                        RedirectToPage(this@Bari_Splash_Smart, GAME_PAGE_URL)
                    } else if (data.getApp_package() == com.caldabex.dravkjofate.Common.CustomUtility.Qureka) {
                        RedirectToPage(this@Bari_Splash_Smart, GAME_PAGE_URL2)
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(com.caldabex.dravkjofate.Common.CustomUtility.PlayStoreUrl + data.getApp_package())
                        context.startActivity(intent)
                    }
                }
            })
            ads_icon.setOnClickListener(object : View.OnClickListener {

                override fun onClick(view: View) {
                    if (data.getApp_package() == com.caldabex.dravkjofate.Common.CustomUtility.GameZop) {
                        RedirectToPage(this@Bari_Splash_Smart, GAME_PAGE_URL)
                    } else if (data.getApp_package() == com.caldabex.dravkjofate.Common.CustomUtility.Qureka) {
                        RedirectToPage(this@Bari_Splash_Smart, GAME_PAGE_URL2)
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(com.caldabex.dravkjofate.Common.CustomUtility.PlayStoreUrl + data.getApp_package())
                        context.startActivity(intent)
                    }
                }
            })
            ads_banner.setOnClickListener(object : View.OnClickListener {

                override fun onClick(view: View) {
                    if (data.getApp_package() == com.caldabex.dravkjofate.Common.CustomUtility.GameZop) {
                        RedirectToPage(this@Bari_Splash_Smart, GAME_PAGE_URL)
                    } else if (data.getApp_package() == com.caldabex.dravkjofate.Common.CustomUtility.Qureka) {
                        RedirectToPage(this@Bari_Splash_Smart, GAME_PAGE_URL2)
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(com.caldabex.dravkjofate.Common.CustomUtility.PlayStoreUrl + data.getApp_package())
                        context.startActivity(intent)
                    }
                }
            })
            // Tells the runnable a dialog is ready to show at timeout; the return skips the
            // fallback below.
            isCustomAds = true
            return
        }
        // Reached only when offline; it lets the caller move on without a dialog.
        onCustomAdsFinished.onFinished()
    }
}
