/*
 * Callback pair signalling that a load finished or failed.
 */
package com.caldabex.dravkjofate.appUtilityAds.AdsManagment.AdsListener

interface AdsDataListener {
    fun onLoaded()
    fun onFailedAssert()
}
