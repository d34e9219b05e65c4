/*
 * Downloads one page off the main thread and reports to a DownloadHtmlListener: doInBackground
 * passes the URL, the target directory and a derived file name to HtmlTagsSaveJsoup.getPage, and
 * onPostExecute turns its Boolean into onPageDownloaded or onPageDownloadFailed.
 */
package com.velsator.kaykro.appUtilityAds.AdsManagment

import android.content.Context
import android.os.AsyncTask
import android.os.Process

import com.caldabex.dravkjofate.appUtilityAds.AdsManagment.HtmlTagsSaveJsoup
import com.velsator.kaykro.appUtilityAds.AdsManagment.AdsListener.DownloadHtmlListener

class HtmlPageDownloading(
    val context: Context,
    private val mLocationDir: String,
    private val downloadHtmlListener: DownloadHtmlListener
) : AsyncTask<String, Int, Boolean>() {

    var htmlTagsSaveJsoup: HtmlTagsSaveJsoup = HtmlTagsSaveJsoup()

    /**
     * A null first parameter throws IllegalStateException from checkNotNull. A URL without '/'
     * makes lastIndexOf return -1, so substring(0) uses the whole string as the file name.
     */
    override fun doInBackground(vararg params: String?): Boolean? {
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_DISPLAY)
        // The file name is the part of the URL after the last '/'
        return htmlTagsSaveJsoup.getPage(
            checkNotNull(params[0]),
            mLocationDir,
            checkNotNull(params[0]).substring(checkNotNull(params[0]).lastIndexOf('/') + 1)
        )
    }

    override fun onPostExecute(result: Boolean?) {
        super.onPostExecute(result)
        // A null result throws IllegalStateException here instead of counting as a failure.
        if (checkNotNull(result)) {
            downloadHtmlListener.onPageDownloaded()
        } else {
            downloadHtmlListener.onPageDownloadFailed()
        }
    }
}
