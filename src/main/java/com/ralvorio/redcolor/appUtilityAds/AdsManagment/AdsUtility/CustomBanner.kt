/*
 * Replaces whatever a container holds with a BannerAds view. The view is built from the record
 * that mLoadingData returns. Realm is open only for that lookup and is closed in finally.
 */
package com.ralvorio.redcolor.appUtilityAds.AdsManagment.AdsUtility

import android.view.View
import android.widget.LinearLayout
import com.ralvorio.redcolor.appUtilityAds.AdsManagment.AdsListener.AdsLoadingListener
import com.ralvorio.redcolor.appUtilityAds.AdsManagment.BannerAds
import com.ralvorio.redcolor.appUtilityAds.AdsManagment.mLoadingData
import io.realm.Realm

fun showCustomBanner(layout_banner_view: LinearLayout) {
    var realm: Realm? = null
    try {
        realm = Realm.getDefaultInstance()
        // Old children are removed, so repeated calls leave a single banner.
        layout_banner_view.visibility = View.VISIBLE
        if (layout_banner_view.childCount > 0) {
            layout_banner_view.removeAllViews()
        }
        val mBannerAds = BannerAds(layout_banner_view.context)
        val tb_AD = mLoadingData(layout_banner_view.context, realm)
        // If there is no record, the banner is still added, just without calling builder.
        if (tb_AD != null) {
            mBannerAds.builder(tb_AD)
        }
        // The banner is added right away, unlike the native ad helpers, which add their view only
        // from onLoaded.
        layout_banner_view.addView(mBannerAds)
        mBannerAds.setOnBannerAdsListener(object : AdsLoadingListener {
            override fun onFailedAds() {

            }

            override fun onLoaded() {
            }
        })

    } catch (ex: Exception) {
        ex.printStackTrace()
    } finally {
        realm?.close()
    }
}
