/*
 * Shows a self-served native ad built from a TableAdvertisement row, with icon and banner images
 * stored as files under filesDir/custom_ads, a headline, a body and a tinted call-to-action
 * button. builder checks whether both images are already on disk. If they are, it fills the view
 * at once; if not and the device is connected, it fetches them with AssertDownloading on a small
 * pool and fills the view from the success callback. setAdsData inflates the layout into this
 * FrameLayout, binds the texts, loads both images with Glide, adds a blurred copy of the banner
 * and makes the button open the install link. An AdsLoadingListener set through
 * setOnNativeAdsListener before builder hears onLoaded after binding, or onFailedAds after a
 * failed download.
 */
package com.caldabex.dravkjofate.appUtilityAds.AdsManagment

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

import com.caldabex.dravkjofate.R
import com.caldabex.dravkjofate.appUtilityAds.AdsManagment.AdsListener.AdsDataListener
import com.caldabex.dravkjofate.appUtilityAds.AdsManagment.AdsListener.AdsLoadingListener
import com.caldabex.dravkjofate.appUtilityAds.AdsManagment.AdsUtility.blur
import com.caldabex.dravkjofate.appUtilityAds.AdsManagment.AdsUtility.connected
import com.caldabex.dravkjofate.appUtilityAds.DatabaseUtility.TableAdvertisement
import com.caldabex.dravkjofate.notification.MyApp
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

import java.io.File
import java.util.ArrayList
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * The frame has no children until setAdsData runs, so it stays empty while images are missing or
 * failed to download.
 */
class NativeAds(context: Context) : FrameLayout(context) {
    /**
     * Set only by setOnNativeAdsListener, and every use checks isInitialized first, so callbacks
     * are optional and none fire before it is set.
     */
    private lateinit var adsLoadingListener: AdsLoadingListener
    fun builder(tbAdvertisement: TableAdvertisement) {

        // Fixed pool of three threads with a queue bounded at 15 tasks, built on each builder
        // call; both download callbacks shut it down once the outcome is known.
        val executor = ThreadPoolExecutor(3, 3, 0, TimeUnit.MILLISECONDS, ArrayBlockingQueue(15))
        var fileName: ArrayList<String>

        fileName = ArrayList()
        val path: String = context.filesDir.toString()
        val folder = File(path, "custom_ads")

        if (!folder.exists()) {
            folder.mkdir()
        }

        val iconFile = tbAdvertisement.ICON
        val bannerFile = tbAdvertisement.BANNER
        // Icon first, then banner; this list is what AssertDownloading is asked to fetch.
        fileName.add(iconFile)
        fileName.add(bannerFile)
        val iconAds = File(folder, iconFile)
        val bannerAds = File(folder, bannerFile)

        // Both files must exist to skip the download; if only one is present, both names are still
        // passed to the download.
        if (iconAds.exists() && bannerAds.exists()) {
            setAdsData(tbAdvertisement)
        } else {
            // With files missing and no connection, nothing is inflated and neither listener
            // method is called.
            if (connected(context)) {
                val adsDataListener: AdsDataListener = object : AdsDataListener {
                    override fun onLoaded() {
                        executor.shutdown()
                        setAdsData(tbAdvertisement)
                    }

                    // The layout is never inflated on this path, so only the listener learns of
                    // the failure.
                    override fun onFailedAssert() {
                        executor.shutdown()
                        if (this@NativeAds::adsLoadingListener.isInitialized) {
                            adsLoadingListener.onFailedAds()
                        }
                    }
                }

                val assertDownloading = AssertDownloading(context, fileName, adsDataListener)
                // The download runs on the pool above, and its result comes back only through
                // adsDataListener.
                assertDownloading.executeOnExecutor(executor)
            }
        }
    }

    private fun setAdsData(tbAdvertisement: TableAdvertisement) {
        // Attaching the inflated layout to this frame makes it the tree that the findViewById
        // calls below search.
        LayoutInflater.from(context).inflate(com.velsator.kaykro.R.layout.nativeads_custom_layout, this)


        findViewById<AppCompatTextView>(R.id.adsHeadline).apply {
            text = tbAdvertisement.ADDTITLE
        }

        findViewById<AppCompatTextView>(R.id.adsBody).apply {
            text = tbAdvertisement.ADDDESC
        }
        // If getDrawable returns null, the safe call skips the tint and the button background
        // below becomes null.
        val btnDraw = ContextCompat.getDrawable(context, com.velsator.kaykro.R.drawable.ads_network_btn_app)
        // A stored "null" string stands for no colour and falls back to the default, as does any
        // value that Color.parseColor can't read. MULTIPLY tints the drawable with that colour.
        btnDraw?.colorFilter = PorterDuffColorFilter(
            runCatching { Color.parseColor(
                if (tbAdvertisement.COLOR == "null") {
                    "#444bb6"
                } else {
                    tbAdvertisement.COLOR
                }
            ) }.getOrDefault(Color.parseColor("#444bb6")),
            PorterDuff.Mode.MULTIPLY
        )
        findViewById<AppCompatButton>(R.id.adsCallToAction).apply {
            background = btnDraw
        }

        // The banner path is rebuilt from the same folder that builder checked. skipMemoryCache
        // makes each bind decode from disk rather than reuse a held bitmap.
        Glide.with(MyApp.myAppInstant)
            .load(
                context.filesDir.toString() + File.separator + "custom_ads" + File.separator + tbAdvertisement.BANNER
            )
            .apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
            )
            .listener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves the failure to Glide's normal handling for the
                    // target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any,
                    target: Target<Drawable?>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    try {
                        val bitmap = checkNotNull(resource as? BitmapDrawable).bitmap
                        // checkNotNull turns a non-bitmap banner or a null blur result into
                        // IllegalStateException, which
                        // is caught so the blur view stays empty while the sharp banner still
                        // shows.
                        val blurBitmap = checkNotNull(blur(context, bitmap))
                        findViewById<AppCompatImageView>(R.id.adImageBlur).setImageBitmap(
                            blurBitmap
                        )
                    } catch (e: IllegalStateException) {
                    }

                    // False lets Glide still put the sharp banner into adsImage after the blur
                    // step.
                    return false
                }
            })
            .into(
                findViewById(
                    R.id.adsImage
                )
            )
        // The icon uses the same cache options but has no listener, so a failed load has no effect
        // beyond the empty image view.
        Glide.with(MyApp.myAppInstant)
            .load(
                context.filesDir.toString() + File.separator + "custom_ads" + File.separator + tbAdvertisement.ICON
            )
            .apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
            )
            .into(
                findViewById(
                    R.id.adsAppIcon
                )
            )

        findViewById<AppCompatButton>(R.id.adsCallToAction).apply {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        // INSTALL is parsed as it stands; if no activity can handle it or starting
                        // fails, the catches print the error and the click does nothing visible.
                        intent.data = Uri.parse(tbAdvertisement.INSTALL)
                        this@NativeAds.context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })

        }
        // This fires as soon as the views are bound, but Glide loads the images asynchronously, so
        // they may not be on screen yet.
        if (this::adsLoadingListener.isInitialized) {
            adsLoadingListener.onLoaded()
        }
    }

    fun setOnNativeAdsListener(adsLoadingListener: AdsLoadingListener) {
        this.adsLoadingListener = adsLoadingListener
    }
}
