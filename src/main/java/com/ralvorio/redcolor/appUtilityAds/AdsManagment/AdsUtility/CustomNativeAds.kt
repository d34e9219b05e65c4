/*
 * Fills ad containers with native ad views. customNativeCustom looks up a record with mLoadingData
 * and builds a NativeAds view from it. nativeGiftLoading fetches a record without touching the UI.
 * showAppGift builds a NativeAdsGift view from a record it is given. In both display functions the
 * container is cleared and made visible first, and the view is attached only when its listener
 * reports onLoaded.
 */
package com.ralvorio.redcolor.appUtilityAds.AdsManagment.AdsUtility

import android.view.View
import android.widget.LinearLayout
import com.ralvorio.redcolor.appUtilityAds.AdsManagment.AdsListener.AdsLoadingListener
import com.ralvorio.redcolor.appUtilityAds.AdsManagment.NativeAds
import com.ralvorio.redcolor.appUtilityAds.AdsManagment.NativeAdsGift
import com.ralvorio.redcolor.appUtilityAds.AdsManagment.mLoadingData
import com.ralvorio.redcolor.appUtilityAds.DatabaseUtility.TableAdvertisement
import com.ralvorio.redcolor.notification.MyApp
import io.realm.Realm

fun customNativeCustom(layoutAdsContainer: LinearLayout) {

    layoutAdsContainer.visibility = View.VISIBLE
    if (layoutAdsContainer.childCount > 0) {
        layoutAdsContainer.removeAllViews()
    }
    // use closes Realm when the block ends, after builder has been called.
    Realm.getDefaultInstance().use { realm ->

        val nativeAds = NativeAds(layoutAdsContainer.context)
        nativeAds.setOnNativeAdsListener(object : AdsLoadingListener {
            override fun onFailedAds() {
            }

            override fun onLoaded() {
                // Attached only on success, so a failed load leaves the container visible but
                // empty.
                layoutAdsContainer.addView(nativeAds)
            }
        })

        var tb_AD = mLoadingData(layoutAdsContainer.context, realm)
        if (tb_AD != null) {
            nativeAds.builder(tb_AD)
        }
    }
}

/**
 * Never returns null: when no record exists, it returns a new TableAdvertisement whose ADDTITLE is
 * the string "null", which callers can test.
 */
fun nativeGiftLoading(): TableAdvertisement {
    val realm = Realm.getDefaultInstance()
    // realm.use closes the instance before the fallback is built, so the record's fields are read
    // after Realm has closed.
    var nativeData = realm.use {
        mLoadingData(MyApp.myAppInstant, realm)
    }

    if (nativeData != null) {
        return nativeData
    } else {
        nativeData = TableAdvertisement()
        nativeData.ADDTITLE = "null"
        return nativeData
    }
}

//Gift
fun showAppGift(tb: TableAdvertisement, layoutAdsContainer: LinearLayout) {

    // The same clear-then-attach-on-load steps as customNativeCustom, except that the record comes
    // from the caller and no Realm is opened.
    layoutAdsContainer.visibility = View.VISIBLE
    if (layoutAdsContainer.childCount > 0) {
        layoutAdsContainer.removeAllViews()
    }

    val nativeAds = NativeAdsGift(layoutAdsContainer.context)
    nativeAds.setOnNativeAdsListener(object : AdsLoadingListener {
        override fun onFailedAds() {

        }

        override fun onLoaded() {
            layoutAdsContainer.addView(nativeAds)
        }

    })
    nativeAds.builder(tb)
}
