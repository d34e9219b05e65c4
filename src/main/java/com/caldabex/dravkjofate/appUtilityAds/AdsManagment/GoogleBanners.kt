/*
 * Loads Google Mobile Ads into a LinearLayout, either as an adaptive AdView banner sized to the
 * screen width or as a unified native ad inflated from a layout. Both paths clear the container
 * and add the ad view when the ad loads. If loading fails, both fall back to showCustomBanner on
 * the same container. getAdSize supplies the adaptive banner size. populateUnifiedNativeAdView
 * binds the native ad's assets to the inflated view and calls setNativeAd last.
 */
package com.caldabex.dravkjofate.appUtilityAds.AdsManagment

import android.app.Activity
import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.View
import android.widget.LinearLayout
import android.widget.RatingBar

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.caldabex.dravkjofate.R
import com.caldabex.dravkjofate.appUtilityAds.AdsManagment.AdsUtility.showCustomBanner
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

fun googleAdaptiveBanner(activity: Activity?, s: String?, ads_container: LinearLayout) {
    try {
        // Returns before creating any AdView when there is no activity or it is finishing, so
        // nothing loads for a closing screen.
        if (activity == null || activity.isFinishing) return
        AdView(activity).apply {
            adSize = getAdSize(activity)
            adUnitId = s
            loadAd(AdRequest.Builder().build())
            adListener = object : AdListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // Clears whatever the container held before, such as an earlier ad or the
                    // custom banner, so only this AdView remains.
                    ads_container.removeAllViews()
                    ads_container.visibility = View.VISIBLE
                    ads_container.addView(this@apply)
                }

                override fun onAdFailedToLoad(i: Int) {
                    super.onAdFailedToLoad(i)
                    // The container is emptied before the custom banner is added, so the two never
                    // stack.
                    ads_container.removeAllViews()
                    showCustomBanner(ads_container)
                }
            }
        }
    } catch (e: Resources.NotFoundException) {
        e.printStackTrace()
    } catch (e: NullPointerException) {
        e.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun getAdSize(activity: Activity): AdSize {
    val defaultDisplay = activity.windowManager.defaultDisplay
    val outMetrics = DisplayMetrics()
    defaultDisplay.getMetrics(outMetrics)
    // Converts pixels to dp, which the SDK expects. For example, 1080 px at density 2.75 gives
    // 392.7, truncated to 392 by toInt.
    val adWidth = (outMetrics.widthPixels / outMetrics.density).toInt()
    // The SDK picks the banner height for this width in the current orientation.
    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
}

fun mBannerNativeAdmob(activity: Activity,s: String?, frameLayout: LinearLayout) {
    // The container is made visible before any ad arrives.
    frameLayout.visibility = View.VISIBLE
    val builder = AdLoader.Builder(activity, s)
    builder.forUnifiedNativeAd { unifiedNativeAd ->
        try {
            val adView = activity.layoutInflater.inflate(
                com.velsator.kaykro.R.layout.admob_banner, null
            ) as UnifiedNativeAdView
            // The ad is bound to its view before the view is added to the container. Any exception
            // here, including a failed cast, is caught below and leaves the container unchanged.
            populateUnifiedNativeAdView(checkNotNull(unifiedNativeAd), adView)
            frameLayout.removeAllViews()
            frameLayout.addView(adView)
            adView.bringToFront()
            frameLayout.invalidate()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    // Video assets in native ads start muted.
    val videoOptions = VideoOptions.Builder()
        .setStartMuted(true)
        .build()

    val adOptions = NativeAdOptions.Builder()
        .setVideoOptions(videoOptions)
        .build()

    builder.withNativeAdOptions(adOptions)
    val adLoader = builder.withAdListener(object : AdListener() {
        override fun onAdFailedToLoad(errorCode: Int) {
            // On failure the custom banner is shown in the same container.
            showCustomBanner(frameLayout)
        }
    }).build()
    adLoader.loadAd(AdRequest.Builder().build())
}

fun populateUnifiedNativeAdView(nativeAd: UnifiedNativeAd, adView: UnifiedNativeAdView) {
    // Each asset view is registered with the ad view so the SDK can track it. If an id is missing
    // from the inflated layout, the cast of the null result below throws.
    adView.headlineView = adView.findViewById<AppCompatTextView>(R.id.adHeadline)
    adView.bodyView = adView.findViewById<AppCompatTextView>(R.id.adBody)
    adView.callToActionView = adView.findViewById<AppCompatButton>(R.id.adCallToAction)
    adView.iconView = adView.findViewById<AppCompatImageView>(R.id.adAppIcon)
    adView.priceView = adView.findViewById<AppCompatTextView>(R.id.adPrice)
    adView.starRatingView = adView.findViewById<RatingBar>(R.id.adStars)
    (adView.headlineView as AppCompatTextView).text = nativeAd.headline
    (adView.bodyView as AppCompatTextView).text = nativeAd.body
    (adView.callToActionView as AppCompatButton).text = nativeAd.callToAction

    when {
        // A missing icon uses GONE and frees its space, while a missing price or rating below uses
        // INVISIBLE and keeps its space.
        nativeAd.icon == null -> {
            adView.iconView.visibility = View.GONE
        }
        else -> {
            (adView.iconView as AppCompatImageView).setImageDrawable(nativeAd.icon.drawable)
            adView.iconView.visibility = View.VISIBLE
        }
    }
    when {
        nativeAd.price == null -> {
            adView.priceView.visibility = View.INVISIBLE
        }
        else -> {
            adView.priceView.visibility = View.VISIBLE
            (adView.priceView as AppCompatTextView).text = nativeAd.price
        }
    }

    when {
        nativeAd.starRating == null -> {
            adView.starRatingView.visibility = View.INVISIBLE
        }
        else -> {
            (adView.starRatingView as RatingBar).rating = nativeAd.starRating.toFloat()
            adView.starRatingView.visibility = View.VISIBLE
        }
    }
    // Called last, after all asset views are registered and filled.
    adView.setNativeAd(nativeAd)
}
fun import_s1(): String {
    return "http://"
}
