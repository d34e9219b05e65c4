/*
 * Two-outcome callback like AdsDataListener; only the failure method's name differs.
 */
package com.ralvorio.redcolor.appUtilityAds.AdsManagment.AdsListener

interface AdsLoadingListener {

    fun onLoaded()
    fun onFailedAds()
}
