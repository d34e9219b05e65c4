/*
 * Callback pair for reporting whether a load succeeded or failed.
 */
package com.velsator.kaykro.appUtilityAds.AdsManagment.AdsListener

interface AdsDataListener {
    fun onLoaded()
    fun onFailedAssert()
}
