/*
 * Downloads each named asset from APP_ASSET_LOCATION plus its name into a custom_ads folder under
 * the app's files directory, on a background thread, and reports one outcome for the whole batch.
 * doInBackground tries every path and collects the ones that succeed. onPostExecute then runs on
 * the main thread and calls onLoaded only if all of them succeeded, otherwise onFailedAssert. A
 * file already on disk counts as success without any network call, so assets fetched earlier are
 * reused.
 */
package com.caldabex.dravkjofate.appUtilityAds.AdsManagment

import android.content.Context
import android.os.AsyncTask
import android.os.Process
import com.caldabex.dravkjofate.appUtilityAds.AdsManagment.AdsListener.AdsDataListener
import com.caldabex.dravkjofate.appUtilityAds.ExtraClasses.APP_ASSET_LOCATION
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class AssertDownloading(
    val context: Context,
    private val paths: ArrayList<String>,
    private val adsListener: AdsDataListener
) :
    AsyncTask<String?, Int?, String>() {

    /**
     * The vararg params are ignored; the work list comes only from the constructor's paths.
     */
    override fun doInBackground(vararg params: String?): String {
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_DISPLAY)
        val downloadPaths = ArrayList<String>()
        for (i in paths.indices) {
            if (download(APP_ASSET_LOCATION + paths[i], paths[i])) {
                downloadPaths.add(paths[i])
            }
        }
        // All paths must succeed. For example, 2 of 3 downloaded gives "failed", though those 2
        // files stay cached. An empty list gives "done".
        return if (downloadPaths.size == paths.size) "done" else "failed"
    }

    override fun onPostExecute(result: String?) {
        super.onPostExecute(result)

        if (result.equals("done")) {
            adsListener.onLoaded()
        } else {
            adsListener.onFailedAssert()
        }
    }

    private fun download(downloadUrl: String, imageName: String): Boolean {

        try {
            val url = URL(downloadUrl)
            val directory = File(context.filesDir.toString(), "custom_ads")
            if (!directory.exists()) {
                directory.mkdir()
            }

            val file = File(directory, imageName)
            // A name that resolves outside custom_ads, such as one starting with "../", is refused
            // and counts as a failed download.
            if (!file.canonicalPath.startsWith(directory.canonicalPath + File.separator)) {
                return false
            }
            // An existing file is trusted as complete, with no size or content check.
            if (file.exists()) {
                return true
            }
            val httpConnection = url.openConnection() as HttpURLConnection

            httpConnection.requestMethod = "GET"
            httpConnection.connect()
            val inputStream: InputStream?
            var len1: Int
            if (HttpURLConnection.HTTP_OK == httpConnection.responseCode) {
                inputStream = httpConnection.inputStream
            } else {
                // Nothing is written for a failed answer, so the next call fetches it again.
                return false
            }
            val fos = FileOutputStream(file)
            val buffer = ByteArray(64 * 1000)
            if (inputStream != null) {
                // read returns -1 at end of stream, which ends the loop. A read that fails midway
                // removes the partial file, so it does not count as cached.
                try {
                    while (inputStream.read(buffer).also { len1 = it } > 0) {
                        fos.write(buffer, 0, len1)
                    }
                } catch (e: IOException) {
                    fos.close()
                    file.delete()
                    throw e
                }
            }

            fos.close()

            return true
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Any caught exception lands here and is logged, and the asset counts as not downloaded.
        return false
    }
}
