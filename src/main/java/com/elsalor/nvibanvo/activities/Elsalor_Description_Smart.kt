/*
 * Shows one of nine fullscreen description pages, picked by an integer "id" intent extra, and
 * fills its title, body text and two banner backgrounds from resources. It also turns those two
 * banners into links to one of two page URLs, with the choice flipped by the parity of the same
 * id. If the "facebook" extra is not the string "null", it shows a progress dialog and loads an
 * Audience Network interstitial that appears once loaded and is released on dismiss or error.
 * After that it hands the native ad containers and the bottom banner container to the inherited ad
 * loaders and wires the back icon.
 */
package com.elsalor.nvibanvo.activities

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.elsalor.nvibanvo.R.id as Ids
import com.elsalor.nvibanvo.appUtilityAds.ExtraClasses.RootClass
import com.velsator.kaykro.R
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.NativeAdLayout
import com.google.android.ads.nativetemplates.TemplateView
import com.unity3d.ads.UnityAds

/**
 * Overrides the four Unity Ads callbacks declared in its RootClass supertype chain and runs all
 * page setup in onCreate.
 */
class Elsalor_Description_Smart : RootClass() {

    /**
     * Holds seven prose entries written with literal newline escapes; the description shown on
     * screen is read from string resources in SetDescriptionText, not from this array.
     */
    var description_array : Array<String> = arrayOf("Play Games In This App To Win Prizes. MPL is one of India\u2019s finest fantasy s.ports most loved portal in the game of the mpl portals which in no time has been able to garner over 1 million users. Here, users make use of their sports knowledge and skill to compete against other avid sport fanatics.\\10\\10 On FanFight, you can pick your own team from a cricket or a football fixture. A budget of 100 credits is allotted to create your best 11-man fantasy cricket or fantasy football teams. Once the game begins your chosen players earn you points based on the real time performances. Join FanFight now. Fantasy sports here is elevated to a whole new level.", "Play Games In This App To Win Prizes. Two sports enthusiastic Mr. Arjun Verma (COO) and Mr. Rohan Mehra (CEO) founded MPL in 2016 with vision to make e-sports online & also give the chance to win money by playing fantasy games online.\n\nCompany Headquarter are Registered in Jaipur & their tag lines are \u201cYeh Khel Hai Junoon Ka\u201d .\n\nMPL Gaining it\u2019s name after IPL T20 series and They are becoming Title sponsors of India Tour of West Indies 2019 .MPL also title sponsors of Pro Volleyball League, and Karnataka Premier League (KPL) for two years. It has also been associated with the Bangladesh Premier League (BPL) as the Broadcast Co-Presenting Sponsor.\n\n\nSo You see with 15+ Million users they are becoming mazr Fantasy players in India that\u2019s why we decided to share all A-Z information of myTeam11 app .\n\nWhen You finished the article you will Get Rs 100 Cash bonus with Myteam11 refer code & Learned how to play and win Big money in your favorite fantasy sports app.", "Play Games In This App To Win Prizes. This is very Controversial topic previously which arise this question in every one mind because their are silver line between betting apps & myTeam11 apps.\n\nSupreme Court of India said all Fantasy sports app like MPL,MPL is comes under game of skills so it is exempt from gambling. The Court held that the MPL is a legitimate business activity protected under Article 19(1)(g) of the Constitution of India.\n\nSo It is clear myTeam11 legal in India and You can participate in Fantasy Games offered by myteam11 .\n\nBut some states make their own laws about it so Tamilnadu and few other states not allowed participation in fantasy app so when you living in these states myteam11 not allow to play on their platform.", "Play Games In This App To Win Prizes.  Regular & Safe Mode\n* Rs 100 Cash Bonus\n* Daily Scratch Cards\n* Surprise Bonus.\n* Grand Leagues.\n* Winner leader board.\n* Refer & Earn.\n* Instant Redemption.\n* Special Coupon & Cashback codes.", "Play Games In This App To Win Prizes. The working of MPL fantasy app is simple & straight forward .Once you Registered with basic details you are awarded with Rs 100 MPL Bonus Cash .\n\nFrom this bonus cash you can welcome to try myteam11 paid leagues.\n\nBasically in Myteam11 app you have to create your fantasy team by using gaming skills . In cricket & Football you have to choose eleven players from both team.\n\nHere you have to choose team very carefully because in fantasy sports points system was introduced so for every action in ground you will awarded points like for single run you get one point for wicket you will get 10 points.\n\nFrom Point system you will get points according to players & team performance and when match is over Leader board will updated with all the points .\n\nWho ever team score maximum number of points that team & players are winner and according to prize distribution list you will be winner and get your Prize in your MPL wallet.\n\nFrom your wallet you can update your PAN Card & Bank details to claim your winning Instantly or threw NEFT which proceed in 3 to 5 days.", "Play Games In This App To Win Prizes. To start with myteam11 You have to download MPL APK :[ Download MPL Apk]\n(Myteam11 not available on Play store so direct from here)\nAllow Installation after downloading myteam11 app .\nYou will see welcome screen with Login In & social login Button.\n\nIf you are new click on Sign Up button or click on Social button to direct signup .\nNow on Sign up screen you See option I have Refer code click on it.\nNow enter email Id ,Password & In refer code Code Put : EBONUS100\n\nClick on sign up to Proceed .\nNow verify your account with Mobile number OTP Verification .\n\nOn next Create your team name ,your full name & choose state and proceed Let\u2019s Play button.\n\nBingo ! You have completed basic steps & Your account is ready for use.\nAlso Rs 100 playing Bonus cash added in myteam11 wallet section,\nWhat is Regular & Safe Mode in MPL App:\nMPL App concept is very unique and different .They have two modes of game play First one is Regular & Second One is Safe mode.\n\n\nMyteam11 playing mode\nWhenever you are going to participate any league you have to first choose mode in which you wana play both mode has own advantages & disadvantages.\n\nIn Regular mode You can create team until 30 min before of match start or you can say before toss .This mode is created for pure randomization of creating team . The whole purpose of this mode is create team and join contest before final playing 11 will live.\n\nIn safe mode you can create team with playing 11 final team which are going to play in match until game start .So in this mode you will choose only those players which are going to play .So winning chances will Increase.", "Play Games In This App To Win Prizes. Myteam11 giving you chance to win more with Refer earn offer .In this offer you will Get Rs 100 myteam11 bonus cash for inviting your friends & family members on myteam11 platform .\n\n\nMPL refer code\nTo Refer your friend go to left side user icon and slide it You will see REFER & EARN tab clcik on it.Here you see Invite button click on it you will see your Refer code .\n\nTo directly Invite on Myteam 11 platform use Invite Friend Now button and share it via different apps.\n\nAs your friend Install and create account on app you will Get Rs 50 bonus cash and rest Bonus cash when they verify their PAN Card.")

    /**
     * This callback and the next three have empty bodies, so Unity Ads ready, start, finish and
     * error events change nothing on this page.
     */
    override fun onUnityAdsReady(placementId: String?) {

    }

    override fun onUnityAdsFinish(placementId: String?, result: UnityAds.FinishState?) {

    }

    override fun onUnityAdsStart(placementId: String?) {

    }

    /**
     * Errors from Unity Ads are dropped silently here, unlike the interstitial's onError further
     * down, which logs them.
     */
    override fun onUnityAdsError(error: UnityAds.UnityAdsError?, message: String?) {

    }

    /**
     * The order of steps matters: window flags and layout come first, then the text and banners
     * are filled, then click targets are set, and ads are requested last, once every container
     * view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_FULLSCREEN is passed as both the flags and the mask, so only that one window bit
        // changes and the other window flags keep their values.
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Every findViewById call below depends on this layout. Before it is set, the lookups find
        // no views, and the non-null typed vals would fail.
        setContentView(R.layout.layout_description_activity)
        val text = findViewById<AppCompatTextView>(Ids.description_text)
        // ScrollingMovementMethod lets the long description scroll inside the TextView itself. It
        // is set on the same view that SetDescriptionText fills next.
        text.movementMethod = ScrollingMovementMethod()
        // The extra defaults to 1, so a launch without an "id" shows page 1. An id outside 1 to 9
        // matches no branch and leaves the layout's own title, text and backgrounds.
        SetDescriptionText(intent.getIntExtra("id",1))

        // The small banner's target depends on the parity of the id. The intent extra is read
        // again on each click, not captured at setup.
        findViewById<RelativeLayout>(Ids.small_banner).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // Worked example: id 4 gives 4 % 2 == 0, so the small banner opens
                    // GAME_PAGE_URL. Id 1, or a missing extra, gives 1, so it opens
                    // GAME_PAGE_URL2.
                    if (intent.getIntExtra("id",1) % 2 == 0){
                            // When the chosen URL is empty, the empty branch makes the click do
                            // nothing, with no message and no fallback to the other URL.
                            if (GAME_PAGE_URL.isEmpty()){

                            } else {
                                RedirectToPage(this@Elsalor_Description_Smart,GAME_PAGE_URL)
                            }
                    } else {

                            // Same empty guard for the odd-id target. Only a non-empty
                            // GAME_PAGE_URL2 reaches RedirectToPage.
                            if (GAME_PAGE_URL2.isEmpty()){

                            } else {
                                RedirectToPage(this@Elsalor_Description_Smart,GAME_PAGE_URL2)
                            }

                    }
                }

            }
        )

        // The large banner mirrors the small one with the URLs swapped. For any single id, the two
        // banners point at different URL names.
        findViewById<RelativeLayout>(Ids.large_banner).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // Worked example: id 3 gives 3 % 2 == 1, so this takes the else branch and the
                    // large banner opens GAME_PAGE_URL, while the small banner opens
                    // GAME_PAGE_URL2.
                    if (intent.getIntExtra("id",1) % 2 == 0){

                            // An empty GAME_PAGE_URL2 turns the even-id click on this banner into
                            // a no-op.
                            if (GAME_PAGE_URL2.isEmpty()){

                            } else {
                                RedirectToPage(this@Elsalor_Description_Smart,GAME_PAGE_URL2)
                            }
                    } else {
                            // An empty GAME_PAGE_URL turns the odd-id click on this banner into a
                            // no-op.
                            if (GAME_PAGE_URL.isEmpty()){

                            } else {
                                RedirectToPage(this@Elsalor_Description_Smart,GAME_PAGE_URL)
                            }
                    }
                }

            }
        )

        // The literal string "null" in the "facebook" extra marks a launch with no interstitial.
        // Any other value is taken as the placement id.
        if (intent.getStringExtra("facebook") != "null") {
            // The progress dialog is raised before the load starts. Only the dismissed and error
            // callbacks below close it through adprogress.
            adsDialogProgress()
            // The same extra is read a second time to get the placement id passed to the
            // interstitial.
            val adid = intent.getStringExtra("facebook")
            // The interstitial is bound to this activity as its context, so its callbacks refer to
            // this page's state, such as isFinishing.
            val facebook = InterstitialAd(this, adid)
            // The listener is attached through the load config built from this ad. Loading is
            // asynchronous, so onCreate carries on and the callbacks arrive later.
            facebook.loadAd(facebook.buildLoadAdConfig().withAdListener(object : InterstitialAdListener {
                // The display event is ignored. The progress dialog is left up until the user
                // closes the ad.
                override fun onInterstitialDisplayed(ad: Ad?) {

                }

                override fun onInterstitialDismissed(ad: Ad?) {
                    adprogress?.dismiss()
                    // The ad is released after the user closes it, a failed load, or a load that
                    // ends after the page closed.
                    facebook.destroy()
                }

                // A failed load logs the error, clears the dialog and releases the ad. The page
                // stays usable with no retry.
                override fun onError(ad: Ad?, adError: AdError?) {
                    // The error text is put into a string template, so a null adError logs the
                    // word null instead of throwing.
                    Log.e("----onError----", "fbIntertialAdRequest---->" + "${adError?.errorMessage} ")
                    adprogress?.dismiss()
                    facebook.destroy()
                }

                override fun onAdLoaded(ad: Ad?) {
                    // The interstitial is shown as soon as it loads, unless the page is already
                    // closing. The progress dialog stays up behind it until onInterstitialDismissed.
                    if (isFinishing) facebook.destroy() else facebook.show()
                }

                // Click events are ignored; only load, error and dismiss change state on this
                // page.
                override fun onAdClicked(ad: Ad?) {
                }

                // Impression logging events are ignored as well.
                override fun onLoggingImpression(ad: Ad?) {
                }

            }).build());

        }

        // The three native containers are looked up here and passed together, in the order
        // LinearLayout container, Audience Network layout, AdMob template view, which is the
        // parameter order of getAdsLoadingsNative.
        val native2 = findViewById<LinearLayout>(Ids.adsContainers)
        val nativeAdLayout = findViewById<NativeAdLayout>(Ids.native_ad_container)
        val admob_template = findViewById<TemplateView>(Ids.admob_template)
        getAdsLoadingsNative(native2,nativeAdLayout,admob_template)

        // The bottom_ad LinearLayout is the only container given to the banner loader.
        val layoutBanner = findViewById<LinearLayout>(Ids.bottom_ad)
        getAdsLoadingsBanner(layoutBanner)

        // The back icon calls onBackPressed, so it follows the same path as the system back
        // button.
        findViewById<AppCompatImageView>(Ids.ActionBack).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View?) {
                    onBackPressed()
                }

            }
        )
    }

    /**
     * Maps a page number to a title, body string and two banner drawables. It looks each view up
     * by id again on every call and replaces the banner backgrounds rather than layering on top of
     * them.
     */
    private fun SetDescriptionText(int: Int) {
        when(int){

            // Page 1 uses label_menu_1 and description_1 with the small_banner_one and banner_one
            // backgrounds. The pages after it follow the same four-step pattern with their own
            // numbered resources.
            1-> {
                val title = findViewById<AppCompatTextView>(Ids.actionbar_title)
                title.text = resources.getString(R.string.label_menu_1)
                val descriptionText = findViewById<AppCompatTextView>(Ids.description_text)
                descriptionText.text = resources.getString(R.string.description_1)
                val smallBanner = findViewById<RelativeLayout>(Ids.small_banner)
                smallBanner.background = (resources.getDrawable(R.drawable.small_banner_one))
                val largeBanner = findViewById<RelativeLayout>(Ids.large_banner)
                largeBanner.background = (resources.getDrawable(R.drawable.banner_one))

            }

            // Page 2 pairs its numbered strings with the small_banner_two and banner_two
            // backgrounds.
            2->{
                val title = findViewById<AppCompatTextView>(Ids.actionbar_title)
                title.text = resources.getString(R.string.label_menu_2)
                val descriptionText = findViewById<AppCompatTextView>(Ids.description_text)
                descriptionText.text = resources.getString(R.string.description_2)
                val smallBanner = findViewById<RelativeLayout>(Ids.small_banner)
                smallBanner.background = (resources.getDrawable(R.drawable.small_banner_two))
                val largeBanner = findViewById<RelativeLayout>(Ids.large_banner)
                largeBanner.background = (resources.getDrawable(R.drawable.banner_two))

            }

            // Page 3 pairs its numbered strings with the small_banner_three and banner_three
            // backgrounds.
            3-> {
                val title = findViewById<AppCompatTextView>(Ids.actionbar_title)
                title.text = resources.getString(R.string.label_menu_3)
                val descriptionText = findViewById<AppCompatTextView>(Ids.description_text)
                descriptionText.text = resources.getString(R.string.description_3)
                val smallBanner = findViewById<RelativeLayout>(Ids.small_banner)
                smallBanner.background = (resources.getDrawable(R.drawable.small_banner_three))
                val largeBanner = findViewById<RelativeLayout>(Ids.large_banner)
                largeBanner.background = (resources.getDrawable(R.drawable.banner_three))
            }

            // Page 4 pairs its numbered strings with the small_banner_four and banner_four
            // backgrounds.
            4->{
                val title = findViewById<AppCompatTextView>(Ids.actionbar_title)
                title.text = resources.getString(R.string.label_menu_4)
                val descriptionText = findViewById<AppCompatTextView>(Ids.description_text)
                descriptionText.text = resources.getString(R.string.description_4)
                val smallBanner = findViewById<RelativeLayout>(Ids.small_banner)
                smallBanner.background = (resources.getDrawable(R.drawable.small_banner_four))
                val largeBanner = findViewById<RelativeLayout>(Ids.large_banner)
                largeBanner.background = (resources.getDrawable(R.drawable.banner_four))
            }

            // Page 5 pairs its numbered strings with the small_banner_five and banner_five
            // backgrounds.
            5->{
                val title = findViewById<AppCompatTextView>(Ids.actionbar_title)
                title.text = resources.getString(R.string.label_menu_5)
                val descriptionText = findViewById<AppCompatTextView>(Ids.description_text)
                descriptionText.text = resources.getString(R.string.description_5)
                val smallBanner = findViewById<RelativeLayout>(Ids.small_banner)
                smallBanner.background = (resources.getDrawable(R.drawable.small_banner_five))
                val largeBanner = findViewById<RelativeLayout>(Ids.large_banner)
                largeBanner.background = (resources.getDrawable(R.drawable.banner_five))
            }

            // Page 6 pairs its numbered strings with the small_banner_six and banner_six
            // backgrounds.
            6->{
                val title = findViewById<AppCompatTextView>(Ids.actionbar_title)
                title.text = resources.getString(R.string.label_menu_6)
                val descriptionText = findViewById<AppCompatTextView>(Ids.description_text)
                descriptionText.text = resources.getString(R.string.description_6)
                val smallBanner = findViewById<RelativeLayout>(Ids.small_banner)
                smallBanner.background = (resources.getDrawable(R.drawable.small_banner_six))
                val largeBanner = findViewById<RelativeLayout>(Ids.large_banner)
                largeBanner.background = (resources.getDrawable(R.drawable.banner_six))
            }

            // Page 7 has its own small_banner_seven, but its large banner reuses banner_three, the
            // same drawable as page 3.
            7->{
                val title = findViewById<AppCompatTextView>(Ids.actionbar_title)
                title.text = resources.getString(R.string.label_menu_7)
                val descriptionText = findViewById<AppCompatTextView>(Ids.description_text)
                descriptionText.text = resources.getString(R.string.description_7)
                val smallBanner = findViewById<RelativeLayout>(Ids.small_banner)
                smallBanner.background = (resources.getDrawable(R.drawable.small_banner_seven))
                val largeBanner = findViewById<RelativeLayout>(Ids.large_banner)
                largeBanner.background = (resources.getDrawable(R.drawable.banner_three))
            }

            // Page 8 has its own small_banner_eight, but its large banner reuses banner_one, the
            // same drawable as page 1.
            8->{
                val title = findViewById<AppCompatTextView>(Ids.actionbar_title)
                title.text = resources.getString(R.string.label_menu_8)
                val descriptionText = findViewById<AppCompatTextView>(Ids.description_text)
                descriptionText.text = resources.getString(R.string.description_8)
                val smallBanner = findViewById<RelativeLayout>(Ids.small_banner)
                smallBanner.background = (resources.getDrawable(R.drawable.small_banner_eight))
                val largeBanner = findViewById<RelativeLayout>(Ids.large_banner)
                largeBanner.background = (resources.getDrawable(R.drawable.banner_one))
            }
            // Page 9 uses label_menu_9 and description_9 but takes both banner backgrounds from
            // page 5, small_banner_five and banner_five.
            9->{
                val title = findViewById<AppCompatTextView>(Ids.actionbar_title)
                title.text = resources.getString(R.string.label_menu_9)
                val descriptionText = findViewById<AppCompatTextView>(Ids.description_text)
                descriptionText.text = resources.getString(R.string.description_9)
                val smallBanner = findViewById<RelativeLayout>(Ids.small_banner)
                smallBanner.background = (resources.getDrawable(R.drawable.small_banner_five))
                val largeBanner = findViewById<RelativeLayout>(Ids.large_banner)
                largeBanner.background = (resources.getDrawable(R.drawable.banner_five))
            }
        }
    }

}
