/*
 * Fills a container with a native ad view. The advertisement is either read from Realm now, by
 * customNativeCustom, or passed in after an earlier read, through nativeGiftLoading followed by
 * showAppGift. Unlike the banner, the view is added only in onLoaded, so a failed load leaves the
 * container visible but empty.
 */
package com.caldabex.dravkjofate.appUtilityAds.AdsManagment.AdsUtility

import android.view.View
import android.widget.LinearLayout
import com.caldabex.dravkjofate.appUtilityAds.AdsManagment.AdsListener.AdsLoadingListener
import com.caldabex.dravkjofate.appUtilityAds.AdsManagment.NativeAds
import com.caldabex.dravkjofate.appUtilityAds.AdsManagment.NativeAdsGift
import com.caldabex.dravkjofate.appUtilityAds.AdsManagment.mLoadingData
import com.caldabex.dravkjofate.appUtilityAds.DatabaseUtility.TableAdvertisement
import com.caldabex.dravkjofate.notification.MyApp
import io.realm.Realm
import kotlin.io.use

fun customNativeCustom(layoutAdsContainer: LinearLayout) {
    layoutAdsContainer.visibility = View.VISIBLE
    if (layoutAdsContainer.childCount > 0) layoutAdsContainer.removeAllViews()

    Realm.getDefaultInstance().use { realm ->
        val nativeAds = NativeAds(layoutAdsContainer.context)
        // The listener is set before builder runs, so no callback from builder can be missed.
        nativeAds.setOnNativeAdsListener(object : AdsLoadingListener {
            override fun onLoaded() {
                layoutAdsContainer.addView(nativeAds)
            }

            override fun onFailedAds() {
            }
        })
        val advertisement: TableAdvertisement? = mLoadingData(layoutAdsContainer.context, realm)
        if (advertisement != null) nativeAds.builder(advertisement)
    }
}

fun nativeGiftLoading(): TableAdvertisement {
    // use closes the Realm on the early return as well.
    Realm.getDefaultInstance().use { realm ->
        val advertisement: TableAdvertisement? = mLoadingData(MyApp.myAppInstant, realm)
        if (advertisement != null) return advertisement
    }
    // With no advertisement, this returns a new object whose ADDTITLE is the text "null". Callers
    // test that title rather than a null result.
    val advertisement = TableAdvertisement()
    advertisement.ADDTITLE = "null"
    return advertisement
}

fun showAppGift(
    tb : TableAdvertisement,
    layoutAdsContainer: LinearLayout
) {
    layoutAdsContainer.visibility = View.VISIBLE
    if (layoutAdsContainer.childCount > 0) layoutAdsContainer.removeAllViews()

    // No Realm is opened here; tb is used exactly as the caller passes it.
    val nativeAds = NativeAdsGift(layoutAdsContainer.context)
    nativeAds.setOnNativeAdsListener(object : AdsLoadingListener {
        override fun onLoaded() {
            layoutAdsContainer.addView(nativeAds)
        }

        override fun onFailedAds() {
        }
    })
    nativeAds.builder(tb)
}
