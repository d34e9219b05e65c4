/*
 * Callbacks for interstitial ad load success, load failure and close.
 */
package com.velsator.kaykro.appUtilityAds.AdsManagment.AdsListener

public interface InterstitialAdsListener {

    fun onInterstitialAdsLoaded()
    fun onInterstitialAdsFailedAds()
    fun onInterstitialAdsClose()

}
