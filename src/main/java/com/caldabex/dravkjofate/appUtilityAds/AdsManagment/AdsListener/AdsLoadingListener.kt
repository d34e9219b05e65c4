/*
 * Callback pair reporting whether an ad load succeeded or failed.
 */
package com.caldabex.dravkjofate.appUtilityAds.AdsManagment.AdsListener

interface AdsLoadingListener {
    fun onLoaded()
    fun onFailedAds()

}
