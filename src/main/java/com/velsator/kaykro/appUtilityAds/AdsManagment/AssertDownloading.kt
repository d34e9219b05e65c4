/*
 * Downloads each listed asset from APP_ASSET_LOCATION into filesDir/custom_ads on a background
 * thread, then reports one outcome on the main thread through AdsDataListener. doInBackground
 * tries every path and returns "done" only when all of them succeed. onPostExecute turns that
 * string into onLoaded or onFailedAssert. A file already on disk counts as a success without any
 * request, so running the task again fetches only what is missing.
 */
package com.velsator.kaykro.appUtilityAds.AdsManagment

import android.content.Context
import android.os.AsyncTask
import android.os.Process
import com.velsator.kaykro.appUtilityAds.AdsManagment.AdsListener.AdsDataListener
import com.velsator.kaykro.appUtilityAds.ExtraClasses.APP_ASSET_LOCATION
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
) : AsyncTask<String, Int, String>() {

    override fun doInBackground(vararg params: String?): String {
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_DISPLAY)
        var flag = "done"

        val downloaded = ArrayList<String>()
        for (i in paths.indices) {
            // The same entry serves as the URL suffix and the local file name, e.g. "a.png" is
            // fetched from APP_ASSET_LOCATION + "a.png" and saved as custom_ads/a.png.
            if (download("$APP_ASSET_LOCATION${paths[i]}", paths[i])) {
                downloaded.add(paths[i])
            }
        }
        // One failed entry fails the whole batch, but the files that did save stay on disk and
        // count as cached next time. An empty list gives 0 == 0, which is "done".
        if (downloaded.size != paths.size) {
            flag = "failed"
        }
        return flag
    }

    override fun onPostExecute(result: String?) {
        super.onPostExecute(result)

        // Any other result, including null, goes to onFailedAssert.
        if (result == "done") {
            adsListener.onLoaded()
        } else {
            adsListener.onFailedAssert()
        }
    }

    // Downloads into filesDir/custom_ads unless the file is already cached there
    private fun download(DownloadUrl: String, imageName: String): Boolean {
        try {
            val url = URL(DownloadUrl)
            val mDir = File(context.filesDir.toString(), "custom_ads")
            if (!mDir.exists()) {
                // The result of mkdir is not checked. If the folder cannot be made, opening the
                // output stream throws, and the method returns false.
                mDir.mkdir()
            }

            val file = File(mDir, imageName)
            // Names that resolve outside the folder, such as "../x.png", are rejected before any
            // request is made.
            if (!isInside(mDir, file)) {
                return false
            }

            // Any existing file counts as complete, whatever its size.
            if (file.exists()) {
                return true
            }

            // A URL whose connection is not HTTP fails this cast, and the catch-all below turns
            // that into false.
            val c: HttpURLConnection = url.openConnection() as HttpURLConnection
            c.requestMethod = "GET"
            c.connect()
            var stream: InputStream? = null
            if (c.responseCode == HttpURLConnection.HTTP_OK) {
                stream = (c.inputStream)
            } else {
                // Nothing is written for a failed answer, so the next call fetches it again.
                return false
            }
            val f = FileOutputStream(file)
            val buffer = ByteArray(64000)
            var len1: Int

            if (stream != null) {
                // read returns -1 at end of stream, and the loop also stops on 0. A read that fails
                // midway removes the partial file, so it does not count as cached.
                try {
                    while (stream.read(buffer).also { len1 = it } > 0) {
                        f.write(buffer, 0, len1) //Write new file
                    }
                } catch (e: IOException) {
                    f.close()
                    file.delete()
                    throw e
                }
            }

            f.close()

            return true

        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception) {
            // Every exception ends here with a printed stack trace, and the method returns false.
            e.printStackTrace()
        }
        return false
    }

    /**
     * canonicalPath resolves ".." and links. The trailing separator stops a sibling such as
     * custom_ads2/x from matching the prefix custom_ads/.
     */
    private fun isInside(base: File, file: File): Boolean {
        val basePath = base.canonicalPath + File.separator
        return file.canonicalPath.startsWith(basePath)
    }

}
