/*
 * Shows a self-hosted ad, described by a TableAdvertisement record, inside a FrameLayout. builder
 * first checks that the record's icon and banner files are in the app's custom_ads folder. If
 * either is missing and the device is connected, it fetches them through AssertDownloading on a
 * small thread pool, then calls setAdsData. setAdsData inflates the ad layout into this view,
 * fills the text, tints the call-to-action button, loads both images from local files with Glide
 * and makes the button open the record's INSTALL link. The caller hears results only through the
 * listener given to setOnNativeAdsListener, so it must be set before builder is called to be told
 * about an ad whose files are already present.
 */
package com.ralvorio.redcolor.appUtilityAds.AdsManagment

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.ralvorio.redcolor.R
import com.ralvorio.redcolor.appUtilityAds.AdsManagment.AdsListener.AdsDataListener
import com.ralvorio.redcolor.appUtilityAds.AdsManagment.AdsListener.AdsLoadingListener
import com.ralvorio.redcolor.appUtilityAds.AdsManagment.AdsUtility.blur
import com.ralvorio.redcolor.appUtilityAds.AdsManagment.AdsUtility.connected
import com.ralvorio.redcolor.appUtilityAds.DatabaseUtility.TableAdvertisement
import com.ralvorio.redcolor.notification.MyApp

import java.io.File
import java.util.ArrayList
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * A view holding one custom ad; it stays empty until builder finds or fetches the ad's files,
 * after which setAdsData inflates content into it.
 */
class NativeAdsGift(context: Context) : FrameLayout(context) {
    /**
     * Optional; callers are notified only if it has been set, and its lateinit state is tested
     * before each use, since reading it unset would throw UninitializedPropertyAccessException.
     */
    private lateinit var adsLoadingListener: AdsLoadingListener

    // Initialise native ad
    fun builder(tbAdvertisement: TableAdvertisement) {

        //Task thread out of main thread
        val executor =
            ThreadPoolExecutor(3, 3, 0, TimeUnit.MILLISECONDS, ArrayBlockingQueue(15))

        //Asset path declare
        val assetPath = ArrayList<String>()

        //Asset directory path
        val path = context.filesDir.toString() + File.separator + "custom_ads"
        val directory = File(path)

        //Create asset directory
        if (!directory.exists()) {
            // The parent is the app's private files folder, so creating only this last level is
            // enough.
            directory.mkdir()
        }
        val fileName = tbAdvertisement.ICON
        val fileName2 = tbAdvertisement.BANNER
        // Icon first, banner second; both names go to the downloader even when only one of the
        // files is missing.
        assetPath.add(fileName)
        assetPath.add(fileName2)

        // Check asset integrity
        val file = File(directory, fileName)
        val file2 = File(directory, fileName2)
        // The ad is shown straight away, on the calling thread, only when both files are present.
        if (file.exists() && file2.exists()) {
            setAdsData(tbAdvertisement)
        } else {
            // With no connection neither setAdsData nor any listener method runs, so the view
            // stays empty and the caller is not told.
            if (connected(context)) {
                AssertDownloading(context, assetPath, object : AdsDataListener {
                    override fun onLoaded() {

                        //Ad asset download successfully
                        executor.shutdown()
                        setAdsData(tbAdvertisement)
                    }

                    override fun onFailedAssert() {

                        //Failed tyo download AdsAsset
                        executor.shutdown()
                        if (this@NativeAdsGift::adsLoadingListener.isInitialized) {
                            adsLoadingListener.onFailedAds()
                        }
                    }
                }).executeOnExecutor(executor, *arrayOfNulls(0))
            }
        }
    }

    //Assign the Ad data to Ads row
    private fun setAdsData(tbAdvertisement: TableAdvertisement) {
        val mInflater = LayoutInflater.from(context)
        // Inflating with this view as root attaches the layout as its children, which the later
        // findViewById lookups depend on.
        mInflater.inflate(com.velsator.kaykro.R.layout.nativeads_custom_layout_gift, this)

        // Headline
        val tvAdsHeadline = findViewById<AppCompatTextView>(R.id.adsHeadline)
        tvAdsHeadline.text = tbAdvertisement.ADDTITLE

        // Body
        val tvAdsBody = findViewById<AppCompatTextView>(R.id.adsBody)
        tvAdsBody.text = tbAdvertisement.ADDDESC

        // CTA
        val backgroundDraw: Drawable? =
            ContextCompat.getDrawable(context, com.velsator.kaykro.R.drawable.ads_network_btn_app)
        // The literal string "null" in COLOR, or any other text that is not a colour, selects the
        // default tint. MULTIPLY tints the button drawable rather than replacing it.
        backgroundDraw?.colorFilter = PorterDuffColorFilter(
            runCatching { Color.parseColor(if (tbAdvertisement.COLOR == "null") "#444bb6" else tbAdvertisement.COLOR) }.getOrDefault(Color.parseColor("#444bb6")),
            PorterDuff.Mode.MULTIPLY
        )

        val adsCallToAction = findViewById<AppCompatButton>(R.id.adsCallToAction)
        adsCallToAction.background = backgroundDraw

        // Banner
        val rootUrl = context.filesDir.toString() + File.separator + "custom_ads" + File.separator
        // Loads the banner from its local file path; skipMemoryCache(true) makes each load read
        // from the disk cache or file again instead of reusing a decoded copy held in memory.
        Glide.with(MyApp.myAppInstant)
            .load(rootUrl + tbAdvertisement.BANNER)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true))
            .listener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Drawable?>?, isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide carry on with its normal failure handling for the
                    // target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?, model: Any?, target: Target<Drawable?>?, dataSource: DataSource?, isFirstResource: Boolean
                ): Boolean {
                    // A non-bitmap banner or a null blur result makes checkNotNull throw
                    // IllegalStateException. That is
                    // swallowed, so the banner still shows without the blurred backdrop.
                    try {
                        val bitmap = checkNotNull(resource as? BitmapDrawable).bitmap
                        val bgImage = findViewById<AppCompatImageView>(R.id.adImageBlur)
                        bgImage.setImageBitmap(checkNotNull(blur(context, bitmap)))
                    } catch (e: IllegalStateException) {
                    }
                    // Returning false lets Glide still put the banner drawable into adsImage,
                    // after the blurred copy has been set behind it.
                    return false
                }
            }).into(findViewById<AppCompatImageView>(R.id.adsImage))

        // Icon
        Glide.with(MyApp.myAppInstant)
            .load(rootUrl + tbAdvertisement.ICON)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true))
            .into(findViewById<AppCompatImageView>(R.id.adsAppIcon))
        // Same id as adsCallToAction above, so this is the already tinted button.
        val adsCallToActionStore = findViewById<AppCompatButton>(R.id.adsCallToAction)
        adsCallToActionStore.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                try {
                    // ACTION_VIEW lets the system pick an app that handles the INSTALL URI; if
                    // none does, ActivityNotFoundException is caught and only logged, so the tap
                    // does nothing.
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(tbAdvertisement.INSTALL)
                    context.startActivity(intent)
                } catch (error: ActivityNotFoundException) {
                    error.printStackTrace()
                } catch (error: Exception) {
                    error.printStackTrace()
                }
            }
        })
        // Reported once the views and image requests are set up, before Glide has finished loading
        // either image in the background.
        if (this::adsLoadingListener.isInitialized) {
            adsLoadingListener.onLoaded()
        }
    }

    fun setOnNativeAdsListener(adsLoadingListener: AdsLoadingListener) {
        this.adsLoadingListener = adsLoadingListener
    }
}
