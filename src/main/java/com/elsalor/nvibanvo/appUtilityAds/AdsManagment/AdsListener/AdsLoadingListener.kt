/*
 * Callback interface whose implementers learn whether a load succeeded or failed.
 */
package com.elsalor.nvibanvo.appUtilityAds.AdsManagment.AdsListener

interface AdsLoadingListener {
    fun onLoaded()
    fun onFailedAds()
}
