/*
 * Builds a self-hosted native ad view from one TableAdvertisement row. builder looks for the row's
 * icon and banner files under filesDir/custom_ads. If both are present, it fills the layout at
 * once. Otherwise, when a connection exists, it runs AssertDownloading on a small thread pool and
 * fills the layout from that task's success callback. setAdsData inflates the layout into this
 * FrameLayout, sets texts and button tint, loads the images with Glide, wires the install link and
 * then notifies the optional listener, which must be set beforehand to hear any result.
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
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.BlockingQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class NativeAds(context: Context) : FrameLayout(context) {
    /**
     * Optional: every use checks isInitialized first, so with no listener set, success and failure
     * both pass silently.
     */
    private lateinit var adsLoadingListener: AdsLoadingListener


    /**
     * If a file is missing and there is no connection, nothing happens: no layout is inflated and
     * no listener is called.
     */
    fun builder(tbAdvertisement: TableAdvertisement) {
        val threads = 3
        val THREAD_KEEP_ALIVE: Long = 0
        val THREAD_TIME_UNITS = TimeUnit.MILLISECONDS
        val THREAD_POOL_SIZE: BlockingQueue<Runnable> = ArrayBlockingQueue(15)

        // The pool has a fixed three threads, because core and max are equal, and a queue bounded
        // at 15 tasks. The zero keep-alive therefore has no effect.
        val executor: ExecutorService = ThreadPoolExecutor(
            threads,
            threads,
            THREAD_KEEP_ALIVE,
            THREAD_TIME_UNITS,
            THREAD_POOL_SIZE
        )
        // The asset names are handed to the downloader in order, icon first and then banner.
        val assertName = ArrayList<String>()
        val file = File(context.filesDir.toString(), "custom_ads")
        // mkdir creates only this last folder, which is enough because filesDir is the app's own
        // existing directory.
        if (!file.exists()) file.mkdir()

        val iconImage: String = tbAdvertisement.ICON
        val bannerImage: String = tbAdvertisement.BANNER
        assertName.add(iconImage)
        assertName.add(bannerImage)

        val iconFile = File(file, iconImage)
        val bannerFile = File(file, bannerImage)

        // Both files must exist. For example, a cached icon with a missing banner still sends both
        // names to the downloader.
        if (iconFile.exists() && bannerFile.exists()) {
            setAdsData(tbAdvertisement)
        } else {
            if (connected(context)) {
                AssertDownloading(context, assertName, object : AdsDataListener {
                    override fun onLoaded() {
                        // The pool is shut down as soon as the download reports, whichever way it
                        // ends, so its idle threads can exit. Work already running is allowed to
                        // finish.
                        executor.shutdown()
                        setAdsData(tbAdvertisement)
                    }

                    override fun onFailedAssert() {
                        executor.shutdown()
                        if (this@NativeAds::adsLoadingListener.isInitialized) adsLoadingListener.onFailedAds()
                    }
                }).executeOnExecutor(executor)
            }
        }
    }

    private fun setAdsData(tbAdvertisement: TableAdvertisement) {
        LayoutInflater.from(context).inflate(com.velsator.kaykro.R.layout.nativeads_custom_layout, this)
        findViewById<AppCompatTextView>(R.id.adsHeadline).text = tbAdvertisement.ADDTITLE
        findViewById<AppCompatTextView>(R.id.adsBody).text = tbAdvertisement.ADDDESC

        // getDrawable may return null. The safe call then skips the tint, and the button
        // background is set to null.
        var button_color: Drawable? = ContextCompat.getDrawable(context, com.velsator.kaykro.R.drawable.ads_network_btn_app)
        // The literal text "null", or any other string that parseColor cannot read, selects the
        // default colour.
        button_color?.colorFilter = PorterDuffColorFilter(runCatching { Color.parseColor(
            if (tbAdvertisement.COLOR=="null") "#444bb6"
            else tbAdvertisement.COLOR) }.getOrDefault(Color.parseColor("#444bb6")), PorterDuff.Mode.MULTIPLY)
        findViewById<AppCompatButton>(R.id.adsCallToAction).background = button_color


        // The path is built the same way as in builder, so it names the same file that was checked
        // or downloaded there. skipMemoryCache makes each load come from disk.
        Glide.with(MyApp.myAppInstant)
            .load(context.filesDir.toString() +File.separator +
                    "custom_ads"+File.separator +
                    tbAdvertisement.BANNER)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true))
            .listener(object : RequestListener<Drawable?> {
                override fun onResourceReady(resource: Drawable?, model: Any, target: Target<Drawable?>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    // A non-bitmap banner or a null blur result is caught here, through
                    // checkNotNull. The blurred
                    // view is then left empty.
                    try {
                        // The blur works on the decoded bitmap that Glide has already loaded, so
                        // no second file read is needed.
                        val bitmap = checkNotNull(resource as? BitmapDrawable).bitmap
                        val blurredBitmap = blur(context, bitmap)
                        findViewById<AppCompatImageView>(R.id.adImageBlur).setImageBitmap(checkNotNull(blurredBitmap))
                    } catch (ignored: IllegalStateException) {
                    }
                    // Returning false lets Glide still place the unblurred banner into adsImage.
                    return false
                }
                override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable?>, isFirstResource: Boolean): Boolean {
                    // Returning false leaves failure handling to Glide; adsImage simply gets no
                    // banner.
                    return false
                }
            })
            .into(findViewById(R.id.adsImage))
        Glide.with(MyApp.myAppInstant)
            .load(context.filesDir.toString() + File.separator +
                    "custom_ads"+File.separator +
                    tbAdvertisement.ICON)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true))
            .into(findViewById(R.id.adsAppIcon))
        findViewById<View>(R.id.adsCallToAction).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // A missing handler for the URI, or any other exception here, is only logged, so a
                // tap cannot crash the view.
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(tbAdvertisement.INSTALL)
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        })
        // This runs right after the views are set up, while the Glide image loads are still
        // pending, so onLoaded does not mean the images are showing.
        if (this::adsLoadingListener.isInitialized) adsLoadingListener.onLoaded()
    }

    /**
     * When the files are already cached, builder reports success at once on the calling thread, so
     * this must be called before builder.
     */
    fun setOnNativeAdsListener(adsLoadingListener: AdsLoadingListener){
        this.adsLoadingListener = adsLoadingListener
    }
}
