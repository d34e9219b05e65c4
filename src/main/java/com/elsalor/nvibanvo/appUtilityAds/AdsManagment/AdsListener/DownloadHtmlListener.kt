/*
 * Callback pair reporting whether a page download succeeded or failed.
 */
package com.elsalor.nvibanvo.appUtilityAds.AdsManagment.AdsListener

interface DownloadHtmlListener {
    fun onPageDownloaded()
    fun onPageDownloadFailed()
}
