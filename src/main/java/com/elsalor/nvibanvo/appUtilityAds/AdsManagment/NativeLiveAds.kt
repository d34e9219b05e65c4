package com.elsalor.nvibanvo.appUtilityAds.AdsManagment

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

fun Import_s3(): String {
    return "ads-portal.example"
}

/**
 * Fills a large unified native ad view, showing video or an image, but never both.
 */
fun populateUnifiedNativeAdViewLarge(
    nativeAd: UnifiedNativeAd,
    adView: UnifiedNativeAdView
) {
    // Get the video controller for the ad.
    val vc = nativeAd.videoController

    // Create a new VideoLifecycleCallbacks object and pass it to the VideoController.
    vc.videoLifecycleCallbacks = object : VideoController.VideoLifecycleCallbacks() {}

    // Asset views are registered on the ad view before setNativeAd is called at the end.
    adView.headlineView = adView.findViewById(R.id.ad_headline)
    adView.bodyView = adView.findViewById(R.id.ad_body)
    adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
    adView.iconView = adView.findViewById(R.id.ad_app_icon)
    adView.priceView = adView.findViewById(R.id.ad_price)
    adView.starRatingView = adView.findViewById(R.id.ad_stars)

    // The MediaView will display a video asset if one is present in the ad, and the first image
    // asset otherwise.
    val mediaView = adView.findViewById<MediaView>(R.id.ad_media)
    val imageView = adView.findViewById<ImageView>(R.id.ad_image)

    // Only one of mediaView or imageView is registered with the ad, and the other is hidden.
    if (vc.hasVideoContent()) {
        adView.mediaView = mediaView
        imageView.visibility = View.GONE
    } else {
        adView.imageView = imageView
        mediaView.visibility = View.GONE
        try {
            val imageList = nativeAd.images

            // Shows the first image. When the list is empty, the whole ad view is hidden.
            imageView.setImageDrawable(imageList[0].drawable)
        } catch (e: IndexOutOfBoundsException) {
            adView.visibility = View.GONE
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
            adView.visibility = View.GONE
        }

    }


    (adView.headlineView as TextView).text = nativeAd.headline
    (adView.bodyView as TextView).text = nativeAd.body
    (adView.callToActionView as Button).text = nativeAd.callToAction

    // Optional assets are hidden when the ad does not provide them.
    if (nativeAd.icon == null) {
        adView.iconView.visibility = View.GONE
    } else {
        (adView.iconView as ImageView).setImageDrawable(nativeAd.icon.drawable)
        adView.iconView.visibility = View.VISIBLE
    }

    if (nativeAd.starRating == null) {
        adView.starRatingView.visibility = View.GONE
    } else {
        (adView.starRatingView as RatingBar).rating = nativeAd.starRating.toFloat()
        adView.starRatingView.visibility = View.VISIBLE
    }

    // Register the populated view with the native ad.
    adView.setNativeAd(nativeAd)
}
