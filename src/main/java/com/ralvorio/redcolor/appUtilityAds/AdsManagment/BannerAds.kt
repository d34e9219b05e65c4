/*
 * Shows a single banner ad, built from a TableAdvertisement row, inside a FrameLayout. builder
 * first looks for the ad's icon in the custom_ads folder of the files directory. If the icon is
 * there, builder fills the views at once; otherwise, when the device is connected, it downloads
 * the icon with AssertDownloading on a small thread pool and fills the views only after that
 * succeeds. setAdsData inflates the banner layout, sets text, rating, a tinted button and the icon
 * loaded by Glide from the local file, and wires the button to open the install link. Progress is
 * reported through an optional AdsLoadingListener.
 */
package com.ralvorio.redcolor.appUtilityAds.AdsManagment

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
import com.ralvorio.redcolor.R as RedColorR
import com.ralvorio.redcolor.appUtilityAds.AdsManagment.AdsListener.AdsDataListener
import com.ralvorio.redcolor.appUtilityAds.AdsManagment.AdsListener.AdsLoadingListener
import com.ralvorio.redcolor.appUtilityAds.AdsManagment.AdsUtility.connected
import com.ralvorio.redcolor.appUtilityAds.DatabaseUtility.TableAdvertisement
import com.ralvorio.redcolor.notification.MyApp
import java.io.File
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class BannerAds @JvmOverloads constructor(context: Context)  : FrameLayout(context) {



    /**
     * Stays unset until setOnBannerAdsListener is called; each use checks isInitialized, so
     * without a listener results are simply not reported.
     */
    private lateinit var adsLoadingListener: AdsLoadingListener








    fun builder(tbAdvertisement: TableAdvertisement){


        // Three fixed threads with room for 15 queued tasks; only one download task is submitted,
        // and the pool is shut down in both download callbacks.
        val threadPoolExecutor: ExecutorService = ThreadPoolExecutor(3, 3, 0, TimeUnit.MILLISECONDS,
            ArrayBlockingQueue(15))


        val adsPathList:ArrayList<String> = arrayListOf()

        val file = context.filesDir.toString()
        val destination = File(file, "custom_ads")



        if(!destination.exists())
            destination.mkdir()


        //add icon link
        adsPathList.add(tbAdvertisement.ICON)



        //assert checkup
        val outFile = File(destination,tbAdvertisement.ICON)



        // Only the icon is checked, since it is the only entry in the path list. With no file and
        // no connection, nothing is shown and no listener call is made.
        if (!outFile.exists()){



//start assertDownloader
            if(connected(context)){



                class AssertLoadingListener :AdsDataListener{


                    override fun onLoaded() {

                        // Shutting down stops the pool from taking new tasks and lets its threads
                        // end once idle. onPostExecute runs on the main thread, so setAdsData can
                        // touch views here.
                        threadPoolExecutor.shutdown()
                        setAdsData(tbAdvertisement)


                    }

                    override fun onFailedAssert() {

                        threadPoolExecutor.shutdown()

                        if (::adsLoadingListener.isInitialized)
                            adsLoadingListener.onFailedAds()

                    }



                }

                // AssertDownloader start


                val assertDownloading = AssertDownloading(context, adsPathList,AssertLoadingListener())

                assertDownloading.executeOnExecutor(threadPoolExecutor)



            }
        }
        else
            setAdsData(tbAdvertisement)









    }



private fun setAdsData(tbAdvertisement: TableAdvertisement){

    // The layout is inflated with this view as parent, so the findViewById calls below find its
    // children.
    LayoutInflater.from(context).inflate(R.layout.banner_ads, this)


    findViewById<AppCompatTextView>(RedColorR.id.native_ad_title_ads_network).run {

        text = tbAdvertisement.ADDTITLE
    }



    findViewById<AppCompatTextView>(RedColorR.id.native_ad_social_context_ads_network).run {

        text = tbAdvertisement.ADDDESC
    }



    findViewById<AppCompatRatingBar>(RedColorR.id.ratingbar_ads_network).run {

        rating = tbAdvertisement.RATING.toFloat()
    }


    val callToActionDrawable = ContextCompat.getDrawable(this.context, R.drawable.ads_network_btn_app)



    // The literal "null" string, or any colour that Color.parseColor rejects (for example "abc"),
    // falls back to #444bb6; the chosen colour is multiplied over the button drawable.
    callToActionDrawable?.colorFilter = PorterDuffColorFilter(
        runCatching { Color.parseColor(if(tbAdvertisement.COLOR == "null") "#444bb6" else tbAdvertisement.COLOR) }.getOrDefault(Color.parseColor("#444bb6")) ,
        PorterDuff.Mode.MULTIPLY
    )



    findViewById<AppCompatButton>(RedColorR.id.native_ad_call_to_action_ads_network).run {


        background = callToActionDrawable


    }


    //set Icon ad
    Glide.with(MyApp.myAppInstant)
        .load(MyApp.myAppInstant.filesDir
            .toString() + File.separator
                + "custom_ads" + File.separator +
                tbAdvertisement.ICON)
        .apply(
            RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
        )
        .into(findViewById<AppCompatImageView>(RedColorR.id.native_icon_view_ads_network))



    findViewById<AppCompatButton>(RedColorR.id.native_ad_call_to_action_ads_network)
        .setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View?) {

                try {


                    val i = Intent(Intent.ACTION_VIEW)
                    // INSTALL is opened as a generic view intent, so whichever app handles that
                    // URI takes it.
                    i.data = Uri.parse(tbAdvertisement.INSTALL)


                    context.startActivity(i)

                } catch (e: ActivityNotFoundException) {

                    // A missing handler for the URI, or any other launch failure, is only logged,
                    // so a click never throws out of onClick.
                    e.printStackTrace()

                }catch (e:Exception){
                    e.printStackTrace()
                }



            }
        })



    // onLoaded fires only after every view has been filled; when the icon was already cached, this
    // happens synchronously inside builder.
    if (::adsLoadingListener.isInitialized)
        adsLoadingListener.onLoaded()
}




    /**
     * Must be called before builder, because a cached icon makes builder report onLoaded before it
     * returns.
     */
    fun setOnBannerAdsListener(adsLoadingListener: AdsLoadingListener){
        this.adsLoadingListener = adsLoadingListener
    }




}
