/*
 * Full-screen activity that shows one custom ad as a local HTML page. onCreate reads the page
 * named by the "adsUrl" extra from the "custom_ads" folder and rewrites it with Jsoup using the
 * "adsData" entries. It then loads the result into a transparent WebView that fades in once
 * loading reports progress. Every link tap is handed to another app. Closing by the close view or
 * the back key broadcasts the "name_filter" action to this package only, then ends the activity.
 */
package com.velsator.kaykro.appUtilityAds.AdsManagment

import android.annotation.SuppressLint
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
import com.velsator.kaykro.R
import com.velsator.kaykro.appUtilityAds.AdsManagment.AdsPojo.Value
import java.io.File
import java.io.IOException
import org.jsoup.Jsoup
import org.jsoup.nodes.Document

class ShowInterstitialAds:AppCompatActivity() {
    /**
     * Broadcast action shared by both close paths; it is set in onCreate before either can run.
     */
    var reciverName: String = ""


    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(0, 0)
        setContentView(R.layout.interstitial_ads)
        // These casts throw if an extra is absent, and they sit outside the try blocks below, so
        // callers must supply every extra.
        val adsData = intent.getSerializableExtra("adsData") as ArrayList<Value>
        val adsUrl = intent.getStringExtra("adsUrl") as String
        val cId = intent.getStringExtra("cid") as String
        val webView: WebView = findViewById(R.id.webview_ads_close_ads_network)
        val settings = webView.settings
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.setSupportMultipleWindows(true)
        settings.builtInZoomControls = true
        settings.javaScriptEnabled = true
        settings.databaseEnabled = true
        settings.domStorageEnabled = true
        settings.saveFormData = false
        reciverName = intent.getStringExtra("name_filter") as String



        // setPackage limits the broadcast to receivers inside this app, and finish() follows so
        // the listener learns of the close as the activity goes.
        findViewById<RelativeLayout>(R.id.ads_close_ads_network).setOnClickListener {
            val intent = Intent()
            intent.action = reciverName
            intent.setPackage(packageName)
            sendBroadcast(intent)
            finish()
        }
        // Starts fully transparent so nothing shows until the progress callback fades it in.
        findViewById<WebView>(R.id.webview_ads_close_ads_network).setBackgroundColor(0x00000000)
        findViewById<WebView>(R.id.webview_ads_close_ads_network).alpha = 0f
        findViewById<WebView>(R.id.webview_ads_close_ads_network).webViewClient = object : WebViewClient() {
            override fun onReceivedError(
                view: WebView,
                errorCode: Int,
                description: String,
                failingUrl: String,
            ) {
                // After a load error the view is hidden, leaving only the layout behind it
                // visible.
                findViewById<WebView>(R.id.webview_ads_close_ads_network).visibility = View.INVISIBLE

            }

            // Returning true stops the WebView from loading the URL itself; if no app can open it,
            // the trace is printed and the page stays.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                try {
                    view.context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(url)
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
                return true
            }

        }
        findViewById<WebView>(R.id.webview_ads_close_ads_network).webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Runs on every progress report; the first starts a 300 ms fade to full opacity,
                // and later ones animate toward the same value.
                view.animate()
                    .alpha(1.0f)
                    .setDuration(300)
                    .setInterpolator(DecelerateInterpolator()).start()

            }

        }
        try {
            val imgFile1 = filesDir.toString()
            val fDir = File(imgFile1, "custom_ads")
            // Uses only the last path segment, so ".../ads/promo.html" maps to
            // filesDir/custom_ads/promo.html; with no '/', the index is -1 + 1 = 0 and the whole
            // string is used.
            val sourceFileName = fDir.toString() + File.separator + adsUrl.substring(adsUrl.lastIndexOf('/') + 1)
            val page: Document
            try {
                val input = File(sourceFileName)
                page = Jsoup.parse(input, "utf-8")
                for (h in adsData) {
                    // Each id is a CSS selector: "innerHTML" replaces the inner markup of all
                    // matches, while any other attr sets that attribute to data; a selector
                    // matching nothing changes nothing.
                    if (h.attr == "innerHTML") {
                        page.select(h.id).html(h.data)
                    } else {
                        page.select(h.id).attr(h.attr, h.data)
                    }
                }
                // The base URL is the custom_ads folder, so relative images and scripts in the
                // page load from the same local files.
                findViewById<WebView>(R.id.webview_ads_close_ads_network).loadDataWithBaseURL("file://$fDir${File.separator}", page.outerHtml(), "text/html", "utf-8", null)

            } catch (e: IOException) {
                // If the file cannot be read, nothing is loaded and the WebView stays at alpha 0.
                e.printStackTrace()
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

    }

    override fun onResume() {
        super.onResume()
        val decorView = window.decorView
        // Reapplied on every resume, so the status and navigation bars stay hidden each time the
        // activity returns.
        val uiOptions = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
        decorView.systemUiVisibility = uiOptions
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back sends the same broadcast as the close view, so receivers cannot tell the two apart;
        // other keys get default handling.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            val intent = Intent()
            intent.action = reciverName
            intent.setPackage(packageName)
            this.sendBroadcast(intent)
            finish()
            true
        } else super.onKeyDown(keyCode, event)


    }
}
