/*
 * Shows one custom interstitial ad full-screen by loading a locally stored HTML file, patched with
 * values from the intent, into a WebView. Closing by the close area or BACK sends a broadcast
 * whose action is the "name_filter" extra, limited to this package, then finishes, so the caller
 * learns the ad was dismissed.
 */
package com.caldabex.dravkjofate.appUtilityAds.AdsManagment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.caldabex.dravkjofate.R
import com.caldabex.dravkjofate.appUtilityAds.AdsManagment.AdsPojo.Value
import java.io.File
import java.io.IOException
import org.jsoup.Jsoup
import org.jsoup.safety.Safelist

// class that show ads by Local HTML file url
class ShowInterstitialAds : AppCompatActivity() {
    /**
     * Action of the dismissal broadcast, set in onCreate and reused by onKeyDown.
     */
    var reciverName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(0, 0)
        setContentView(com.velsator.kaykro.R.layout.interstitial_ads)

        // Extras are cast to non-null types, so a missing adsData, adsUrl or name_filter throws
        // and the activity does not open.
        val mAdsValue = intent.getSerializableExtra("adsData") as ArrayList<Value>
        val mAdsUrl = intent.getStringExtra("adsUrl") as String

        // Network id must be present
        intent.getStringExtra("cid") as String
        val mWv = findViewById<WebView>(R.id.webview_ads_close_ads_network)

        // WebView settings for the ad page
        val webSettings = mWv.settings
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.setSupportMultipleWindows(true)
        webSettings.builtInZoomControls = true
        webSettings.javaScriptEnabled = true
        webSettings.databaseEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.saveFormData = false

        reciverName = intent.getStringExtra("name_filter") as String

        // Get the widget reference from XML layout
        val rl_close_ads_network = findViewById<RelativeLayout>(R.id.ads_close_ads_network)

        // Interstitial ads Close button click listener
        rl_close_ads_network.setOnClickListener {
            val intent = Intent().also {
                it.action = reciverName
                // setPackage keeps the broadcast inside this app.
                it.setPackage(packageName)
            }
            sendBroadcast(intent)
            finish()
        }

        // Set the WebView layer as transparent
        findViewById<WebView>(R.id.webview_ads_close_ads_network).setBackgroundColor(0)
        // made WebView invisible
        findViewById<WebView>(R.id.webview_ads_close_ads_network).alpha = 0f
        // open clicked links outside the WebView
        findViewById<WebView>(R.id.webview_ads_close_ads_network).webViewClient = object : WebViewClient() {
            // any error occurs on WebView make it invisible
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                findViewById<WebView>(R.id.webview_ads_close_ads_network).visibility = View.INVISIBLE
            }

            // Every navigation goes to an external app and true keeps the ad page loaded; if
            // nothing can open the URL, the tap only logs a trace.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                try {
                    view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
                return true
            }
        }

        // fade the WebView in while the page loads
        findViewById<WebView>(R.id.webview_ads_close_ads_network).webChromeClient = object : WebChromeClient() {
            // Runs on each progress step, so the fade from alpha 0 starts with the first update.
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                view.animate().alpha(1f).setDuration(300).setInterpolator(DecelerateInterpolator()).start()
            }
        }

        // Load the ad page from local files
        try {
            val filesDir = filesDir.toString()
            val appPath = File(filesDir, "custom_ads")
            val adsFiles = "$appPath${File.separator}${mAdsUrl.substring(mAdsUrl.lastIndexOf('/') + 1)}"

            try {

                val doc = Jsoup.parse(File(adsFiles), "utf-8")
                // Relative images and links in the page resolve against the custom_ads folder.
                val baseUri = "file://$appPath${File.separator}"
                // The relaxed list drops scripts; preserveRelativeLinks keeps relative paths,
                // resolved against baseUri.
                val fragmentSafelist = Safelist.relaxed().preserveRelativeLinks(true)

                // Each Value gives a CSS selector in id: attr "innerHTML" replaces the content of
                // every match with cleaned HTML, any other attr is set to data as is, and a
                // selector with no match changes nothing.
                for (i in mAdsValue) {
                    if (i.attr == "innerHTML")
                        doc.select(i.id).html(Jsoup.clean(i.data, baseUri, fragmentSafelist))
                    else
                        doc.select(i.id).attr(i.attr, i.data)
                }

                // The patched page is loaded from memory and the stored file is left unchanged.
                val mHtml = doc.outerHtml()
                findViewById<WebView>(R.id.webview_ads_close_ads_network).loadDataWithBaseURL(baseUri, mHtml, "text/html", "utf-8", null)


            } catch (exp: IOException) {
                // A missing or unreadable file leaves the WebView empty, while both close paths
                // still work.
                exp.printStackTrace()
            }
        } catch (exp: IndexOutOfBoundsException) {
            exp.printStackTrace()
        } catch (exp: NullPointerException) {
            exp.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    // Send Android internal broadcast when interstitial Ad cancelled by device BACK button
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true stops the default BACK handling from running after the broadcast.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            val intent = Intent().also {
                it.action = reciverName
                it.setPackage(packageName)
            }
            sendBroadcast(intent)
            finish()
            true
        } else super.onKeyDown(keyCode, event)
    }
}
