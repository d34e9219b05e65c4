/*
 * Fills a container with a freshly built banner ad. It makes the container visible, clears old
 * children, builds the banner from the record that mLoadingData returns and adds it right away.
 * The Realm used for that lookup is closed in finally, and any exception is printed and swallowed.
 */
package com.elsalor.nvibanvo.appUtilityAds.AdsManagment.AdsUtility

import android.view.View
import android.widget.LinearLayout
import com.elsalor.nvibanvo.appUtilityAds.AdsManagment.AdsListener.AdsLoadingListener
import com.elsalor.nvibanvo.appUtilityAds.AdsManagment.BannerAds
import com.elsalor.nvibanvo.appUtilityAds.AdsManagment.mLoadingData
import io.realm.Realm

fun showCustomBanner(layout_banner_view: LinearLayout)
{
    var realm: Realm? = null
    try
    {
        realm = Realm.getDefaultInstance()
        layout_banner_view.visibility = View.VISIBLE
        if (layout_banner_view.childCount > 0)
        {
            layout_banner_view.removeAllViews()
        }
        val bannerAds = BannerAds(layout_banner_view.context)
        val tb = mLoadingData(layout_banner_view.context, realm)
        if (tb != null)
        {
            bannerAds.builder(tb)
        }
        // The banner is added even when no record was found and builder was never called.
        layout_banner_view.addView(bannerAds)
        bannerAds.setOnBannerAdsListener(object : AdsLoadingListener
        {
            override fun onLoaded()
            {

            }

            override fun onFailedAds()
            {}
        })
    }
    catch (e: Exception)
    {
        e.printStackTrace()
    }
    finally
    {
        realm?.close()
    }
}
