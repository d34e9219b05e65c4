/*
 * Shows a banner in the given layout. It clears the layout, builds a BannerAds view from the
 * advertisement that mLoadingData reads through a Realm opened for this call, and adds the view at
 * once. The Realm stays open while builder runs and is closed in finally. Any exception is printed
 * and swallowed.
 */
package com.caldabex.dravkjofate.appUtilityAds.AdsManagment.AdsUtility

import android.view.View
import android.widget.LinearLayout
import com.caldabex.dravkjofate.appUtilityAds.AdsManagment.AdsListener.AdsLoadingListener
import com.caldabex.dravkjofate.appUtilityAds.AdsManagment.BannerAds
import com.caldabex.dravkjofate.appUtilityAds.AdsManagment.mLoadingData
import com.caldabex.dravkjofate.appUtilityAds.DatabaseUtility.TableAdvertisement
import io.realm.Realm

fun showCustomBanner(layout_banner_view: LinearLayout) {
    var realm: Realm? = null
    try {
        realm = Realm.getDefaultInstance()

        layout_banner_view.visibility = View.VISIBLE
        if (layout_banner_view.childCount > 0) layout_banner_view.removeAllViews()

        val bannerAds = BannerAds(layout_banner_view.context)
        val advertisement: TableAdvertisement? = mLoadingData(layout_banner_view.context, realm)
        if (advertisement != null) bannerAds.builder(advertisement)

        // The view is added before any load result arrives, so a null advertisement still leaves
        // an unfilled banner in the layout.
        layout_banner_view.addView(bannerAds)

        bannerAds.setOnBannerAdsListener(object : AdsLoadingListener {
            override fun onFailedAds() {

            }

            override fun onLoaded() {

            }
        })

    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        realm?.close()
    }
}
