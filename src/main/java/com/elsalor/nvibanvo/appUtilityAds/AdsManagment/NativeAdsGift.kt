/*
 * Shows a house ad in this FrameLayout, drawn from a TableAdvertisement row whose ICON and BANNER
 * image files are kept under the app's files directory in "custom_ads". builder checks for both
 * files; if either is missing and the device is connected, it runs AssertDownloading on a small
 * pool and waits for its callback, otherwise it fills the ad at once. setAdsData inflates the
 * layout, sets the texts, tints the button, loads both images with Glide and wires the install
 * link. The optional AdsLoadingListener gets onLoaded or onFailedAds.
 */
package com.elsalor.nvibanvo.appUtilityAds.AdsManagment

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

import com.elsalor.nvibanvo.R
import com.elsalor.nvibanvo.appUtilityAds.AdsManagment.AdsListener.AdsDataListener
import com.elsalor.nvibanvo.appUtilityAds.AdsManagment.AdsListener.AdsLoadingListener
import com.elsalor.nvibanvo.appUtilityAds.AdsManagment.AdsUtility.blur
import com.elsalor.nvibanvo.appUtilityAds.AdsManagment.AdsUtility.connected
import com.elsalor.nvibanvo.appUtilityAds.DatabaseUtility.TableAdvertisement
import com.elsalor.nvibanvo.notification.MyApp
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

class NativeAdsGift(context: Context) : FrameLayout(context) {
    /**
     * Optional; every use is guarded by isInitialized, so without a listener the callbacks are
     * skipped.
     */
    private lateinit var adsLoadingListener: AdsLoadingListener

    /**
     * Call setOnNativeAdsListener first: when both files already exist, setAdsData and onLoaded
     * run synchronously inside this call.
     */
    fun builder(tbAdvertisement: TableAdvertisement) {
        // A new pool of three threads with a queue of 15 is made on each call; it is shut down in
        // either download callback.
        val threadPool = ThreadPoolExecutor(3, 3, 0, TimeUnit.MILLISECONDS, ArrayBlockingQueue(15))
        val assets = ArrayList<String>()
        val dirPath = context.filesDir.toString() + "/" + "custom_ads"
        val projDir = File(dirPath)
        // mkdir creates only the last folder; filesDir itself already exists.
        if (!projDir.exists()) projDir.mkdir()
        val iconFile = tbAdvertisement.ICON
        val bannerFile = tbAdvertisement.BANNER
        assets.add(iconFile)
        assets.add(bannerFile)
        val iconF = File(projDir, iconFile)
        val bannerF = File(projDir, bannerFile)
        // Both files must be present; one missing file sends both names to the download.
        if (!iconF.exists() || !bannerF.exists()) {
            // When offline with a file missing, builder returns with nothing shown and no listener
            // callback.
            if (connected(context)) {
                AssertDownloading(context, assets, object : AdsDataListener {
                    override fun onLoaded() {
                        threadPool.shutdown()
                        setAdsData(tbAdvertisement)
                    }

                    override fun onFailedAssert() {
                        threadPool.shutdown()
                        if (::adsLoadingListener.isInitialized) {
                            adsLoadingListener.onFailedAds()
                        }
                    }
                }).executeOnExecutor(threadPool)
            }
        } else
            setAdsData(tbAdvertisement)
    }

    private fun setAdsData(tbAdvertisement: TableAdvertisement) {
        val inflater = LayoutInflater.from(context)
        // Attaching to this adds the layout as a child, so the findViewById calls below search it.
        inflater.inflate(com.velsator.kaykro.R.layout.nativeads_custom_layout_gift, this)
        val adHeadline = findViewById<AppCompatTextView>(R.id.adsHeadline)
        adHeadline.text = tbAdvertisement.ADDTITLE
        val adDescTextView = findViewById<AppCompatTextView>(R.id.adsBody)
        adDescTextView.text = tbAdvertisement.ADDDESC
        val shapeDrawable =
            ContextCompat.getDrawable(context, com.velsator.kaykro.R.drawable.ads_network_btn_app)
        // A COLOR of the literal string "null" or any value parseColor rejects falls back to the
        // default; for example "#FF0000" tints the button shape red with MULTIPLY.
        shapeDrawable?.colorFilter = PorterDuffColorFilter(
            runCatching { Color.parseColor(if (tbAdvertisement.COLOR == "null") "#444bb6" else tbAdvertisement.COLOR) }.getOrDefault(Color.parseColor("#444bb6")),
            PorterDuff.Mode.MULTIPLY
        )
        val adsCallToAction = findViewById<AppCompatButton>(R.id.adsCallToAction)
        adsCallToAction.background = shapeDrawable
        // The banner is read from the same path builder checked, so it loads only after the file
        // exists.
        Glide.with(MyApp.myAppInstant).load(
            context.filesDir
                .toString() + File.separator + "custom_ads" + File.separator + tbAdvertisement.BANNER
        ).apply(
            RequestOptions().diskCacheStrategy(
                DiskCacheStrategy.ALL
            ).skipMemoryCache(true)
        ).listener(
            object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide run its normal failure handling on the target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    bannerTarget: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // If the banner is no bitmap or blur returns null, checkNotNull throws
                    // IllegalStateException. That is
                    // caught, so the blur view stays empty while the banner still loads.
                    try {
                        findViewById<AppCompatImageView>(R.id.adImageBlur).setImageBitmap(
                            checkNotNull(
                                blur(
                                    context,
                                    checkNotNull(resource as? BitmapDrawable).bitmap
                                )
                            )
                        )
                    } catch (e: IllegalStateException) {
                        // Leave the blurred background empty if blurring fails.
                    }
                    // Returning false lets Glide still set the banner into adsImage after the blur
                    // step.
                    return false
                }

            }
        ).into(findViewById<AppCompatImageView>(R.id.adsImage))
        // The icon uses the same cache options but no listener, so a load failure is not reported
        // here.
        Glide.with(MyApp.myAppInstant).load(
            context.filesDir.toString() + File.separator + "custom_ads" + File.separator + tbAdvertisement.ICON
        )
            .apply(
                RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)
            ).into(findViewById<AppCompatImageView>(R.id.adsAppIcon))
        // Opens the INSTALL link with ACTION_VIEW; if no app can handle it or the URI is bad, the
        // exception is printed and the tap does nothing.
        findViewById<AppCompatButton>(R.id.adsCallToAction).setOnClickListener(object : OnClickListener{
            override fun onClick(view: View?) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(tbAdvertisement.INSTALL)
                    context.startActivity(intent)
                } catch (activityNotFoundException: ActivityNotFoundException) {
                    activityNotFoundException.printStackTrace()
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
        })
        // Fires once the views are filled; the images may still be loading at this point.
        if (::adsLoadingListener.isInitialized) {
            adsLoadingListener.onLoaded()
        }
    }


    /**
     * Replaces any earlier listener; only the most recent one gets callbacks.
     */
    fun setOnNativeAdsListener(adsLoadingListener: AdsLoadingListener) {
        this.adsLoadingListener = adsLoadingListener
    }

}
