/*
 * Callback interface with one success and one failure notification.
 */
package com.elsalor.nvibanvo.appUtilityAds.AdsManagment.AdsListener

interface AdsDataListener {
    fun onLoaded()
    fun onFailedAssert()
}
