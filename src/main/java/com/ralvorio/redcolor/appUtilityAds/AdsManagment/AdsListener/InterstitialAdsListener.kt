/*
 * Three interstitial ad callbacks: loaded, closed, or failed; implementers override all.
 */
package com.ralvorio.redcolor.appUtilityAds.AdsManagment.AdsListener

interface InterstitialAdsListener {

    fun onInterstitialAdsLoaded()
    fun onInterstitialAdsClose()
    fun onInterstitialAdsFailedAds()

}
