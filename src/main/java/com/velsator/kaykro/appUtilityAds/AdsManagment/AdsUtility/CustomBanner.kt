/*
 * Shows a banner ad inside the given layout. The layout is made visible and emptied, then a
 * BannerAds view is built from the advertisement that mLoadingData reads through a Realm opened
 * here, and the view is added. Exceptions are printed rather than thrown, and the Realm is closed
 * in finally whenever it was opened.
 */
package com.velsator.kaykro.appUtilityAds.AdsManagment.AdsUtility

import android.view.View
import android.widget.LinearLayout
import com.velsator.kaykro.appUtilityAds.AdsManagment.AdsListener.AdsLoadingListener
import com.velsator.kaykro.appUtilityAds.AdsManagment.BannerAds
import com.velsator.kaykro.appUtilityAds.AdsManagment.mLoadingData
import io.realm.Realm

fun showCustomBanner(layout_banner_view: LinearLayout) {
    var mRealm: Realm? = null
    try {
        mRealm = Realm.getDefaultInstance()
        layout_banner_view.visibility = View.VISIBLE
        if (layout_banner_view.childCount > 0) {
            layout_banner_view.removeAllViews()
        }
        val bannerAds = BannerAds(layout_banner_view.context)
        val advertisement = mLoadingData(layout_banner_view.context, mRealm)
        if (advertisement != null) {
            // Without an advertisement the banner view is still added, but builder is never
            // called.
            bannerAds.builder(advertisement)
        }
        layout_banner_view.addView(bannerAds)
        bannerAds.setOnBannerAdsListener(object : AdsLoadingListener {
            override fun onLoaded() { }
            override fun onFailedAds() { }
        })
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        mRealm?.close()
    }
}
