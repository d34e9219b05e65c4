/*
 * Callback interface for interstitial load success, load failure, and closing.
 */
package com.elsalor.nvibanvo.appUtilityAds.AdsManagment.AdsListener

interface InterstitialAdsListener {
    fun onInterstitialAdsLoaded()
    fun onInterstitialAdsFailedAds()
    fun onInterstitialAdsClose()
}
