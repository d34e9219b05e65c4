/*
 * Shows one of nine description pages, chosen by the "id" extra, with two clickable banner panels
 * that open the game pages and slots for ads. onCreate makes the window fullscreen, sets the
 * layout and lets SetDescriptionText fill the title, body and banner images. It then wires the
 * banners, starts a Facebook interstitial when the "facebook" extra names a placement, and asks
 * for the native and bottom banner slots to be filled. Each banner click reads the id from the
 * intent again, and the id's parity decides which of GAME_PAGE_URL and GAME_PAGE_URL2 that banner
 * opens. The Unity callbacks are empty.
 */
package com.velsator.kaykro.activities

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.velsator.kaykro.R as BariR
import com.velsator.kaykro.appUtilityAds.ExtraClasses.RootClass
import com.velsator.kaykro.R
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.NativeAdLayout
import com.google.android.ads.nativetemplates.TemplateView
import com.unity3d.ads.UnityAds

class Velsator_Description_Smart : RootClass() {

    var description_array = arrayOf(
        "Play Games In This App To Win Prizes. MPL is one of India\u2019s finest fantasy s.ports most loved portal in the game of the mpl portals which in no time has been able to garner over 1 million users. Here, users make use of their sports knowledge and skill to compete against other avid sport fanatics.\\10\\10 On FanFight, you can pick your own team from a cricket or a football fixture. A budget of 100 credits is allotted to create your best 11-man fantasy cricket or fantasy football teams. Once the game begins your chosen players earn you points based on the real time performances. Join FanFight now. Fantasy sports here is elevated to a whole new level.",
        "Play Games In This App To Win Prizes. Two sports enthusiastic Mr. Sanjit Sihag (COO) and Mr. Vinit Godara (CEO) founded MPL in 2016 with vision to make e-sports online & also give the chance to win money by playing fantasy games online.\n\nCompany Headquarter are Registered in Jaipur & their tag lines are \u201cYeh Khel Hai Junoon Ka\u201d .\n\nMPL Gaining it\u2019s name after IPL T20 series and They are becoming Title sponsors of India Tour of West Indies 2019 .MPL also title sponsors of Pro Volleyball League, and Karnataka Premier League (KPL) for two years. It has also been associated with the Bangladesh Premier League (BPL) as the Broadcast Co-Presenting Sponsor.\n\n\nSo You see with 15+ Million users they are becoming mazr Fantasy players in India that\u2019s why we decided to share all A-Z information of myTeam11 app .\n\nWhen You finished the article you will Get Rs 100 Cash bonus with Myteam11 refer code & Learned how to play and win Big money in your favorite fantasy sports app.",
        "Play Games In This App To Win Prizes. This is very Controversial topic previously which arise this question in every one mind because their are silver line between betting apps & myTeam11 apps.\n\nSupreme Court of India said all Fantasy sports app like MPL,MPL is comes under game of skills so it is exempt from gambling. The Court held that the MPL is a legitimate business activity protected under Article 19(1)(g) of the Constitution of India.\n\nSo It is clear myTeam11 legal in India and You can participate in Fantasy Games offered by myteam11 .\n\nBut some states make their own laws about it so Tamilnadu and few other states not allowed participation in fantasy app so when you living in these states myteam11 not allow to play on their platform.",
        "Play Games In This App To Win Prizes.  Regular & Safe Mode\n" +
                "* Rs 100 Cash Bonus\n" +
                "* Daily Scratch Cards\n" +
                "* Surprise Bonus.\n" +
                "* Grand Leagues.\n" +
                "* Winner leader board.\n" +
                "* Refer & Earn.\n" +
                "* Instant Redemption.\n" +
                "* Special Coupon & Cashback codes.",
        "Play Games In This App To Win Prizes. The working of MPL fantasy app is simple & straight forward .Once you Registered with basic details you are awarded with Rs 100 MPL Bonus Cash .\n\nFrom this bonus cash you can welcome to try myteam11 paid leagues.\n\nBasically in Myteam11 app you have to create your fantasy team by using gaming skills . In cricket & Football you have to choose eleven players from both team.\n\nHere you have to choose team very carefully because in fantasy sports points system was introduced so for every action in ground you will awarded points like for single run you get one point for wicket you will get 10 points.\n\nFrom Point system you will get points according to players & team performance and when match is over Leader board will updated with all the points .\n\nWho ever team score maximum number of points that team & players are winner and according to prize distribution list you will be winner and get your Prize in your MPL wallet.\n\nFrom your wallet you can update your PAN Card & Bank details to claim your winning Instantly or threw NEFT which proceed in 3 to 5 days.",
        "Play Games In This App To Win Prizes. To start with myteam11 You have to download MPL APK :[ Download MPL Apk]\n(Myteam11 not available on Play store so direct from here)\nAllow Installation after downloading myteam11 app .\nYou will see welcome screen with Login In & social login Button.\n\nIf you are new click on Sign Up button or click on Social button to direct signup .\nNow on Sign up screen you See option I have Refer code click on it.\nNow enter email Id ,Password & In refer code Code Put : EBONUS100\n\nClick on sign up to Proceed .\nNow verify your account with Mobile number OTP Verification .\n\nOn next Create your team name ,your full name & choose state and proceed Let\u2019s Play button.\n\nBingo ! You have completed basic steps & Your account is ready for use.\nAlso Rs 100 playing Bonus cash added in myteam11 wallet section,\nWhat is Regular & Safe Mode in MPL App:\nMPL App concept is very unique and different .They have two modes of game play First one is Regular & Second One is Safe mode.\n\n\nMyteam11 playing mode\nWhenever you are going to participate any league you have to first choose mode in which you wana play both mode has own advantages & disadvantages.\n\nIn Regular mode You can create team until 30 min before of match start or you can say before toss .This mode is created for pure randomization of creating team . The whole purpose of this mode is create team and join contest before final playing 11 will live.\n\nIn safe mode you can create team with playing 11 final team which are going to play in match until game start .So in this mode you will choose only those players which are going to play .So winning chances will Increase.",
        "Play Games In This App To Win Prizes. Myteam11 giving you chance to win more with Refer earn offer .In this offer you will Get Rs 100 myteam11 bonus cash for inviting your friends & family members on myteam11 platform .\n\n\nMPL refer code\nTo Refer your friend go to left side user icon and slide it You will see REFER & EARN tab clcik on it.Here you see Invite button click on it you will see your Refer code .\n\nTo directly Invite on Myteam 11 platform use Invite Friend Now button and share it via different apps.\n\nAs your friend Install and create account on app you will Get Rs 50 bonus cash and rest Bonus cash when they verify their PAN Card."
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing the same value as flags and mask turns FLAG_FULLSCREEN on without touching other
        // window flags, which hides the status bar.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Must come before every findViewById below and before SetDescriptionText, which all look
        // up views of this layout. Earlier lookups would find nothing and fail with a
        // NullPointerException.
        setContentView(R.layout.layout_description_activity)

        val descriptionText = findViewById<AppCompatTextView>(BariR.id.description_text)
        // Lets the text view scroll its own text when the description is longer than the view.
        descriptionText.movementMethod =
            ScrollingMovementMethod()
        // A missing "id" extra defaults to 1, which shows the first description. An id outside 1
        // to 9 leaves the title, body and banners as the layout defines them.
        SetDescriptionText(intent.getIntExtra("id", 1))
        // Both click listeners call intent.getIntExtra again at click time, so they follow the
        // intent the activity holds at that moment.
        val smallBannerFrame: RelativeLayout =
            findViewById<RelativeLayout>(BariR.id.small_banner)
        // For example, id 4 is even, so this small banner opens GAME_PAGE_URL, while id 3 or the
        // default 1 opens GAME_PAGE_URL2. The click is ignored while the chosen address is still
        // the empty default.
        smallBannerFrame.setOnClickListener {
            if (intent.getIntExtra("id", 1) % 2 == 0) {
                if (GAME_PAGE_URL.length != 0)
                    RedirectToPage(this@Velsator_Description_Smart, GAME_PAGE_URL)
            } else {
                if (GAME_PAGE_URL2.length != 0)
                    RedirectToPage(this@Velsator_Description_Smart, GAME_PAGE_URL2)
            }
        }

        val largeBannerFrame: RelativeLayout =
            findViewById<RelativeLayout>(BariR.id.large_banner)
        // The large banner uses the opposite pairing, so the two banners always lead to different
        // pages: id 4 opens GAME_PAGE_URL2 here, and id 1 opens GAME_PAGE_URL.
        largeBannerFrame.setOnClickListener {
            if (intent.getIntExtra("id", 1) % 2 == 0) {
                if (GAME_PAGE_URL2.length != 0)
                    RedirectToPage(this@Velsator_Description_Smart, GAME_PAGE_URL2)
            } else {
                if (GAME_PAGE_URL.length != 0)
                    RedirectToPage(this@Velsator_Description_Smart, GAME_PAGE_URL)
            }
        }

        // The literal text "null" in the "facebook" extra means there is no placement, so no
        // progress dialog and no interstitial are started.
        if (intent.getStringExtra("facebook") != "null") {
            // The progress dialog stays up through loading and display. Only
            // onInterstitialDismissed and onError below close it.
            adsDialogProgress()
            // The value is the placement id handed to InterstitialAd.
            val fb_placementId = intent.getStringExtra("facebook")
            // The ad keeps this activity as its context, and the listener holds the ad. It is
            // destroyed once it is dismissed, fails, or loads after the page closed.
            val fb_interstitialAd = InterstitialAd(this, fb_placementId)
            // Loading is asynchronous: onCreate goes straight on to the native and banner slots,
            // and the callbacks below arrive later.
            fb_interstitialAd.loadAd(
                fb_interstitialAd.buildLoadAdConfig()
                    .withAdListener(object : InterstitialAdListener {
                        // Clicks and impressions need no action, so this callback and
                        // onLoggingImpression are empty.
                        override fun onAdClicked(ad: Ad?) {

                        }

                        override fun onLoggingImpression(ad: Ad?) {
                        }

                        // Nothing happens on display, so the progress dialog stays open until the
                        // ad is dismissed.
                        override fun onInterstitialDisplayed(ad: Ad?) {
                        }

                        // Closing the ad closes the dialog and releases the ad, which this page
                        // never loads again.
                        override fun onInterstitialDismissed(ad: Ad?) {
                            adprogress?.dismiss()
                            fb_interstitialAd.destroy()
                        }

                        // A failed load logs, closes the dialog and releases the ad. There is no retry,
                        // so the page simply opens without an interstitial.
                        override fun onError(ad: Ad?, adError: AdError?) {
                            // adError may be null, and the concatenation then logs the text "null"
                            // as the message.
                            Log.e(
                                "----onError----",
                                "fbIntertialAdRequest---->" + adError?.errorMessage + " "
                            )
                            adprogress?.dismiss()
                            fb_interstitialAd.destroy()
                        }

                        override fun onAdLoaded(ad: Ad?) {
                            // Shows the ad the moment it loads, so it can appear on top of the
                            // page at any point after onCreate, unless the page is already closing.
                            if (isFinishing) fb_interstitialAd.destroy() else fb_interstitialAd.show()
                        }
                    }).build()
            )
        }


        // All three views are passed together, and getAdsLoadingsNative decides which of them ends
        // up filled.
        val adContainer = findViewById<LinearLayout>(BariR.id.adsContainers)
        val fb_nativeAdLayout = findViewById<NativeAdLayout>(BariR.id.native_ad_container)
        val admob_template = findViewById<TemplateView>(BariR.id.admob_template)
        getAdsLoadingsNative(
            adContainer,
            fb_nativeAdLayout,
            admob_template
        )

        // bottom_ad is the container for the bottom banner slot.
        val adViews = findViewById<LinearLayout>(BariR.id.bottom_ad)
        getAdsLoadingsBanner(adViews)

        val actionBack = findViewById<AppCompatImageView>(BariR.id.ActionBack)
        // The toolbar arrow behaves like the system back button, so any back handling applies to
        // both.
        actionBack.setOnClickListener {
            onBackPressed()
        }

    }

    /**
     * The page reacts to no Unity event: this callback and the three below are empty.
     */
    override fun onUnityAdsReady(placementId: String) {

    }

    override fun onUnityAdsStart(placementId: String) {


    }

    override fun onUnityAdsFinish(placementId: String, result: UnityAds.FinishState) {

    }

    override fun onUnityAdsError(error: UnityAds.UnityAdsError, message: String) {

    }

    /**
     * Maps a page id to its title, body string, small banner and large banner drawable. Every
     * branch repeats the same four lookups with different resources. Ids 7 to 9 use large banners
     * also used by ids 3, 1 and 5, and id 9 also uses small_banner_five.
     */
    private fun SetDescriptionText(i: Int) {
        // There is no else branch, so for id 0 or 10 none of the views are touched and they keep
        // what the layout gave them.
        when (i) {
            // The title and body come from the string resources whose number matches the id.
            1 -> {
                val descriptionText =
                    findViewById<AppCompatTextView>(BariR.id.actionbar_title)
                descriptionText.text =
                    getResources().getString(R.string.label_menu_1).toString()
                val descriptionText2 =
                    findViewById<AppCompatTextView>(BariR.id.description_text)
                descriptionText2.text =
                    getResources().getString(R.string.description_1).toString()
                val smallBannerFrame: RelativeLayout =
                    findViewById<RelativeLayout>(BariR.id.small_banner)
                // The images become backgrounds of the same panels that carry the click listeners
                // set in onCreate.
                smallBannerFrame.background = resources.getDrawable(R.drawable.small_banner_one)
                val largeBannerFrame: RelativeLayout =
                    findViewById<RelativeLayout>(BariR.id.large_banner)
                largeBannerFrame.background = resources.getDrawable(R.drawable.banner_one)
            }
            // Ids 2 to 6 follow the id 1 pattern with matching numbered resources; id 2, for
            // example, uses label_menu_2, description_2, small_banner_two and banner_two.
            2 -> {
                val descriptionText =
                    findViewById<AppCompatTextView>(BariR.id.actionbar_title)
                descriptionText.text =
                    getResources().getString(R.string.label_menu_2).toString()
                val descriptionText2 =
                    findViewById<AppCompatTextView>(BariR.id.description_text)
                descriptionText2.text =
                    getResources().getString(R.string.description_2).toString()
                val smallBannerFrame: RelativeLayout =
                    findViewById<RelativeLayout>(BariR.id.small_banner)
                smallBannerFrame.background = resources.getDrawable(R.drawable.small_banner_two)
                val largeBannerFrame: RelativeLayout =
                    findViewById<RelativeLayout>(BariR.id.large_banner)
                largeBannerFrame.background = resources.getDrawable(R.drawable.banner_two)

            }
            3 -> {
                val descriptionText =
                    findViewById<AppCompatTextView>(BariR.id.actionbar_title)
                descriptionText.text =
                    getResources().getString(R.string.label_menu_3).toString()
                val descriptionText2 =
                    findViewById<AppCompatTextView>(BariR.id.description_text)
                descriptionText2.text =
                    getResources().getString(R.string.description_3).toString()
                val smallBannerFrame: RelativeLayout =
                    findViewById<RelativeLayout>(BariR.id.small_banner)
                smallBannerFrame.background = resources.getDrawable(R.drawable.small_banner_three)
                val largeBannerFrame: RelativeLayout =
                    findViewById<RelativeLayout>(BariR.id.large_banner)
                largeBannerFrame.background = resources.getDrawable(R.drawable.banner_three)

            }
            4 -> {
                val descriptionText =
                    findViewById<AppCompatTextView>(BariR.id.actionbar_title)
                descriptionText.text =
                    getResources().getString(R.string.label_menu_4).toString()
                val descriptionText2 =
                    findViewById<AppCompatTextView>(BariR.id.description_text)
                descriptionText2.text =
                    getResources().getString(R.string.description_4).toString()
                val smallBannerFrame: RelativeLayout =
                    findViewById<RelativeLayout>(BariR.id.small_banner)
                smallBannerFrame.background = resources.getDrawable(R.drawable.small_banner_four)
                val largeBannerFrame: RelativeLayout =
                    findViewById<RelativeLayout>(BariR.id.large_banner)
                largeBannerFrame.background = resources.getDrawable(R.drawable.banner_four)

            }
            5 -> {
                val descriptionText =
                    findViewById<AppCompatTextView>(BariR.id.actionbar_title)
                descriptionText.text =
                    getResources().getString(R.string.label_menu_5).toString()
                val descriptionText2 =
                    findViewById<AppCompatTextView>(BariR.id.description_text)
                descriptionText2.text =
                    getResources().getString(R.string.description_5).toString()
                val smallBannerFrame: RelativeLayout =
                    findViewById<RelativeLayout>(BariR.id.small_banner)
                smallBannerFrame.background = resources.getDrawable(R.drawable.small_banner_five)
                val largeBannerFrame: RelativeLayout =
                    findViewById<RelativeLayout>(BariR.id.large_banner)
                largeBannerFrame.background = resources.getDrawable(R.drawable.banner_five)

            }
            6 -> {
                val descriptionText =
                    findViewById<AppCompatTextView>(BariR.id.actionbar_title)
                descriptionText.text =
                    getResources().getString(R.string.label_menu_6).toString()
                val descriptionText2 =
                    findViewById<AppCompatTextView>(BariR.id.description_text)
                descriptionText2.text =
                    getResources().getString(R.string.description_6).toString()
                val smallBannerFrame: RelativeLayout =
                    findViewById<RelativeLayout>(BariR.id.small_banner)
                smallBannerFrame.background = resources.getDrawable(R.drawable.small_banner_six)
                val largeBannerFrame: RelativeLayout =
                    findViewById<RelativeLayout>(BariR.id.large_banner)
                largeBannerFrame.background = resources.getDrawable(R.drawable.banner_six)

            }
            7 -> {
                val descriptionText =
                    findViewById<AppCompatTextView>(BariR.id.actionbar_title)
                descriptionText.text =
                    getResources().getString(R.string.label_menu_7).toString()
                val descriptionText2 =
                    findViewById<AppCompatTextView>(BariR.id.description_text)
                descriptionText2.text =
                    getResources().getString(R.string.description_7).toString()
                val smallBannerFrame: RelativeLayout =
                    findViewById<RelativeLayout>(BariR.id.small_banner)
                smallBannerFrame.background = resources.getDrawable(R.drawable.small_banner_seven)
                val largeBannerFrame: RelativeLayout =
                    findViewById<RelativeLayout>(BariR.id.large_banner)
                // Id 7 has its own small banner, but its large banner is banner_three, the same as
                // id 3.
                largeBannerFrame.background = resources.getDrawable(R.drawable.banner_three)

            }
            8 -> {
                val descriptionText =
                    findViewById<AppCompatTextView>(BariR.id.actionbar_title)
                descriptionText.text =
                    getResources().getString(R.string.label_menu_8).toString()
                val descriptionText2 =
                    findViewById<AppCompatTextView>(BariR.id.description_text)
                descriptionText2.text =
                    getResources().getString(R.string.description_8).toString()
                val smallBannerFrame: RelativeLayout =
                    findViewById<RelativeLayout>(BariR.id.small_banner)
                smallBannerFrame.background = resources.getDrawable(R.drawable.small_banner_eight)
                val largeBannerFrame: RelativeLayout =
                    findViewById<RelativeLayout>(BariR.id.large_banner)
                // Id 8 shares banner_one with id 1.
                largeBannerFrame.background = resources.getDrawable(R.drawable.banner_one)


            }
            9 -> {
                val descriptionText =
                    findViewById<AppCompatTextView>(BariR.id.actionbar_title)
                descriptionText.text =
                    getResources().getString(R.string.label_menu_9).toString()
                val descriptionText2 =
                    findViewById<AppCompatTextView>(BariR.id.description_text)
                descriptionText2.text =
                    getResources().getString(R.string.description_9).toString()
                val smallBannerFrame: RelativeLayout =
                    findViewById<RelativeLayout>(BariR.id.small_banner)
                // Id 9 shares both drawables with id 5, so the two pages differ only in their
                // title and body text.
                smallBannerFrame.background = resources.getDrawable(R.drawable.small_banner_five)
                val largeBannerFrame: RelativeLayout =
                    findViewById<RelativeLayout>(BariR.id.large_banner)
                largeBannerFrame.background = resources.getDrawable(R.drawable.banner_five)
            }


        }

    }
}
