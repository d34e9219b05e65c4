package com.ralvorio.redcolor.appUtilityAds.AdsManagment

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
import com.ralvorio.redcolor.R.id
import com.ralvorio.redcolor.appUtilityAds.AdsManagment.AdsPojo.Value
import java.io.File
import java.io.IOException
import org.jsoup.Jsoup

class ShowInterstitialAds: AppCompatActivity() {
    var reciverName=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(0,0)
        setContentView(R.layout.interstitial_ads)



        val mAdsData=intent.getSerializableExtra("adsData") as ArrayList<Value>
        val mAdsPath=intent.getStringExtra("adsUrl") as String
        val cid =intent.getStringExtra("cid") as String
        val settings = findViewById<WebView>(id.webview_ads_close_ads_network).settings
        settings.setJavaScriptCanOpenWindowsAutomatically(true)
        settings.setSupportMultipleWindows(true)
        settings.setBuiltInZoomControls(true)
        settings.setJavaScriptEnabled(true)
        settings.setDatabaseEnabled(true)
        settings.setDomStorageEnabled(true)
        settings.setSaveFormData(false)

        reciverName=intent.getStringExtra("name_filter") as String


        findViewById<RelativeLayout>(id.ads_close_ads_network).setOnClickListener {

            val i = Intent()
            i.action=reciverName
            i.setPackage(packageName)
            this@ShowInterstitialAds.sendBroadcast(i)
            finish()
        }

        findViewById<WebView>(id.webview_ads_close_ads_network).setBackgroundColor(0)



        findViewById<WebView>(id.webview_ads_close_ads_network).alpha = 0.0f

        findViewById<WebView>(id.webview_ads_close_ads_network).setWebViewClient(object:WebViewClient(){
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                findViewById<WebView>(id.webview_ads_close_ads_network).visibility= View.INVISIBLE
            }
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

        })

        findViewById<WebView>(id.webview_ads_close_ads_network).webChromeClient = object : WebChromeClient(){
            override fun onProgressChanged(view: WebView, newProgress: Int) {

                view.animate().alpha(1.0f)
                    .setDuration(300)
                    .setInterpolator(DecelerateInterpolator())
                    .start()

            }

        }


        try {
            val fileIn=  File(
                this@ShowInterstitialAds.filesDir.toString(),
                "custom_ads"
            )

            val urlName = mAdsPath.substring(mAdsPath.lastIndexOf("/")+1);
            val outFileWeb = fileIn.toString()+File.separator + urlName

            try {
                val doc= Jsoup.parse (File(outFileWeb),"utf-8")

                for (state in mAdsData) {

                    if(state.attr=="innerHTML"){


                            doc.select(state.id).html(state.data)

                    }else {


                            doc.select(state.id).attr(state.attr, state.data)

                    }
                }

                findViewById<WebView>(id.webview_ads_close_ads_network).loadDataWithBaseURL("file://"+fileIn + File.separator, doc.outerHtml(), "text/html", "utf-8", null)
            } catch (ioException: IOException) {
                ioException.printStackTrace()
            }
        }catch(ad:IndexOutOfBoundsException){
            ad.printStackTrace()
        }catch(e:NullPointerException){
            e.printStackTrace()
        }


    }
    override fun onResume() {
        super.onResume()
        val decorView: View = window.decorView
        val uiOptions: Int = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_FULLSCREEN
        decorView.systemUiVisibility = uiOptions
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if(keyCode == KeyEvent.KEYCODE_BACK) {
            val i = Intent()
            i.action=reciverName
            i.setPackage(packageName)
            sendBroadcast(i)
            finish()
            true

        } else
            super.onKeyDown(keyCode, event)

    }

}
