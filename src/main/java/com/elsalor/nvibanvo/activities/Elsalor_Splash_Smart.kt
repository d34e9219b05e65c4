/*
 * Shows a splash screen that waits for one interstitial ad from Unity, Google or a custom dialog
 * before opening the home screen. onCreate picks a wait budget and a setup path based on whether a
 * live-ads response is already stored, and loadings asks builder which network to use. A runnable
 * on the main handler polls every 250 ms and shows whichever ad is ready. When the budget runs
 * out, it shows the prepared custom dialog or moves on. Ad close, Unity finish, load failure, no
 * network and timeout all end in startNextActivity, where an isFinishing guard lets only the first
 * call navigate.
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
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.elsalor.nvibanvo.Common.AdsInit
import com.elsalor.nvibanvo.Common.CustomUtility
import com.elsalor.nvibanvo.Common.OnAdClosed
import com.caldabex.dravkjofate.FramesModel.Category
import com.elsalor.nvibanvo.appUtilityAds.AdsManagment.AdsUtility.builder
import com.elsalor.nvibanvo.appUtilityAds.AdsManagment.AdsUtility.getPlacementID
import com.elsalor.nvibanvo.appUtilityAds.DBControllers.getTableSetUp
import com.elsalor.nvibanvo.appUtilityAds.ExtraClasses.DEFAULT_IRON_SOURCE_KEY
import com.elsalor.nvibanvo.appUtilityAds.ExtraClasses.RootClass
import com.elsalor.nvibanvo.appUtilityAds.ExtraClasses.ROW_ID_GAME
import com.elsalor.nvibanvo.appUtilityAds.ExtraClasses.ROW_ID_GAME_2
import com.elsalor.nvibanvo.appUtilityAds.ExtraClasses.ROW_ID_LIVE_ADS_RESPONSE
import com.elsalor.nvibanvo.appUtilityAds.ExtraClasses.ROW_ID_UNITY
import com.elsalor.nvibanvo.async.AdsLoaded
import com.elsalor.nvibanvo.async.GetCustomAdsData
import com.elsalor.nvibanvo.async.GetVersion
import com.elsalor.nvibanvo.async.GetVersionJob
import com.elsalor.nvibanvo.async.getVersionCommonMethods
import com.elsalor.nvibanvo.database.DatabaseRoyal
import com.elsalor.nvibanvo.notification.MyApp
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.velsator.kaykro.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.InterstitialAd
import com.unity3d.ads.UnityAds

import io.realm.Realm

import java.util.Collections

/**
 * Unity callbacks, the Realm accessors, IronSource init and RedirectToPage come from RootClass, so
 * they are used here without being defined.
 */
class Elsalor_Splash_Smart : RootClass() {



    /**
     * Assigned only in google; the runnable checks isInitialized first because the Unity and
     * custom paths never create it.
     */
    lateinit var ads: InterstitialAd

    /**
     * Wait budget in 250 ms ticks: 40 on a first run, 32 when a stored response exists.
     */
    var countShowTime = 0

    /**
     * Tick counter that starts at 1 and grows on every runnable pass, including the pass that
     * shows an ad.
     */
    var count = 1

    /**
     * Created with the activity on the main thread, so the runnable's posts run there;
     * startNextActivity and onDestroy remove them to stop polling.
     */
    var handler = Handler()

     /**
      * Set in loadings only when builder picks Unity; the runnable asks UnityAds about this id on
      * every tick.
      */
     var placementIdFromServer = ""
    /**
     * Created only inside InterstitialCustomAds, which is why callers check isInitialized before
     * showing it.
     */
    lateinit var CustomInterstial: Dialog
    /**
     * Set only after the custom dialog is fully built, so the timeout branch shows a finished
     * dialog.
     */
    var isCustomAds = false
    /**
     * Set by every fallback path (Google failure, Unity error, CUSTOM choice) so polling keeps
     * retrying CustomAds.
     */
    var isCustomAdsLoading = false
    /**
     * Becomes true once AdsInit returns a non-empty list, which stops further retries from the
     * runnable.
     */
    var isCustomAdsDataAvailable = false
    /**
     * Worked example with countShowTime 40: the first pass runs 250 ms after posting with count 1,
     * and it reposts while count < 40, so the final branch runs on the 40th pass at about 10 s.
     * With 32 it runs at about 8 s.
     */
    var runnable: Runnable = object : Runnable {
        override fun run() {
            // Ready ads are checked in order, Google first and then Unity; showing one stops
            // polling, and the ad's close or finish callback navigates.
            if (this@Elsalor_Splash_Smart::ads.isInitialized && ads.isLoaded()) {
                ads.show()
            } else if (UnityAds.isReady(placementIdFromServer)) {
                UnityAds.show(this@Elsalor_Splash_Smart,placementIdFromServer)
            } else if (count < countShowTime) {
                // Retries fetching the custom ad list on each tick until a non-empty list has been
                // found.
                if (isCustomAdsLoading && !isCustomAdsDataAvailable) {
                    CustomAds()
                }
                handler.postDelayed(this, 250)
            } else {
                // Timeout: the dialog is shown only if the activity is still alive and the dialog
                // exists; otherwise the splash moves straight on.
                if (isCustomAds) {
                    if (!isFinishing && this@Elsalor_Splash_Smart::CustomInterstial.isInitialized) {
                        CustomInterstial.show()
                    } else {
                        startNextActivity()
                    }
                } else {
                    startNextActivity()

                }
            }
            // The count still rises on passes that show an ad or navigate, but no repost follows
            // them.
            count++
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {

            // Goes edge to edge and fullscreen; failures only print a stack trace so that the
            // layout still loads.
            getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        setContentView(R.layout.layout_splash_activity)





        // Must come before any getTableSetUp call, which reads from this Realm.
        setRealm_database(Realm.getDefaultInstance())


       val mDatabaseRoyal = DatabaseRoyal(MyApp.myAppInstant)
         // Copies a stored base URL into SS_Primary, which later prefixes the custom banner and
         // icon paths.
         if (mDatabaseRoyal.getResponse(CustomUtility.CustomAdurl_ID) != null) {
             CustomUtility.SS_Primary =
                 mDatabaseRoyal.getResponse(CustomUtility.CustomAdurl_ID)
         }


        // The string "null" or "NO_DATA_FOUND" means no stored live-ads response exists, so this
        // is a first run.
        val tableSetUp = getTableSetUp(getRealm_database(), ROW_ID_LIVE_ADS_RESPONSE);
        if (tableSetUp == "null" || tableSetUp == "NO_DATA_FOUND") {
            // First run: polling starts at once with the longer 10 s budget while the version data
            // is fetched.
            countShowTime = 40
            handler.postDelayed(runnable, 250)

            // Ad setup has to wait for this response, so the placement id lookup, IronSource init
            // and loadings all run inside it, and custom ad data is queued afterwards.
            getVersionCommonMethods(object : GetVersion {
                override fun onResponse() {
                    DEFAULT_IRON_SOURCE_KEY = getPlacementID("Splsh_ad", "Ironsrc");
                    startIronSourceInitTask()
                    loadings()
                    MyApp.myAppInstant
                        .getMainJobManager()
                        .addJobInBackground(GetCustomAdsData());
                }

            })
        } else {
            // Cached run: the game URLs and Unity app id are read from stored rows, and the
            // version job refreshes in the background.
            GAME_PAGE_URL = (getTableSetUp(getRealm_database(), ROW_ID_GAME))
            GAME_PAGE_URL2 = (getTableSetUp(getRealm_database(), ROW_ID_GAME_2))
            UNITY_APP_ID = getTableSetUp(getRealm_database(), ROW_ID_UNITY)
            countShowTime = 32
            MyApp.myAppInstant
                .getMainJobManager()
                .addJobInBackground(GetVersionJob());

            // Runs before the delayed block, so the ad load starts before polling begins.
            loadings()

            // After a 100 ms delay, the IronSource key is resolved, 8 s polling starts and
            // IronSource is initialised.
            Handler().postDelayed({
                DEFAULT_IRON_SOURCE_KEY = getPlacementID("Splsh_ad", "Ironsrc");
                handler.postDelayed(runnable, 250)
                startIronSourceInitTask()

            }, 100)

        }


    }


    override fun onUnityAdsReady(placementId: String) {


    }

    override fun onUnityAdsStart(placementId: String) {

    }

    /**
     * Every finish state, including a skipped ad, leads to the home screen.
     */
    override fun onUnityAdsFinish(placementId: String, result: UnityAds.FinishState) {
        removeListener();
        startNextActivity()
    }

    /**
     * On a Unity error the splash falls back to custom ads, and the raised flag lets the runnable
     * keep retrying.
     */
    override fun onUnityAdsError(error: UnityAds.UnityAdsError, message: String) {
        removeListener();
        Log.e("---------", "onUnityAdsError ------------- " + message)
        isCustomAdsLoading = true
        CustomAds()
    }


    /**
     * builder returns an indexable result: [0] is the network name and [1] is its id. A null
     * result leaves at once; an unmatched name loads nothing, and the timeout ends the wait.
     */
    private fun loadings() {

        val builder = builder("Splsh_ad", 0, true);

        builder?.let {


            when (it[0]) {
                "Unity" -> {
                    it[1]?.let {
                        placementIdFromServer = it;
                    }
                    loadUnity()
                }
                "Google" -> {
                    it[1]?.let {
                        google(it)
                    }

                }
                "CUSTOM" -> {
                    isCustomAdsLoading = true
                    CustomAds()

                }


            }
        } ?: startNextActivity()


    }

    /**
     * A load failure falls back to custom ads, and closing a shown ad opens the home screen.
     */
    fun google(id: String) {

        ads = InterstitialAd(this@Elsalor_Splash_Smart);
        ads.setAdUnitId(id)
        ads.loadAd(com.google.android.gms.ads.AdRequest.Builder().build())
        ads.setAdListener(object : AdListener() {
            override fun onAdFailedToLoad(i: Int) {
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
     * Any callback that arrives after the splash is finishing returns early, so the home screen is
     * never started twice.
     */
    internal fun startNextActivity() {
        // A late ad, custom-ad or version callback finds the splash already finishing.
        if (isFinishing) return
        handler.removeCallbacks(runnable)
        startActivity(Intent(this, Elsalor_Smart_Home::class.java))
        finish()
    }

    /**
     * Drops pending polls so the runnable never touches a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(runnable)
    }


    /**
     * The dialog is only prepared here; the runnable shows it at timeout. With no network the
     * splash leaves at once. An empty list does nothing, so polling retries. Exceptions are
     * printed and polling continues.
     */
    protected fun CustomAds() {
        if (CustomUtility.isNetworkConnected(this)) {
            try {

                val list =  AdsInit().mAdsList(this);
                if (list.size > 0) {
                    isCustomAdsDataAvailable = true
                    for (item in list) {
                        Log.e("===item====", "xxxxxxxxxx" + item.app_package)
                    }
                    // Shuffling gives each retry a random order before AdsRequest chooses the
                    // entry at pos.
                    Collections.shuffle(list)

                    AdsInit()
                        .AdsRequest(
                            this,
                            list,
                            object : AdsLoaded {
                                override fun onLoaded(url: ArrayList<String?>?, pos: Int) {
                                    // A null url list builds no dialog, so the timeout branch
                                    // falls through to startNextActivity.
                                    if ((url != null)) {
                                        val item = list[pos]
                                        InterstitialCustomAds(this@Elsalor_Splash_Smart, object : OnAdClosed {
                                            override fun onFinished() {
                                                startNextActivity();
                                            }

                                        }, item)

                                    }
                                }

                                override fun onFailed() {
                                    startNextActivity()
                                }

                            })
                }


            } catch (e: NullPointerException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace();
            }
        } else {
            startNextActivity()
        }

    }
/**
 * Builds the full-screen custom ad for data and wires its clicks; onCustomAdsFinished runs on
 * close, on back press, or at once when offline.
 */
fun InterstitialCustomAds(context: Context, onCustomAdsFinished: OnAdClosed, data: Category) {
       if (CustomUtility.isNetworkConnected(context)) {

           CustomInterstial = Dialog(context)


           CustomInterstial.setContentView(R.layout.dialog_custom_ads)
           CustomInterstial.getWindow()?.setBackgroundDrawableResource(R.color.dialogbg)
           // Outside taps are ignored, but back still cancels, and the cancel listener then
           // reports finished.
           CustomInterstial.setCanceledOnTouchOutside(false);
           CustomInterstial.setCancelable(true);


           val close_icon =
               CustomInterstial.findViewById<ImageView>(com.elsalor.nvibanvo.R.id.ads_close)
           close_icon.setOnClickListener(object : View.OnClickListener {
               override fun onClick(view: View) {
                   CustomInterstial.dismiss()
                   onCustomAdsFinished.onFinished()
               }
           })
           val adsButton =
               CustomInterstial.findViewById<AppCompatButton>(R.id.ads_btn)


           CustomInterstial.setOnCancelListener(object : DialogInterface.OnCancelListener {
               override fun onCancel(dialogInterface: DialogInterface) {
                   onCustomAdsFinished.onFinished()
               }
           })


           val icon = CustomInterstial.findViewById<ImageView>(R.id.ads_banner)
           val adsIcon = CustomInterstial.findViewById<ImageView>(R.id.ads_icon)
           val card_icon = CustomInterstial.findViewById<CardView>(R.id.card_icon)
           val title = CustomInterstial.findViewById<AppCompatTextView>(R.id.ads_title)
           val des = CustomInterstial.findViewById<AppCompatTextView>(R.id.ads_content)


           val displaymetrics = DisplayMetrics()
           val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
           wm.getDefaultDisplay().getMetrics(displaymetrics)
           // The dialog window is stretched to fill the screen.
           CustomInterstial.getWindow()?.setLayout(
               ViewGroup.LayoutParams.MATCH_PARENT,
               ViewGroup.LayoutParams.MATCH_PARENT
           )
           title.setText(data.app_name);
           des.setText(data.app_content);


           var banner = CustomUtility.SS_Primary + data.app_banner;

           // The two packages matched against the CustomUtility constants hide the icon card and
           // read "Play Now"; every other package reads "Install".
           if (data.app_package.equals(CustomUtility.GameZop)) {
               card_icon.setVisibility(View.GONE);
               adsButton.text = "Play Now"
           } else if (data.app_package.equals(CustomUtility.Qureka)) {
               card_icon.setVisibility(View.GONE);
               adsButton.text = "Play Now"
           } else {
               card_icon.setVisibility(View.VISIBLE);
               adsButton.text = "Install"
           }
           adsButton.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_ad));



           // Image loads are skipped once the activity is finishing; the application instance is
           // used as Glide's context, with disk caching and no memory caching.
           if (!isFinishing()) {
               Glide.with(MyApp.myAppInstant)
                   .load(banner)
                   .apply(
                       RequestOptions()
                           .diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)
                   )
                   .into(icon)

               Glide.with(MyApp.myAppInstant)
                   .load(CustomUtility.SS_Primary + data.app_image)
                   .apply(
                       RequestOptions()
                           .diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)
                   )
                   .into(adsIcon)
           }


           val mAdContainer = CustomInterstial.findViewById<RelativeLayout>(com.elsalor.nvibanvo.R.id.Ad_Layout)
           // The container, button, icon and banner all share this routing: GameZop opens
           // GAME_PAGE_URL, Qureka opens GAME_PAGE_URL2, and anything else opens PlayStoreUrl with
           // the package appended. Clicks do not dismiss the dialog.
           mAdContainer.setOnClickListener(object : View.OnClickListener {
               override fun onClick(view: View) {
                   if (data.app_package.equals(CustomUtility.GameZop)) {
                       RedirectToPage(this@Elsalor_Splash_Smart, GAME_PAGE_URL)
                   } else if (data.app_package.equals(CustomUtility.Qureka)) {
                       RedirectToPage(this@Elsalor_Splash_Smart, GAME_PAGE_URL2)
                   } else {
                       val intent = Intent(Intent.ACTION_VIEW)
                       intent.data = Uri.parse(CustomUtility.PlayStoreUrl + data.app_package)
                       context.startActivity(intent)
                   }
               }
           })

           adsButton.setOnClickListener(object : View.OnClickListener {
               override fun onClick(view: View) {
                   if (data.app_package.equals(CustomUtility.GameZop)) {
                       RedirectToPage(this@Elsalor_Splash_Smart, GAME_PAGE_URL)
                   } else if (data.app_package.equals(CustomUtility.Qureka)) {
                       RedirectToPage(this@Elsalor_Splash_Smart, GAME_PAGE_URL2)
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
                       RedirectToPage(this@Elsalor_Splash_Smart, GAME_PAGE_URL)
                   } else if (data.app_package.equals(CustomUtility.Qureka)) {
                       RedirectToPage(this@Elsalor_Splash_Smart, GAME_PAGE_URL2)
                   } else {
                       val intent = Intent(Intent.ACTION_VIEW)
                       intent.data = Uri.parse(CustomUtility.PlayStoreUrl + data.app_package)
                       context.startActivity(intent)
                   }
               }
           })
           icon.setOnClickListener(object : View.OnClickListener {
               override fun onClick(view: View) {
                   if (data.app_package.equals(CustomUtility.GameZop)) {
                       RedirectToPage(this@Elsalor_Splash_Smart, GAME_PAGE_URL)
                   } else if (data.app_package.equals(CustomUtility.Qureka)) {
                       RedirectToPage(this@Elsalor_Splash_Smart, GAME_PAGE_URL2)
                   } else {
                       val intent = Intent(Intent.ACTION_VIEW)
                       intent.data = Uri.parse(CustomUtility.PlayStoreUrl + data.app_package)
                       context.startActivity(intent)
                   }
               }
           })

           // Set last, so the runnable sees true only after all views and listeners exist.
           isCustomAds = true
       } else {
           onCustomAdsFinished.onFinished()
       }


   }

}
