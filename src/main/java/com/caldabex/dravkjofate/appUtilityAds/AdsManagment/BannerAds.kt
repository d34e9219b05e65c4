/*
 * Shows one ad, taken from a TableAdvertisement row, inside this FrameLayout. builder checks
 * custom_ads for the row's ICON file. If the file is there, it fills the layout at once. If not,
 * and the device is connected, it first downloads the icon through AssertDownloading on a small
 * pool of its own. setAdsData inflates banner_ads into this view, fills title, description,
 * rating, button tint and icon, and wires the button to open INSTALL, then notifies the listener.
 * The listener is only called if setOnBannerAdsListener was called before loading finishes.
 */
package com.caldabex.dravkjofate.appUtilityAds.AdsManagment

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.caldabex.dravkjofate.R
import com.caldabex.dravkjofate.appUtilityAds.AdsManagment.AdsListener.AdsDataListener
import com.caldabex.dravkjofate.appUtilityAds.AdsManagment.AdsListener.AdsLoadingListener
import com.caldabex.dravkjofate.appUtilityAds.AdsManagment.AdsUtility.connected
import com.caldabex.dravkjofate.appUtilityAds.DatabaseUtility.TableAdvertisement
import com.caldabex.dravkjofate.notification.MyApp
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import java.io.File
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class BannerAds : FrameLayout {


    /**
     * Null means load success or failure is simply not reported.
     */
    private var adsLoadingListener: AdsLoadingListener? = null

    constructor(context: Context) : super(context)

    fun builder(tbAdvertisement: TableAdvertisement) {

        // A new pool is made on each builder call and is shut down from either download callback,
        // once its single task has reported.
        val executorService = ThreadPoolExecutor(
            3,
            3,
            0L,
            TimeUnit.MILLISECONDS,
            ArrayBlockingQueue(15)
        )
        val icons = ArrayList<String>()

        val directory = File(context.filesDir.toString(), "custom_ads")
        if (!directory.exists()) {
            directory.mkdir()
        }

        icons.add(tbAdvertisement.ICON)

        if (File(directory, tbAdvertisement.ICON).exists()) {
            setAdsData(tbAdvertisement)

        } else {
            // With no cached icon and no connection, nothing is shown and no listener callback
            // fires.
            if (connected(context)) {
                AssertDownloading(context, icons, object : AdsDataListener {
                    override fun onLoaded() {
                        executorService.shutdown()
                        setAdsData(tbAdvertisement)
                    }

                    override fun onFailedAssert() {
                        executorService.shutdown()
                        if (adsLoadingListener != null) {
                            adsLoadingListener!!.onFailedAds()
                        }
                    }
                }).executeOnExecutor(executorService)
            }
        }

    }


    private fun setAdsData(tbAdvertisement: TableAdvertisement) {

        val layoutInflater = LayoutInflater.from(context)
        // Passing this as the root attaches the inflated children directly to the banner, so the
        // lookups below find them here.
        val view = layoutInflater.inflate(
            com.velsator.kaykro.R.layout.banner_ads,
            this
        )

        val nativeAdTitleItem = view.findViewById<AppCompatTextView>(R.id.native_ad_title_ads_network)
        nativeAdTitleItem.setText(tbAdvertisement.ADDTITLE)

        val nativeAdSocialContextItem = view.findViewById<AppCompatTextView>(R.id.native_ad_social_context_ads_network)
        nativeAdSocialContextItem.setText(tbAdvertisement.ADDDESC)

        val nativeAdStars = findViewById<AppCompatRatingBar>(R.id.ratingbar_ads_network)
        nativeAdStars.rating = tbAdvertisement.RATING.toFloat()

        /*.......................set play store button color...........................*/
        val adOptionsItem = ContextCompat.getDrawable(context, com.velsator.kaykro.R.drawable.ads_network_btn_app)
        if (adOptionsItem != null) {
            // A COLOR of the literal "null", or one parseColor rejects, falls back to #444bb6. For
            // example, "#FF0000" gives a red button. MULTIPLY blends the tint with the drawable's
            // own colors.
            adOptionsItem.colorFilter = PorterDuffColorFilter(
                runCatching { Color.parseColor(if(tbAdvertisement.COLOR == "null")"#444bb6" else tbAdvertisement.COLOR) }.getOrDefault(Color.parseColor("#444bb6")),
                PorterDuff.Mode.MULTIPLY
            )
        }


        // The same tinted drawable instance becomes the call-to-action button's background.
        val adOptions = findViewById<AppCompatButton>(R.id.native_ad_call_to_action_ads_network)
        adOptions.background = adOptionsItem


        val iconItem = view.findViewById<AppCompatImageView>(R.id.native_icon_view_ads_network)
        // Loads ICON under the same name that builder checked and downloaded.
        Glide.with(MyApp.myAppInstant).load(
            MyApp.myAppInstant.filesDir.toString() + File.separator + "custom_ads" + File.separator + tbAdvertisement.ICON
        )
            .apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
            ).into(iconItem)

        findViewById<AppCompatButton>(R.id.native_ad_call_to_action_ads_network).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    // INSTALL is opened as-is; if no app can handle it, the exception is logged
                    // and the click does nothing.
                    intent.data = Uri.parse(tbAdvertisement.INSTALL)
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        })

        // Reported only after every view is filled, and on the main thread, since this runs from
        // builder or from onPostExecute.
        if (adsLoadingListener != null) {
            adsLoadingListener!!.onLoaded()
        }
    }


    /**
     * Set this before builder, since a cached icon makes builder report onLoaded synchronously.
     */
    fun setOnBannerAdsListener(adsLoadingListener: AdsLoadingListener) {
        this.adsLoadingListener = adsLoadingListener
    }
}
