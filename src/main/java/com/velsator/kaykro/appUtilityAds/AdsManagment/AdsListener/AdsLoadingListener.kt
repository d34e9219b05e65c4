/*
 * Callback pair for a load that either completes or fails.
 */
package com.velsator.kaykro.appUtilityAds.AdsManagment.AdsListener

public interface AdsLoadingListener {

    fun onLoaded()

    fun onFailedAds()

}
