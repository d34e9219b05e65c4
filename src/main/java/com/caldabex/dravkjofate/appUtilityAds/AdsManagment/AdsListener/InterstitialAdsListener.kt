/*
 * Callbacks for an interstitial ad's load success, load failure and closing.
 */
package com.caldabex.dravkjofate.appUtilityAds.AdsManagment.AdsListener

interface InterstitialAdsListener {
    fun onInterstitialAdsLoaded()
    fun onInterstitialAdsFailedAds()
    fun onInterstitialAdsClose()
}
