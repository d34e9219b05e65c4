/*
 * Shows one advertisement row as a FrameLayout. builder makes sure the row's ICON file exists
 * under custom_ads. If it is missing and the device is connected, builder downloads it with
 * AssertDownloading; then setAdsData inflates the banner layout, fills the title, description,
 * rating, tinted button and icon, and wires the button to the INSTALL link. An optional
 * AdsLoadingListener is told onLoaded after the views are filled, or onFailedAds when the download
 * fails. When the device is offline and no icon is cached, nothing is shown and no callback is
 * made.
 */
package com.elsalor.nvibanvo.appUtilityAds.AdsManagment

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
import com.elsalor.nvibanvo.R.id as Ids
import com.elsalor.nvibanvo.appUtilityAds.AdsManagment.AdsListener.AdsDataListener
import com.elsalor.nvibanvo.appUtilityAds.AdsManagment.AdsListener.AdsLoadingListener
import com.elsalor.nvibanvo.appUtilityAds.AdsManagment.AdsUtility.connected
import com.elsalor.nvibanvo.appUtilityAds.DatabaseUtility.TableAdvertisement
import com.elsalor.nvibanvo.notification.MyApp
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.velsator.kaykro.R
import java.io.File
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class BannerAds(context: Context) : FrameLayout(context) {


    /**
     * This is optional, so every use first checks isInitialized and skips the call when the
     * listener is unset.
     */
    private lateinit var adsLoadingListener : AdsLoadingListener;


    /**
     * When the icon is already cached, setAdsData runs at once on the calling thread. Otherwise it
     * runs later, from the download callback.
     */
    fun builder(tbAdvertisement: TableAdvertisement) {
        // A pool of 3 threads with a queue of 15 is made for each call. Only one task is submitted
        // to it, and either callback shuts it down.
        val threadPoolExecutor = ThreadPoolExecutor(3, 3, 0L, TimeUnit.MILLISECONDS, ArrayBlockingQueue<Runnable>(15))

        val downloadingFileList = ArrayList<String>()
        val appDir = File(context.filesDir.toString(), "custom_ads")
        if (!appDir.exists()) {
            appDir.mkdir()
        }

        downloadingFileList.add(tbAdvertisement.ICON)

        // This is the same path AssertDownloading writes to: filesDir/custom_ads/<ICON>.
        val file = File(appDir, tbAdvertisement.ICON)

        if (file.exists()) {
            setAdsData(tbAdvertisement)
        } else {
            // When there is no connection, nothing happens: no layout is inflated and no listener
            // is called.
            if (connected(context)) {

                val dataListener = object : AdsDataListener {
                    override fun onLoaded() {
                        threadPoolExecutor.shutdown()
                        setAdsData(tbAdvertisement)
                    }

                    override fun onFailedAssert() {
                        threadPoolExecutor.shutdown()

                        if(this@BannerAds::adsLoadingListener.isInitialized) adsLoadingListener.onFailedAds()

                    }
                }

                AssertDownloading(context, downloadingFileList,dataListener).executeOnExecutor(threadPoolExecutor, *arrayOf<String>())
            }
        }

    }


    /**
     * It runs either directly from builder or from onPostExecute. Each call inflates banner_ads
     * and attaches it to this view.
     */
    private fun setAdsData(tbAdvertisement: TableAdvertisement){

        LayoutInflater.from(context).inflate(R.layout.banner_ads, this)
        val textTitle = findViewById<AppCompatTextView>(Ids.native_ad_title_ads_network)!!
        textTitle.text = tbAdvertisement.ADDTITLE

        val textDescription = findViewById<AppCompatTextView>(Ids.native_ad_social_context_ads_network)!!
        textDescription.text = tbAdvertisement.ADDDESC

        val ratingBar = findViewById<AppCompatRatingBar>(Ids.ratingbar_ads_network)!!
        ratingBar.rating = (tbAdvertisement.RATING).toFloat()

        val drawable = ContextCompat.getDrawable(context, R.drawable.ads_network_btn_app)
        // If COLOR is the literal "null" or cannot be parsed, the color falls back to #444bb6.
        // MULTIPLY then tints the button drawable, so "#ff0000" gives a red button.
        drawable?.colorFilter = PorterDuffColorFilter(
            runCatching { Color.parseColor(if(tbAdvertisement.COLOR == "null") "#444bb6" else tbAdvertisement.COLOR) }.getOrDefault(Color.parseColor("#444bb6")),
            PorterDuff.Mode.MULTIPLY
        )

        val button = findViewById<AppCompatButton>(Ids.native_ad_call_to_action_ads_network)!!

        button.background = drawable


        val options2 = RequestOptions()
        options2.diskCacheStrategy(DiskCacheStrategy.ALL)
        options2.skipMemoryCache(true)
        // ICON is loaded under the same name that builder checked and downloaded.
        val icon = StringBuilder()
            .append(MyApp.myAppInstant.filesDir.toString())
            .append(File.separator)
            .append("custom_ads")
            .append(File.separator)
            .append(tbAdvertisement.ICON)

         // Glide loads the icon from the absolute file path built above into the icon view.
         Glide.with(MyApp.myAppInstant).load(icon.toString()).apply(options2).into(findViewById<AppCompatImageView>(Ids.native_icon_view_ads_network))


        // INSTALL is parsed as a URI and opened with ACTION_VIEW. When no activity can handle it,
        // ActivityNotFoundException is printed and the click does nothing.
        findViewById<AppCompatButton>(Ids.native_ad_call_to_action_ads_network).setOnClickListener(object : View.OnClickListener {
    override fun onClick(v: View?) {
        try {
            var mIntent: Intent? = Intent(Intent.ACTION_VIEW)
            mIntent!!.data = Uri.parse(tbAdvertisement.INSTALL)
            context.startActivity(mIntent)
        } catch (e: ActivityNotFoundException) {
            // no installed app can open the install link
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
})

        // onLoaded is called only after every view is filled and the click handler is set.
        if(this::adsLoadingListener.isInitialized) adsLoadingListener.onLoaded()

    }

    /**
     * For a cached icon, setAdsData runs inside builder itself, so this must be called before
     * builder to receive onLoaded in that case.
     */
    fun setOnBannerAdsListener(adsLoadingListener: AdsLoadingListener){
        this.adsLoadingListener = adsLoadingListener
    }






}
