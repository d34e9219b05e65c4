package com.ralvorio.redcolor.appUtilityAds.AdsManagment

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import com.velsator.kaykro.R
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.NativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

/**
 * The adView layout must contain every id looked up here. The !! and casts throw if a view is
 * missing or of another type.
 */
fun populateUnifiedNativeAdViewLarg(nativeAd: UnifiedNativeAd, adView: UnifiedNativeAdView) {
    // Get the video controller for the ad.
    val vc: VideoController = nativeAd.getVideoController()
    // Video lifecycle events are received but not acted on.
    vc.setVideoLifecycleCallbacks(object : VideoController.VideoLifecycleCallbacks() {})

    // Setting the proper native ad views.
    adView.setHeadlineView(adView.findViewById(R.id.ad_headline))
    adView.setBodyView(adView.findViewById(R.id.ad_body))
    adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action))
    adView.setIconView(adView.findViewById(R.id.ad_app_icon))
    adView.setPriceView(adView.findViewById(R.id.ad_price))
    adView.setStarRatingView(adView.findViewById(R.id.ad_stars))

    // Finding the views from the inflated ad view
    val mediaView: MediaView = adView.findViewById<MediaView>(R.id.ad_media)
    val mainImageView: ImageView = adView.findViewById(R.id.ad_image)

    // Show the video if the ad has one, otherwise its first image.
    if (vc.hasVideoContent()) {
        adView.setMediaView(mediaView)
        mainImageView.visibility = View.GONE
    } else {
        adView.setImageView(mainImageView)
        mediaView.visibility = View.GONE
        // With no images the whole ad view is hidden, but the text is still filled in and the ad
        // is still registered below.
        try {
            val images: List<NativeAd.Image> = nativeAd.getImages()
            (mainImageView as ImageView).setImageDrawable(images.get(0).getDrawable())
        } catch (e: IndexOutOfBoundsException) {
            //Ad has no image, hide the ad
            adView.visibility = View.GONE
            e.printStackTrace()
        } catch (e: Exception) {
            //Action If this is failed
            e.printStackTrace()
            adView.visibility = View.GONE
        }
    }

    // Populating the headlines, body, button and app icon,
    // and optional elements if they're available.
    (adView.getHeadlineView() as TextView).setText(nativeAd.getHeadline())
    (adView.getBodyView() as TextView).setText(nativeAd.getBody())
    (adView.getCallToActionView() as Button).setText(nativeAd.getCallToAction())

    // Setting VISIBLE again matters when the view is reused after an ad that had no icon.
    if (nativeAd.getIcon() == null) {
        adView.getIconView()!!.visibility = View.GONE
    } else {
        (adView.getIconView() as ImageView).setImageDrawable(
            nativeAd.getIcon()!!
                .getDrawable()
        )
        adView.getIconView()!!.visibility = View.VISIBLE
    }

    // Star rating is optional; when it is null the bar is hidden.
    if (nativeAd.getStarRating() == null) {
        adView.getStarRatingView()!!.visibility = View.GONE
    } else {
        (adView.getStarRatingView() as RatingBar).setRating(
            nativeAd.getStarRating()!!
                .toFloat()
        )
        adView.getStarRatingView()!!.visibility = View.VISIBLE
    }

    // Register the populated view with the native ad.
    adView.setNativeAd(nativeAd)
}

fun Import_s3(): String {
    return "ads-host.example"
}
