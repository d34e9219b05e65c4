/*
 * Places native ads into a container. The Realm-backed variant loads its record itself, while the
 * gift variant takes a record that nativeGiftLoading fetched earlier. Each show function clears
 * the container and adds the ad view only when its listener reports onLoaded, so a failed load
 * leaves the container visible but empty.
 */
package com.elsalor.nvibanvo.appUtilityAds.AdsManagment.AdsUtility

import android.view.View
import android.widget.LinearLayout
import com.elsalor.nvibanvo.appUtilityAds.AdsManagment.AdsListener.AdsLoadingListener
import com.elsalor.nvibanvo.appUtilityAds.AdsManagment.NativeAds
import com.elsalor.nvibanvo.appUtilityAds.AdsManagment.NativeAdsGift
import com.elsalor.nvibanvo.appUtilityAds.AdsManagment.mLoadingData
import com.elsalor.nvibanvo.appUtilityAds.DatabaseUtility.TableAdvertisement
import com.elsalor.nvibanvo.notification.MyApp
import io.realm.Realm

fun customNativeCustom(layoutAdsContainer: LinearLayout)
{
    layoutAdsContainer.visibility = View.VISIBLE
    if (layoutAdsContainer.childCount > 0)
    {
        layoutAdsContainer.removeAllViews()
    }

    // use closes the Realm after builder returns, whether or not it throws.
    Realm.getDefaultInstance().use { realm ->
        val nativeAds = NativeAds(layoutAdsContainer.context)
        nativeAds.setOnNativeAdsListener(object : AdsLoadingListener
        {
            override fun onLoaded()
            {
                layoutAdsContainer.addView(nativeAds)
            }

            override fun onFailedAds()
            {}
        })
        val tb = mLoadingData(layoutAdsContainer.context, realm)
        if (tb != null)
        {
            nativeAds.builder(tb)
        }
    }
}
fun nativeGiftLoading(): TableAdvertisement
{
    Realm.getDefaultInstance().use { realm ->
        val tb = mLoadingData(MyApp.myAppInstant, realm)
        // A fresh record whose ADDTITLE is the string "null" stands for no record, so callers test
        // that field rather than null.
        return tb ?: TableAdvertisement().apply { ADDTITLE = "null" }
    }
}
fun showAppGift(tb: TableAdvertisement, layoutAdsContainer: LinearLayout)
{
    layoutAdsContainer.visibility = View.VISIBLE
    if (layoutAdsContainer.childCount > 0)
    {
        layoutAdsContainer.removeAllViews()
    }

    val nativeAds = NativeAdsGift(layoutAdsContainer.context)
    nativeAds.setOnNativeAdsListener(object : AdsLoadingListener
    {
        override fun onLoaded()
        {
            layoutAdsContainer.addView(nativeAds)
        }

        override fun onFailedAds()
        {}
    })
    // No Realm is opened here, so tb must already be loaded.
    nativeAds.builder(tb)
}
