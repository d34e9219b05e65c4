/*
 * Callback contract reporting one of two outcomes: loaded, or failed.
 */
package com.ralvorio.redcolor.appUtilityAds.AdsManagment.AdsListener

interface AdsDataListener {

    fun onLoaded()
    fun onFailedAssert()
}
