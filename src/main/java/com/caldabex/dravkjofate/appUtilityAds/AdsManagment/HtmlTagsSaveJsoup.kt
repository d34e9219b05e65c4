package com.caldabex.dravkjofate.appUtilityAds.AdsManagment

import org.jsoup.Jsoup
import java.io.File
import java.io.IOException

/**
 * Saves an ad's HTML page for offline showing.
 */
class HtmlTagsSaveJsoup {
    /**
     * Fetches the page at url and writes it to dir/fileName. False when it cannot be fetched or
     * written.
     */
    fun getPage(url: String, dir: String, fileName: String): Boolean {
        return try {
            val page = Jsoup.connect(url).get()
            File(dir).mkdirs()
            File(dir, fileName).writeText(page.outerHtml())
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            false
        }
    }
}
