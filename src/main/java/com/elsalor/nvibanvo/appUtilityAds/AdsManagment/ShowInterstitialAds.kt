/*
 * Shows a full-screen interstitial ad from an HTML file stored on the device, after filling chosen
 * elements with data passed in the launching intent. onCreate reads the extras, sets up the
 * WebView, loads the edited page and sends link taps to outside apps. The close view and the back
 * key each send a broadcast, limited to this package, with the action read from "name_filter", and
 * then finish. reciverName is set in onCreate before either of these can run.
 */
package com.elsalor.nvibanvo.appUtilityAds.AdsManagment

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
import com.elsalor.nvibanvo.appUtilityAds.AdsManagment.AdsPojo.Value
import com.velsator.kaykro.R
import java.io.File
import java.io.IOException
import org.jsoup.Jsoup

class ShowInterstitialAds : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Zero animations make the ad appear at once, with no transition.
        overridePendingTransition(0, 0)



        setContentView(R.layout.interstitial_ads)

        // The casts are to non-null types, so if any of these extras is missing the cast throws
        // and onCreate fails.
        val adsData = intent.getSerializableExtra("adsData") as ArrayList<Value>
        val url = intent.getStringExtra("adsUrl") as String
        // the extra is required even though its value is not used here
        val id = intent.getStringExtra("cid") as String

        val mWeb = findViewById<WebView>(R.id.webview_ads_close_ads_network)

        val webSetting = mWeb.settings
        webSetting.javaScriptCanOpenWindowsAutomatically = true
        webSetting.setSupportMultipleWindows(true)
        webSetting.builtInZoomControls = true
        webSetting.javaScriptEnabled = true
        webSetting.databaseEnabled = true
        webSetting.domStorageEnabled = true
        webSetting.setSaveFormData(false)

        reciverName = intent.getStringExtra("name_filter") as String

        findViewById<RelativeLayout>(R.id.ads_close_ads_network).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val intent = Intent()
                intent.action = reciverName
                intent.setPackage(packageName)
                sendBroadcast(intent)
                finish()
            }
        })

        // A transparent background and zero alpha keep the WebView invisible until
        // onProgressChanged fades it in.
        findViewById<View>(R.id.webview_ads_close_ads_network).setBackgroundColor(0)
        findViewById<View>(R.id.webview_ads_close_ads_network).alpha = 0f
        findViewById<WebView>(R.id.webview_ads_close_ads_network).webViewClient = object : WebViewClient() {
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                val mWeb = findViewById<WebView>(R.id.webview_ads_close_ads_network)
                mWeb.visibility = View.INVISIBLE
            }

            // Every navigation opens an external ACTION_VIEW activity, and returning true keeps
            // the WebView on the ad page. If no app can handle the URL, the tap is only logged.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                try {
                    view.context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    )
                } catch (anfe: ActivityNotFoundException) {
                    anfe.printStackTrace()
                }
                return true
            }
        }
        findViewById<WebView>(R.id.webview_ads_close_ads_network).webChromeClient = object : WebChromeClient() {
            // This runs on each progress step, and each run animates toward the same alpha of 1,
            // so the page fades in once as loading moves on.
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                view.animate()
                    .alpha(1f)
                    .setDuration(300)
                    .setInterpolator(DecelerateInterpolator())
                    .start()
            }
        }


        try {
            val mainPath = filesDir.toString()
            val destFile = File(mainPath, "custom_ads")
            val filePath = destFile.toString() + File.separator + url.substring(url.lastIndexOf('/') + 1)
            try {
                val mDocStr = Jsoup.parse(File(filePath), "utf-8")
                // Each entry's id is used as a CSS selector. An attr of "innerHTML" replaces the
                // inner markup, and any other attr sets that attribute to data. A selector that
                // matches nothing changes nothing.
                for (element in adsData) {
                    if (element.attr == "innerHTML")
                        mDocStr.select(element.id).html(element.data)
                    else
                        mDocStr.select(element.id).attr(element.attr, element.data)
                }
                val mWeb = findViewById<WebView>(R.id.webview_ads_close_ads_network)
                // With the custom_ads folder as the base URL, relative links in the page resolve
                // to files next to it.
                mWeb.loadDataWithBaseURL("file://$destFile${File.separator}", mDocStr.outerHtml(), "text/html", "utf-8", null)
            } catch (e: IOException) {
                e.printStackTrace()

            }

        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * This is the action for the dismissal broadcast, filled from "name_filter" in onCreate.
     */
    var reciverName = ""

    override fun onResume() {
        super.onResume()
        // The fullscreen flags are set again on every resume, so fullscreen comes back when the
        // activity returns to the front.
        window.decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        // Back works like the close view. Returning true stops the default back handling from
        // running as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val intent = Intent()
            intent.action = reciverName
            intent.setPackage(packageName)
            sendBroadcast(intent)
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
