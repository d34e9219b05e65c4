/*
 * Callback pair reporting whether a page download succeeded or failed.
 */
package com.caldabex.dravkjofate.appUtilityAds.AdsManagment.AdsListener

interface DownloadHtmlListener {
    fun onPageDownloaded()
    fun onPageDownloadFailed()
}
