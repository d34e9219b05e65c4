/*
 * Shows an in-house ad from a TableAdvertisement record inside a FrameLayout. builder checks
 * whether the record's icon and banner files already exist under filesDir/custom_ads. If both are
 * there, it calls setAdsData at once; otherwise, when connected, it runs AssertDownloading on a
 * private three-thread pool and calls setAdsData from that task's onLoaded callback. setAdsData
 * inflates the layout, fills the title, body, tinted button, banner, blurred banner and icon,
 * points the button at the INSTALL link, and reports onLoaded. The optional listener must be set
 * before builder to hear either outcome.
 */
package com.velsator.kaykro.appUtilityAds.AdsManagment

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

import com.velsator.kaykro.R
import com.velsator.kaykro.appUtilityAds.AdsManagment.AdsListener.AdsDataListener
import com.velsator.kaykro.appUtilityAds.AdsManagment.AdsListener.AdsLoadingListener
import com.velsator.kaykro.appUtilityAds.AdsManagment.AdsUtility.blur
import com.velsator.kaykro.appUtilityAds.AdsManagment.AdsUtility.connected
import com.velsator.kaykro.appUtilityAds.DatabaseUtility.TableAdvertisement
import com.velsator.kaykro.notification.MyApp
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

import java.io.File
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class NativeAds : FrameLayout {

    /**
     * Optional: every use checks isInitialized, so without a listener the view simply reports
     * nothing.
     */
    private lateinit var adsLoadingListener: AdsLoadingListener

    /**
     * When a file is missing and connected returns false, neither setAdsData nor any listener
     * method runs, so the view stays empty.
     */
    fun builder(tbAdvertisement: TableAdvertisement) {

        // For Async Task thread pooling
        val keepAliveTime: Long = 0
        val unit1 = TimeUnit.MILLISECONDS
        val workQueue1 = ArrayBlockingQueue<Runnable>(15)
        // Three fixed threads, zero keep-alive and a queue of 15, built anew on each builder call.
        // Only the single AssertDownloading task is submitted, and both of its callbacks shut the
        // pool down.
        val poolThreadDownload = ThreadPoolExecutor(3, 3, keepAliveTime, unit1, workQueue1)

        val fileList = ArrayList<String>()
        // mkdir creates only this last level, which works because filesDir itself exists; the icon
        // and banner names are resolved inside this folder.
        val customAdsPath =
            File(context.filesDir.toString(), "custom_ads").apply {
                if (!exists()) {
                    mkdir()
                }
            }

        val iconPath = tbAdvertisement.ICON
        val bannerPath = tbAdvertisement.BANNER

        // The list passes both names, icon first, to AssertDownloading.
        fileList.add(iconPath)
        fileList.add(bannerPath)

        val localIconFile = File(customAdsPath, iconPath)
        val localBannerFile = File(customAdsPath, bannerPath)

        // Both files must be present to skip the network; with only one on disk, both names are
        // still handed to AssertDownloading.
        if (localIconFile.exists() && localBannerFile.exists()) {
            setAdsData(tbAdvertisement)
        } else {
            if (connected(context)) {
                AssertDownloading(context, fileList, object : AdsDataListener {
                    override fun onLoaded() {
                        poolThreadDownload.shutdown()
                        setAdsData(tbAdvertisement)
                    }

                    override fun onFailedAssert() {
                        poolThreadDownload.shutdown()
                        if (this@NativeAds::adsLoadingListener.isInitialized){
                            adsLoadingListener.onFailedAds()
                        }
                    }
                }).executeOnExecutor(poolThreadDownload)
            }
        }
    }

    private fun setAdsData(tbAdvertisement: TableAdvertisement) {

        val inflater = LayoutInflater.from(context)
        // Inflating with this as the root attaches the layout's views to this FrameLayout, so the
        // findViewById calls below search the newly added children.
        inflater.inflate(com.velsator.kaykro.R.layout.nativeads_custom_layout, this)

        // Set the main image.
        val adImage: AppCompatImageView = findViewById<AppCompatImageView>(R.id.adsImage)

        // Set the app icon.
        val adAppIcon: AppCompatImageView = findViewById<AppCompatImageView>(R.id.adsAppIcon)

        // Set the headline.
        val adHeadline: AppCompatTextView = findViewById<AppCompatTextView>(R.id.adsHeadline)
        adHeadline.text = tbAdvertisement.ADDTITLE

        // Set the body.
        val adBody: AppCompatTextView = findViewById<AppCompatTextView>(R.id.adsBody)
        adBody.text = tbAdvertisement.ADDDESC

        val adImageBlur : AppCompatImageView = findViewById<AppCompatImageView>(R.id.adImageBlur)


        // A COLOR that is the literal text "null", or one that Color.parseColor rejects, falls
        // back to #444bb6. MULTIPLY then scales each channel of the shape by that colour; for
        // example, "#ff0000" keeps only the red channel of the shape's pixels.
        val shape = ContextCompat.getDrawable(context,com.velsator.kaykro.R.drawable.ads_network_btn_app)
        shape?.colorFilter = PorterDuffColorFilter(
            runCatching { Color.parseColor(if (tbAdvertisement.COLOR == "null") "#444bb6" else tbAdvertisement.COLOR) }.getOrDefault(Color.parseColor("#444bb6")), PorterDuff.Mode.MULTIPLY)

        // Set the call to action.
        val adsCallToAction: AppCompatButton = findViewById(R.id.adsCallToAction)
        adsCallToAction.background = shape

        // Glide
        Glide.with(MyApp.myAppInstant).load(context.filesDir.toString() + File.separator + "custom_ads" + File.separator + tbAdvertisement.BANNER)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)).listener(object : RequestListener<Drawable> {

                // Returning false lets Glide still place the banner into adImage; this listener
                // only adds the blurred copy to adImageBlur on the side.
                override fun onResourceReady(
                    resource: Drawable?, model: Any?,
                    target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean
                ): Boolean {

                    try{
                        @Suppress("DEPRECATION")
                        val bitmap = checkNotNull(resource as? BitmapDrawable).bitmap
                        // A non-bitmap banner or a null blur result throws IllegalStateException,
                        // which is ignored. The
                        // blur view then stays empty while the banner still shows.
                        adImageBlur.setImageBitmap(checkNotNull(blur(context,bitmap)))
                    }catch (_:IllegalStateException){

                    }
                    return false
                }

                // False leaves the failure to Glide's own handling; no listener is told, and
                // onLoaded below has already been called.
                override fun onLoadFailed(
                    e: GlideException?, model: Any?,
                    target: Target<Drawable>?, isFirstResource: Boolean
                ): Boolean {
                    return false
                }
            }).into(adImage)
        // The icon uses the same path pattern as the banner but has no listener, so a failed icon
        // load is silent. skipMemoryCache(true) makes every load come from the disk cache or the
        // file.
        Glide.with(MyApp.myAppInstant).load(context.filesDir.toString() + File.separator + "custom_ads" + File.separator + tbAdvertisement.ICON)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true))
            .into(adAppIcon)

        // This finds the same button as adsCallToAction. ACTION_VIEW with INSTALL as the URI lets
        // the system choose the app; when none can handle it, the ActivityNotFoundException is
        // printed and the click does nothing.
        findViewById<AppCompatButton>(R.id.adsCallToAction).setOnClickListener {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(tbAdvertisement.INSTALL)
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Fires once the views are filled and the Glide loads are started, not when the images
        // have finished drawing.
        if (::adsLoadingListener.isInitialized){
            adsLoadingListener.onLoaded()
        }
    }


    /**
     * Must be called before builder for a cached ad, because in that case setAdsData and onLoaded
     * run inside builder itself.
     */
    fun setOnNativeAdsListener(adsLoadingListener: AdsLoadingListener){
        this.adsLoadingListener = adsLoadingListener
    }


    /**
     * Only this one-argument constructor exists, so the view is made in code; inflating it from
     * XML would need a constructor that also takes an AttributeSet.
     */
    constructor(context: Context) : super(context)
}
