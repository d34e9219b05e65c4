/*
 * A FrameLayout that shows one banner ad described by a TableAdvertisement row. builder checks
 * whether the row's ICON file is already in filesDir/custom_ads. If it is, the view is filled at
 * once. If it is not and the device is online, the icon is fetched with AssertDownloading, and the
 * view is filled only when that succeeds. setAdsData inflates banner_ads into this layout, binds
 * the texts, rating, tinted button and icon, and makes the button open the INSTALL URI. An
 * optional AdsLoadingListener hears onLoaded or onFailedAds.
 */
package com.velsator.kaykro.appUtilityAds.AdsManagment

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
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.velsator.kaykro.R
import com.velsator.kaykro.appUtilityAds.AdsManagment.AdsListener.AdsDataListener
import com.velsator.kaykro.appUtilityAds.AdsManagment.AdsListener.AdsLoadingListener
import com.velsator.kaykro.appUtilityAds.AdsManagment.AdsUtility.connected
import com.velsator.kaykro.appUtilityAds.DatabaseUtility.TableAdvertisement
import com.velsator.kaykro.notification.MyApp
import java.io.File
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class BannerAds(context: Context) : FrameLayout(context) {

    /**
     * lateinit, and every use checks isInitialized, so a listener is optional and calls are
     * silently skipped when none is set.
     */
    private lateinit var adsLoadingListener: AdsLoadingListener

    fun builder(tbAdvertisement: TableAdvertisement) {
        // Each builder call makes a new pool. Threads start only when a task is submitted, so the
        // cached and offline paths leave this pool without threads. The download path shuts it
        // down in either callback.
        val executor = ThreadPoolExecutor(
            3,3,0L,
            TimeUnit.MILLISECONDS,
            ArrayBlockingQueue(15)
        )

        val downloadPath = ArrayList<String>()
        val mDir = File(context.filesDir.toString(), "custom_ads")
        if (!mDir.exists()) {
            mDir.mkdir()
        }
        tbAdvertisement.apply {
            downloadPath.add(ICON)
        }

        // With a cached icon, setAdsData runs synchronously inside builder. A listener set after
        // builder therefore misses this onLoaded.
        if (File(mDir, tbAdvertisement.ICON).exists()) {
            setAdsData(tbAdvertisement)
        }else {
            // When offline with no cached icon, nothing is shown and no listener callback fires.
            if (connected(context)) {
                val listener = object : AdsDataListener{
                    override fun onLoaded() {
                        // These callbacks come from onPostExecute on the main thread, so
                        // setAdsData updates views on the UI thread.
                        executor.shutdown()
                        setAdsData(tbAdvertisement)
                    }
                    override fun onFailedAssert() {
                        executor.shutdown()
                        if (this@BannerAds::adsLoadingListener.isInitialized) {
                            adsLoadingListener.onFailedAds()
                        }
                    }
                }
                AssertDownloading(context,downloadPath,listener)
                    .executeOnExecutor(executor)
            }
        }
    }

    private fun setAdsData(tbAdvertisement: TableAdvertisement) {
        // Attaching to this adds the layout as a child, so the findViewById calls below search the
        // inflated views.
        LayoutInflater.from(context).inflate(R.layout.banner_ads,this)

        findViewById<AppCompatTextView>(R.id.native_ad_title_ads_network).text = tbAdvertisement.ADDTITLE
        findViewById<AppCompatTextView>(R.id.native_ad_social_context_ads_network).text = tbAdvertisement.ADDDESC
        findViewById<AppCompatRatingBar>(R.id.ratingbar_ads_network).rating = tbAdvertisement.RATING.toFloat()

        val btn = ContextCompat.getDrawable(context, R.drawable.ads_network_btn_app)

        // A COLOR of the literal "null", or one that Color.parseColor rejects such as "#zz", falls
        // back to #444bb6. MULTIPLY then darkens the drawable's own pixels by that colour.
        btn?.colorFilter = PorterDuffColorFilter(
            runCatching { Color.parseColor(
                if (tbAdvertisement.COLOR == "null") "#444bb6" else tbAdvertisement.COLOR
            ) }.getOrDefault(Color.parseColor("#444bb6")), PorterDuff.Mode.MULTIPLY
        )

        findViewById<AppCompatButton>(R.id.native_ad_call_to_action_ads_network).background = btn

        // ICON is loaded under the same name that builder checked and downloaded inside
        // filesDir/custom_ads. The memory cache is skipped, so the image is read from Glide's disk
        // cache or the file each time.
        Glide.with(MyApp.myAppInstant).load("${MyApp.myAppInstant.filesDir.toString()}${File.separator}custom_ads${File.separator}${tbAdvertisement.ICON}")
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true))
            .into(findViewById<AppCompatImageView>(R.id.native_icon_view_ads_network))

        findViewById<AppCompatButton>(R.id.native_ad_call_to_action_ads_network).setOnClickListener(object : OnClickListener{
            override fun onClick(view: View?) {
                // Any failure to launch the intent, such as no app handling the URI, is printed,
                // and the click does nothing.
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(tbAdvertisement.INSTALL)
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        })

        // Fires only after every view is bound, on both the cached path and the downloaded path.
        if (this::adsLoadingListener.isInitialized){
            adsLoadingListener.onLoaded()
        }
    }

    /**
     * Call this before builder; otherwise a cached icon reports onLoaded before the listener
     * exists.
     */
    fun setOnBannerAdsListener(adsLoadingListener: AdsLoadingListener) {
        this.adsLoadingListener = adsLoadingListener
    }
}
