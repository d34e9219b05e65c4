/*
 * Downloads each named asset from APP_ASSET_LOCATION into the app's custom_ads folder on a
 * background thread, then reports once to the listener. doInBackground runs download for every
 * path and collects the ones that succeed. The result is "done" only when all of them succeed, and
 * onPostExecute turns it into onLoaded; otherwise it calls onFailedAssert. A file that already
 * exists counts as a success without any network call, so a repeated run only fetches what is
 * missing.
 */
package com.elsalor.nvibanvo.appUtilityAds.AdsManagment

import android.content.Context
import android.os.AsyncTask
import com.elsalor.nvibanvo.appUtilityAds.AdsManagment.AdsListener.AdsDataListener
import com.elsalor.nvibanvo.appUtilityAds.ExtraClasses.APP_ASSET_LOCATION
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Each entry in paths is both the suffix appended to APP_ASSET_LOCATION and the file name under
 * custom_ads.
 */
class AssertDownloading(val context: Context,
                        private val paths: ArrayList<String>,
                        private val adsListener: AdsDataListener) : AsyncTask<String, Int, String>() {



    /**
     * The params are ignored, and the work list comes from paths. With 3 paths of which one fails,
     * successList ends at size 2, so the result is "failed".
     */
    override fun doInBackground(vararg params: String?): String {

        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_DISPLAY)
        val successList = java.util.ArrayList<String>()

        for (i in 0 until paths.size) {
            val s = APP_ASSET_LOCATION + paths[i]
            val bigImgUrl = s
            if (download(bigImgUrl, paths[i])) {
                successList.add(paths[i])
            }
        }

        // An empty paths list gives 0 == 0, so the result is "done".
        return if (successList.size == paths.size) {
            "done"
        } else {
            "failed"
        }
    }

    override fun onPostExecute(result: String?) {
        super.onPostExecute(result)

        // Any result other than "done", including null, goes to onFailedAssert.
        if(result =="done"){
            adsListener.onLoaded()
        }else{
            adsListener.onFailedAssert()
        }
    }

    /**
     * Returns true when the file already exists or when a 200 answer was written in full. Any
     * other status, or any exception (printed and then swallowed), gives false.
     */
    private fun download(downloadUrl: String, imageName: String): Boolean {

        try {
            val url = URL(downloadUrl)
            val f = File(context.filesDir.toString(), "custom_ads")
            if (!f.exists()) {
                f.mkdir()
            }

            val imageFile = File(f, imageName)
            // A name such as "../x" resolves outside custom_ads and is refused before any
            // connection is made. Appending the separator stops a sibling folder such as
            // "custom_ads2" from passing the prefix test.
            if (!imageFile.canonicalPath.startsWith(f.canonicalPath + File.separator)) {
                return false
            }
            // An existing file is taken as complete and is never checked against the server.
            if (imageFile.exists()) {
                return true
            }

            val urlConnection = url.openConnection()
            var input: InputStream? = null
            (urlConnection as HttpURLConnection).requestMethod = "GET"
            urlConnection.connect()

            var success = true

            if (urlConnection.responseCode == HttpURLConnection.HTTP_OK) {
                input = urlConnection.inputStream
            } else {
                // Nothing is written for a failed answer, so the next call fetches it again.
                return false
            }
            val outputStream = FileOutputStream(imageFile)
            // Each read takes up to 64000 bytes, and read returns -1 at end of stream, which ends
            // the loop.
            val buffer = ByteArray(64000)
            var length: Int

            if (input != null) {
                while (true) {
                    // A read that fails midway removes the partial file, so it does not count as
                    // cached.
                    try {
                        length = input.read(buffer)
                    } catch (e: IOException) {
                        outputStream.close()
                        imageFile.delete()
                        throw e
                    }
                    if (length <= 0) {
                        break
                    }
                    outputStream.write(buffer, 0, length)
                }
            }
            outputStream.close()
            return success
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This is reached only after one of the exceptions above has been caught.
        return false
    }


}
