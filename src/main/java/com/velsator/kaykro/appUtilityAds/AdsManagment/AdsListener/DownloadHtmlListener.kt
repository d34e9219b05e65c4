/*
 * Callback pair reporting whether a page download completed or failed.
 */
package com.velsator.kaykro.appUtilityAds.AdsManagment.AdsListener

interface DownloadHtmlListener {

    fun onPageDownloaded()

    fun onPageDownloadFailed()

}
