/*
 * Downloads a list of ad asset files in the background into a custom_ads folder under the app's
 * private files directory, then reports one overall result to an AdsDataListener. doInBackground
 * fetches each relative path appended to APP_ASSET_LOCATION, and onPostExecute turns the "done" or
 * "failed" string into onLoaded or onFailedAssert on the main thread.
 */
package com.ralvorio.redcolor.appUtilityAds.AdsManagment

import android.content.Context
import android.os.AsyncTask
import com.ralvorio.redcolor.appUtilityAds.AdsManagment.AdsListener.AdsDataListener
import com.ralvorio.redcolor.appUtilityAds.ExtraClasses.APP_ASSET_LOCATION
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class AssertDownloading(val context: Context , private val paths:ArrayList<String>, private val adsListener:AdsDataListener):AsyncTask<String ,Int, String>(){



    //start download







    override fun doInBackground(vararg params: String?): String {

        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_DISPLAY);


        val loadedSize:ArrayList<String> = arrayListOf()
        // Each entry serves both as the URL suffix and as the local file name, so the cached copy
        // keeps the same name as its remote path.
        for(data in paths.indices){

            if(download(APP_ASSET_LOCATION + paths[data],paths[data]))
                loadedSize.add(paths[data])

        }

        // Success needs every entry to be saved or already cached; with three paths and two saved,
        // the result is "failed".
        return if(loadedSize.size == paths.size)
             "done"
        else  "failed"

    }


    override fun onPostExecute(result: String?) {
        super.onPostExecute(result)


        if(result == "done")
            adsListener.onLoaded()
        else
            adsListener.onFailedAssert()

    }


     private fun download(downloadUrl: String,imageName:String): Boolean {


        try {
            val root = URL(downloadUrl)
            val file = context.filesDir.toString()
            val destination = File(file, "custom_ads")



            if(!destination.exists())
                destination.mkdir()


            val outFile = File(destination,imageName)


            // A name that resolves outside custom_ads, such as "../x" landing in the files
            // directory itself, is refused before any network use.
            if (!outFile.canonicalPath.startsWith(destination.canonicalPath + File.separator))
                return false


            // A file already on disk counts as loaded without any request.
            if (outFile.exists())
                return true




            val conn: HttpURLConnection
            conn = root.openConnection() as HttpURLConnection
            conn.requestMethod = "GET"


            conn.connect()

            var inputStream: InputStream? = null


            val responseCode = conn.responseCode
            if (responseCode == HttpURLConnection.HTTP_OK) {
                inputStream = conn.getInputStream()
            } else {
                // Nothing is written for a failed answer, so the next call fetches it again.
                return false
            }


            val fos = FileOutputStream(outFile)

            val buffer = ByteArray(64000)
            inputStream?.run {
                var len = 0

                // A read that fails midway removes the partial file, so it does not count as cached.
                try {
                    // read returns -1 at end of stream, which ends the loop; each pass writes only
                    // the len bytes just read.
                    while (read(buffer).also { len = it } > 0) {
                        fos.write(buffer, 0, len)
                    }
                } catch (e: IOException) {
                    fos.close()
                    outFile.delete()
                    throw e
                }
            }
            fos.close()

            return true

        } catch (e: IOException) {
            // Any exception makes this entry count as not loaded, which turns the whole task
            // result into "failed".
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }
}
