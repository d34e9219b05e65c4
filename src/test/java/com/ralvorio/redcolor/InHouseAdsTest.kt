/*
 * Checks the in-house ad path from the stored ads list to what the user sees, under Robolectric
 * and the Host helper. Before each test, fetch stores both the settings and the ads list, so every
 * test starts from the same two stored apps. The tests show each entry in the splash dialog and
 * download the chosen entry's images. They also fill the home banner and native slots, open the
 * HTML interstitial screen and run the back-key exit step, checking the intent each tap starts.
 * The failure paths use AssertDownloading with a file the server lacks and CustomAdsSync pointed
 * at the settings answer. The last test seeds response "1" to follow the later-run splash path.
 */
package com.ralvorio.redcolor

import com.velsator.kaykro.R

import android.content.Intent
import android.view.KeyEvent
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.caldabex.dravkjofate.FramesModel.Category
import com.elsalor.nvibanvo.database.DatabaseRoyal
import com.ralvorio.redcolor.Common.AdsInit
import com.ralvorio.redcolor.Common.OnAdClosed
import com.ralvorio.redcolor.activities.GAME_PAGE_URL
import com.ralvorio.redcolor.activities.Ralvorio_Smart_Home
import com.ralvorio.redcolor.activities.Ralvorio_Splash_Smart
import com.ralvorio.redcolor.Common.CustomUtility
import com.ralvorio.redcolor.appUtilityAds.AdsManagment.AdsListener.AdsDataListener
import com.ralvorio.redcolor.appUtilityAds.AdsManagment.AdsListener.InterstitialAdsListener
import com.ralvorio.redcolor.appUtilityAds.AdsManagment.AssertDownloading
import com.ralvorio.redcolor.appUtilityAds.DatabaseUtility.TableAdvertisement
import com.ralvorio.redcolor.async.CustomAdsInit
import com.ralvorio.redcolor.async.CustomAdsSync
import com.ralvorio.redcolor.appUtilityAds.AdsManagment.BannerAds
import com.ralvorio.redcolor.appUtilityAds.AdsManagment.InterstitialAds
import com.ralvorio.redcolor.appUtilityAds.AdsManagment.NativeAds
import com.ralvorio.redcolor.appUtilityAds.AdsManagment.ShowInterstitialAds
import com.ralvorio.redcolor.appUtilityAds.AdsManagment.mLoadingData
import com.ralvorio.redcolor.appUtilityAds.DBControllers.mRetriveData
import com.ralvorio.redcolor.async.AdsLoaded
import com.ralvorio.redcolor.async.GetCustomAdsData
import com.ralvorio.redcolor.async.GetVersion
import com.ralvorio.redcolor.async.getVersionCommonMethods
import com.ralvorio.redcolor.notification.MyApp
import host.Host
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The in-house ads, from the settings server stand-in through GetCustomAdsData to the screens. */
@RunWith(RobolectricTestRunner::class)
class InHouseAdsTest {
    /**
     * A getter rather than a stored value, so each use returns the application of the test that is
     * running now, not one captured when the instance was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** As the splash does on a first run: the settings, then the GetCustomAdsData job. */
    @Before
    fun fetch() {
        Host.up()
        // The ads-list job is queued only inside onResponse, so it never starts before the
        // settings answer has arrived.
        getVersionCommonMethods(object : GetVersion {
            override fun onResponse() {
                MyApp.myAppInstant.mainJobManager.addJobInBackground(GetCustomAdsData())
            }
        })
        // Both stores must be filled: response "1" in DatabaseRoyal and at least one row from
        // mRetriveData in Realm, whose instance use closes. If runUntil gives up first, every test
        // in the class fails here rather than at a later, less clear step.
        assertTrue(Host.runUntil {
            DatabaseRoyal(app).getResponse("1") != null && Realm.getDefaultInstance().use { mRetriveData(it).isNotEmpty() }
        })
    }

    @Test
    fun theAdsListDialogShowsTheAdAndOpensItsStorePageOrGame() {
        // The order of the parsed list matters: list[0] below is taken as the store-package entry
        // and list[1] as the game entry.
        val list = AdsInit().mAdsList(app)
        assertEquals(listOf("com.example.photoeditor", "GameZop"), list.map { it.app_package })
        // The splash only hosts the dialog; no ad step of its own is awaited before the dialog is
        // built by hand.
        val splash = Host.start(Ralvorio_Splash_Smart::class.java).get()
        // Counts onFinished calls, so each close can be checked to report exactly once.
        var finished = 0
        val closed = object : OnAdClosed { override fun onFinished() { finished++ } }
        // InterstitialCustomAds builds CustomInterstial for the given entry, and the lambda shows
        // it and hands it back for the checks.
        val show = { ad: Category ->
            splash.InterstitialCustomAds(splash, closed, ad)
            splash.CustomInterstial.show()
            splash.CustomInterstial
        }
        val dialog = show(list[0])
        assertEquals("Photo Editor", dialog.findViewById<AppCompatTextView>(R.id.ads_title).text.toString())
        assertEquals("Edit your photos in seconds.", dialog.findViewById<AppCompatTextView>(R.id.ads_content).text.toString())
        // The banner and icon images arrive after show returns, so the test polls until both
        // ImageViews hold a drawable.
        assertTrue(Host.runUntil { dialog.findViewById<ImageView>(R.id.ads_banner).drawable != null && dialog.findViewById<ImageView>(R.id.ads_icon).drawable != null })
        val install = dialog.findViewById<AppCompatButton>(R.id.ads_btn)
        assertEquals("Install", install.text.toString())
        // For a store-package entry the button reads Install, and its click starts a view intent
        // for that package's store page on the splash.
        install.performClick()
        assertEquals("https://play.google.com/store/apps/details?id=com.example.photoeditor", shadowOf(splash).nextStartedActivity.dataString)
        // Back closes the dialog; the short wait gives the close callback time to run before
        // finished is checked at 1.
        dialog.onBackPressed()
        assertTrue(Host.runUntil(1) { finished == 1 })

        // The GameZop entry uses the same layout but labels the button Play Now and opens
        // GAME_PAGE_URL instead of a store page.
        val game = show(list[1])
        val play = game.findViewById<AppCompatButton>(R.id.ads_btn)
        assertEquals("Play Now", play.text.toString())
        play.performClick()
        assertEquals(GAME_PAGE_URL, shadowOf(splash).nextStartedActivity.dataString)
        // Closing through the close icon must call onFinished at once, because finished is checked
        // at 2 with no wait.
        game.findViewById<ImageView>(R.id.ads_close).performClick()
        assertEquals(2, finished)
    }

    @Test
    fun adsLoadingSyncDownloadsTheChosenAdsImages() {
        // AdsRequest picks an entry and downloads its images; onLoaded reports the picked index as
        // Pos, and onFailed is recorded as -1.
        val list = AdsInit().mAdsList(app)
        var loaded: Int? = null
        AdsInit().AdsRequest(app, list, object : AdsLoaded {
            override fun onLoaded(imgPath: ArrayList<String>?, Pos: Int) { loaded = Pos }
            override fun onFailed() { loaded = -1 }
        })
        assertTrue(Host.runUntil { loaded != null })
        // If onFailed fired, loaded is -1 and list[-1] throws, so a failed download fails the test
        // here.
        val chosen = list[loaded!!]
        // Images are saved under filesDir/custom_ads by the file names held in app_image and
        // app_banner.
        assertTrue(File(app.filesDir, "custom_ads/" + chosen.app_image).exists())
        assertTrue(File(app.filesDir, "custom_ads/" + chosen.app_banner).exists())
    }

    @Test
    fun customBannerAndNativeSlotsShowTheStoredAdAndOpenItsInstallLink() {
        // Home adds a BannerAds to bottom_ad and a NativeAds to adsContainers only once its ad
        // data is ready, hence the poll on childCount.
        val home = Host.start(Ralvorio_Smart_Home::class.java).get()
        val banner = home.findViewById<LinearLayout>(R.id.bottom_ad)
        val native = home.findViewById<LinearLayout>(R.id.adsContainers)
        assertTrue(Host.runUntil { banner.childCount > 0 && native.childCount > 0 })
        assertTrue(banner.getChildAt(0) is BannerAds)
        assertTrue(native.getChildAt(0) is NativeAds)
        // The title is filled after the view is added, so it gets its own poll; the safe call
        // keeps polling while the view cannot yet be found.
        assertTrue(Host.runUntil { banner.findViewById<AppCompatTextView>(R.id.native_ad_title_ads_network)?.text == "Photo Editor" })
        banner.findViewById<AppCompatButton>(R.id.native_ad_call_to_action_ads_network).performClick()
        val install = "https://play.google.com/store/apps/details?id=com.example.photoeditor"
        // The banner starts its intent from the application context, not from home, so the check
        // reads the application's shadow.
        assertEquals(install, shadowOf(app).nextStartedActivity.dataString)
        native.findViewById<AppCompatButton>(R.id.adsCallToAction).performClick()
        assertEquals(install, shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun htmlInterstitialFillsThePageAndReportsItsClose() {
        val home = Host.start(Ralvorio_Smart_Home::class.java).get()
        // mLoadingData gives the stored ad for home; the non-null assertion fails the test if no
        // ad is stored.
        val ad = Realm.getDefaultInstance().use { mLoadingData(home, it)!! }
        val events = mutableListOf<String>()
        val interstitial = InterstitialAds()
        // The listener is set before mBuilder so that the load result it reports is recorded.
        interstitial.setOnInterstitialAdsListener(object : InterstitialAdsListener {
            override fun onInterstitialAdsLoaded() { events += "loaded" }
            override fun onInterstitialAdsFailedAds() { events += "failed" }
            override fun onInterstitialAdsClose() { events += "closed" }
        })
        interstitial.mBuilder(home, ad, "ralvorio_ads")
        assertTrue(Host.runUntil { events.isNotEmpty() })
        // A single loaded event means the build neither failed nor reported twice.
        assertEquals(listOf("loaded"), events)
        // show starts ShowInterstitialAds with an intent. Robolectric does not launch started
        // activities, so the test builds the screen from that intent itself.
        interstitial.show()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(ShowInterstitialAds::class.java.name, started.component!!.className)
        val screen = Robolectric.buildActivity(ShowInterstitialAds::class.java, started).setup().get()
        // The page is the data of the last loadDataWithBaseURL call on the WebView, and it must
        // hold the ad title and its install link.
        val page = shadowOf(screen.findViewById<WebView>(R.id.webview_ads_close_ads_network)).lastLoadDataWithBaseURL.data
        assertTrue(page.contains("<h2 id=\"title\">Photo Editor</h2>"))
        assertTrue(page.contains("href=\"https://play.google.com/store/apps/details?id=com.example.photoeditor\""))
        // Tapping the close area finishes the screen and sends the close event back to the
        // listener, after loaded.
        screen.findViewById<RelativeLayout>(R.id.ads_close_ads_network).performClick()
        // The result is not asserted; the event list check below decides the outcome.
        Host.runUntil(2) { events.size > 1 }
        assertEquals(listOf("loaded", "closed"), events)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun anAdWithNoBannerListOrColourStillLoadsAndShows() {
        val home = Host.start(Ralvorio_Smart_Home::class.java).get()
        val stored = Realm.getDefaultInstance().use { mLoadingData(home, it)!! }
        // Only the text, image, link and page fields are copied, so every other field keeps
        // whatever a fresh TableAdvertisement holds.
        val ad = TableAdvertisement().apply {
            ADDTITLE = stored.ADDTITLE; ADDDESC = stored.ADDDESC; ICON = stored.ICON; BANNER = stored.BANNER
            INSTALL = stored.INSTALL; RATING = stored.RATING; DOWNLOAD = stored.DOWNLOAD; REVIEW = stored.REVIEW
            DESIGNPAGE = stored.DESIGNPAGE
        }
        var loaded = false
        val interstitial = InterstitialAds()
        interstitial.setOnInterstitialAdsListener(object : InterstitialAdsListener {
            override fun onInterstitialAdsLoaded() { loaded = true }
            override fun onInterstitialAdsFailedAds() {}
            override fun onInterstitialAdsClose() {}
        })
        interstitial.mBuilder(home, ad, "ralvorio_ads")
        // Even without the other fields, the interstitial must still report loaded and the native
        // call-to-action must still get a background.
        assertTrue(Host.runUntil { loaded })
        val native = NativeAds(home)
        native.builder(ad)
        assertTrue(Host.runUntil { native.findViewById<AppCompatButton>(R.id.adsCallToAction)?.background != null })
    }

    @Test
    fun anAssetTheServerLacksIsNeitherStoredNorCountedAsLoaded() {
        var result = ""
        // No file named missing.png exists on the server, so the listener must get onFailedAssert
        // and nothing may be left in custom_ads.
        AssertDownloading(app, arrayListOf("missing.png"), object : AdsDataListener {
            override fun onLoaded() { result = "loaded" }
            override fun onFailedAssert() { result = "failed" }
        }).execute()
        assertTrue(Host.runUntil { result != "" })
        assertEquals("failed", result)
        // A failed download must leave no empty or partial file behind.
        assertFalse(File(app.filesDir, "custom_ads/missing.png").exists())
    }

    @Test
    fun anInHouseAdsAnswerWithoutAppsIsReportedAsFailed() {
        var result = ""
        // The URL swaps the last path segment of CUSTOMAD_URL for fan_twenty.json, the settings
        // answer. It has no Apps list, so CustomAdsSync must report onFailed.
        CustomAdsSync(app, object : CustomAdsInit {
            override fun onSuccess() { result = "stored" }
            override fun onFailed() { result = "failed" }
        }).execute(CustomUtility.CUSTOMAD_URL.substringBeforeLast('/') + "/fan_twenty.json")
        assertTrue(Host.runUntil { result != "" })
        assertEquals("failed", result)
    }

    @Test
    fun homeBackRunsTheCustomExitStepThenTheExitDialog() {
        val home = Host.start(Ralvorio_Smart_Home::class.java).get()
        // onKeyDown is called directly with a back key-down event, the way the system would
        // deliver it.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        // The exit slot first shows the in-house dialog, found by its ads_close icon. Closing that
        // dialog must open the exit dialog right away, with no wait.
        assertTrue(Host.runUntil { ShadowDialog.getLatestDialog()?.findViewById<ImageView>(R.id.ads_close) != null })
        ShadowDialog.getLatestDialog().findViewById<ImageView>(R.id.ads_close).performClick()
        val exit = ShadowDialog.getLatestDialog()
        assertTrue(exit.isShowing)
        // Choosing no dismisses the exit dialog and leaves home running.
        exit.findViewById<AppCompatButton>(R.id.btn_no).performClick()
        assertFalse(exit.isShowing)
        assertFalse(home.isFinishing)
    }

    @Test
    fun aLaterRunReadsTheStoredSettingsAndRefreshesThem() {
        // A stored response "1" puts the splash on the later-run branch, which reads stored
        // settings before fetching new ones.
        DatabaseRoyal(app).setResponse("1", "{}", "true")
        val splash = Host.start(Ralvorio_Splash_Smart::class.java).get()
        // GAME_PAGE_URL already holds the game page right after start, before any refresh could
        // finish, so it comes from the settings that fetch stored.
        assertEquals("http://ads-portal.example/games/play.html", GAME_PAGE_URL)
        // GetVersionJob fetches the settings again and queues GetCustomAdsData, which stores the list
        assertTrue(Host.runUntil { DatabaseRoyal(app).getResponse("1")!!.contains("Apps") })
        // and goes on the same way: Splsh_ad is CUSTOM, so the in-house dialog shows
        assertTrue(Host.runUntil(20) { ShadowDialog.getLatestDialog()?.isShowing == true })
    }
}
