/*
 * Helpers for custom native ads. customNativeCustom and showAppGift empty a container and add the
 * ad view only once its listener reports a load. The first reads the advertisement from Realm, and
 * the second renders one the caller supplies. nativeGiftLoading reads an advertisement without
 * showing it and returns a placeholder when there is none, so its result always has a value to
 * pass on.
 */
package com.velsator.kaykro.appUtilityAds.AdsManagment.AdsUtility

import android.view.View
import android.widget.LinearLayout
import com.velsator.kaykro.appUtilityAds.AdsManagment.AdsListener.AdsLoadingListener
import com.velsator.kaykro.appUtilityAds.AdsManagment.NativeAds
import com.velsator.kaykro.appUtilityAds.AdsManagment.NativeAdsGift
import com.velsator.kaykro.appUtilityAds.AdsManagment.mLoadingData
import com.velsator.kaykro.appUtilityAds.DatabaseUtility.TableAdvertisement
import com.velsator.kaykro.notification.MyApp
import io.realm.Realm

/**
 * To show Custome Tab Online Ads commanly
 * */
fun customNativeCustom(layoutAdsContainer: LinearLayout) {
    layoutAdsContainer.visibility = View.VISIBLE
    if (layoutAdsContainer.childCount > 0) {
        layoutAdsContainer.removeAllViews()
    }
    // use closes this Realm as soon as the block returns.
    Realm.getDefaultInstance()?.use {
        val nativeAds = NativeAds(layoutAdsContainer.context)
        // The listener is registered before builder, so a load reported during builder still adds
        // the view.
        nativeAds.setOnNativeAdsListener(object : AdsLoadingListener {
            override fun onLoaded() {
                layoutAdsContainer.addView(nativeAds)
            }

            override fun onFailedAds() { }
        })
        val advertisement = mLoadingData(layoutAdsContainer.context, it)
        if (advertisement != null) {
            nativeAds.builder(advertisement)
        }
    }
}


/**
 * To load Custome Natave Details
 * */
fun nativeGiftLoading(): TableAdvertisement {
    return Realm.getDefaultInstance().use {
        val advertisement = mLoadingData(MyApp.myAppInstant, it)
        if (advertisement != null) {
            advertisement
        } else {
            // This placeholder replaces a null result. An ADDTITLE of "null" lets callers tell it
            // apart from a real advertisement.
            val mData = TableAdvertisement()
            mData.ADDTITLE = "null"
            mData
        }
    }
}


/**
 * To show Custome Tab Online Ads commanly
 * */
fun showAppGift(tb: TableAdvertisement, layoutAdsContainer: LinearLayout) {
    layoutAdsContainer.visibility = View.VISIBLE
    if (layoutAdsContainer.childCount > 0) {
        layoutAdsContainer.removeAllViews()
    }
    val nativeAds = NativeAdsGift(layoutAdsContainer.context)
    nativeAds.setOnNativeAdsListener(object : AdsLoadingListener {
        override fun onLoaded() {
            layoutAdsContainer.addView(nativeAds)
        }

        override fun onFailedAds() { }
    })
    nativeAds.builder(tb)
}
