/*
 * Shows one guide page chosen by the integer "id" extra, links its two banner images to external
 * game pages and fills the rest of the screen with ads. onCreate does all the work in one pass. It
 * sets the layout and picks the title, body text and banner art through SetDescriptionText. It
 * then attaches tap handlers that read the id again when tapped, starts an optional full-screen
 * interstitial whose placement id comes in the "facebook" extra, and hands fixed containers to the
 * base class for native and banner ads. The interstitial listener closes the adprogress dialog,
 * which is opened before the load starts.
 */
package com.ralvorio.redcolor.activities

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.velsator.kaykro.R
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.NativeAdLayout
import com.google.android.ads.nativetemplates.TemplateView
import com.ralvorio.redcolor.appUtilityAds.ExtraClasses.RootClass
import com.unity3d.ads.UnityAds

/**
 * Runs as an activity through RootClass, which supplies the page URLs, the redirect and ad-loading
 * helpers, the adprogress dialog and the Unity ad callbacks this class overrides.
 */
class Ralvorio_Description_Smart : RootClass() {
    /**
     * Seven long texts, built with + concatenation and \n line breaks. As a public var, the array
     * can be read or replaced from outside this class.
     */
    var description_array = arrayOf(
        "Play Games In This App To Win Prizes. MPL is one of India’s finest fantasy s.ports most " +
                "loved portal in the game of the mpl portals which in no time has been able to garner over" +
                " 1 million users. Here, users make use of their sports knowledge and skill to compete against" +
                " other avid sport fanatics.\\10\\10 On FanFight, you can pick your own team from a cricket or a " +
                "football fixture. A budget of 100 credits is allotted to create your best 11-man fantasy cricket or fantasy football teams. Once the game begins your chosen players earn you points based on the real time performances. Join FanFight now. Fantasy sports here is elevated to a whole new level.",
        "Play Games In This App To Win Prizes. Two sports enthusiastic Mr. Arun Mehta (COO) and Mr. Ravi Kapoor (CEO) founded MPL in 2016 with vision to make e-sports online & also give the chance to win money by playing fantasy games online.\n" +
                "\n" +
                "Company Headquarter are Registered in Jaipur & their tag lines are “Yeh Khel Hai Junoon Ka” .\n" +
                "\n" +
                "MPL Gaining it’s name after IPL T20 series and They are becoming Title sponsors of India Tour of West Indies 2019 .MPL also title sponsors of Pro Volleyball League, and Karnataka Premier League (KPL) for two years. It has also been associated with the Bangladesh Premier League (BPL) as the Broadcast Co-Presenting Sponsor.\n" +
                "\n" +
                "\n" +
                "So You see with 15+ Million users they are becoming mazr Fantasy players in India that’s why we decided to share all A-Z information of myTeam11 app .\n" +
                "\n" +
                "When You finished the article you will Get Rs 100 Cash bonus with Myteam11 refer code & Learned how to play and win Big money in your favorite fantasy sports app.",
        "Play Games In This App To Win Prizes. This is very Controversial topic previously which arise " +
                "this question in every one mind because their are silver line between betting apps & myTeam11 apps.\n" +
                "\n" +
                "Supreme Court of India said all Fantasy sports app like MPL,MPL is comes under game of skills so it is exempt from gambling. The Court held that the MPL is a legitimate business activity protected under Article 19(1)(g) of the Constitution of India.\n" +
                "\n" +
                "So It is clear myTeam11 legal in India and You can participate in Fantasy Games offered by myteam11 .\n" +
                "\n" +
                "But some states make their own laws about it so Tamilnadu and few other states not allowed participation in fantasy app so when you living in these states myteam11 not allow to play on their platform.",
        "Play Games In This App To Win Prizes.  Regular & Safe Mode\n" +
                "* Rs 100 Cash Bonus\n" +
                "* Daily Scratch Cards\n" +
                "* Surprise Bonus.\n" +
                "* Grand Leagues.\n" +
                "* Winner leader board.\n" +
                "* Refer & Earn.\n" +
                "* Instant Redemption.\n" +
                "* Special Coupon & Cashback codes.",
        "Play Games In This App To Win Prizes. The working of MPL fantasy app is simple & " +
                "straight forward .Once you Registered with basic details you are awarded with Rs 100 MPL Bonus Cash .\n" +
                "\n" +
                "From this bonus cash you can welcome to try myteam11 paid leagues.\n" +
                "\n" +
                "Basically in Myteam11 app you have to create your fantasy team by using gaming skills" +
                " . In cricket & Football you have to choose eleven players from both team.\n" +
                "\n" +
                "Here you have to choose team very carefully because in fantasy sports points system was" +
                " introduced so for every action in ground you will awarded points like for single run " +
                "you get one point for wicket you will get 10 points.\n" +
                "\n" +
                "From Point system you will get points according to players & team performance and when " +
                "match is over Leader board will updated with all the points .\n" +
                "\n" +
                "Who ever team score maximum number of points that team & players are winner " +
                "and according to prize distribution list you will be winner and get your Prize in your MPL wallet.\n" +
                "\n" +
                "From your wallet you can update your PAN Card & Bank details to claim your winning" +
                " Instantly or threw NEFT which proceed in 3 to 5 days.",
        "Play Games In This App To Win Prizes. To start with myteam11 You have to download MPL APK :" +
                "[ Download MPL Apk]\n" +
                "(Myteam11 not available on Play store so direct from here)\n" +
                "Allow Installation after downloading myteam11 app .\n" +
                "You will see welcome screen with Login In & social login Button.\n" +
                "\n" +
                "If you are new click on Sign Up button or click on Social button to direct signup .\n" +
                "Now on Sign up screen you See option I have Refer code click on it.\n" +
                "Now enter email Id ,Password & In refer code Code Put : EBONUS100\n" +
                "\n" +
                "Click on sign up to Proceed .\n" +
                "Now verify your account with Mobile number OTP Verification .\n" +
                "\n" +
                "On next Create your team name ,your full name & choose state and proceed Let’s Play button.\n" +
                "\n" +
                "Bingo ! You have completed basic steps & Your account is ready for use.\n" +
                "Also Rs 100 playing Bonus cash added in myteam11 wallet section,\n" +
                "What is Regular & Safe Mode in MPL App:\n" +
                "MPL App concept is very unique and different .They have two modes of game play First one is" +
                " Regular & Second One is Safe mode.\n" +
                "\n" +
                "\n" +
                "Myteam11 playing mode\n" +
                "Whenever you are going to participate any league you have to first choose mode in which " +
                "you wana play both mode has own advantages & disadvantages.\n" +
                "\n" +
                "In Regular mode You can create team until 30 min before of match start or you can say " +
                "before toss .This mode is created for pure randomization of creating team . The whole purpose of this mode is create team and join contest before final playing 11 will live.\n" +
                "\n" +
                "In safe mode you can create team with playing 11 final team which are going to play in" +
                " match until game start .So in this mode you will choose only those players which are going to play .So winning chances will Increase.",
        "Play Games In This App To Win Prizes. Myteam11 giving you chance to win more with Refer earn offer .In this offer you will Get Rs 100 myteam11 bonus cash for inviting your friends & family members on myteam11 platform .\n" +
                "\n" +
                "\n" +
                "MPL refer code\n" +
                "To Refer your friend go to left side user icon and slide it You will see REFER & EARN tab " +
                "clcik on it.Here you see Invite button click on it you will see your Refer code .\n" +
                "\n" +
                "To directly Invite on Myteam 11 platform use Invite Friend Now button and share it via different" +
                " apps.\n" +
                "\n" +
                "As your friend Install and create account on app you will Get Rs 50 bonus cash and rest" +
                " Bonus cash when they verify their PAN Card."
    )

    /**
     * Order matters here. setContentView must come before any findViewById, because until then the
     * views do not exist and the non-null lookups would fail. SetDescriptionText and the click
     * listeners therefore follow it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hides the status bar for this window. The same flag is passed as both value and mask, so
        // only that one bit changes.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.layout_description_activity)
        // This reference is only used to attach the scrolling behaviour. SetDescriptionText looks
        // the same view up again by id.
        val description = findViewById<AppCompatTextView>(R.id.description_text)
        // Lets the body text scroll inside its own TextView when a long description is taller than
        // the view.
        description.movementMethod = ScrollingMovementMethod()
        // A missing id extra falls back to 1, so the first page is shown. The banner taps below
        // use the same default, so the page shown and the parity used for links stay in step.
        SetDescriptionText(intent.getIntExtra("id", 1))
        // Banners open one of the two game pages depending on whether the item id is even or odd
        findViewById<RelativeLayout>(R.id.small_banner).setOnClickListener(View.OnClickListener {
            // Reads the activity's intent when the banner is tapped, not when the listener was
            // built. Worked example: id 4 gives 4 % 2 == 0, so this banner opens GAME_PAGE_URL,
            // while id 3 leaves a remainder of 1 and opens GAME_PAGE_URL2. If the chosen URL has
            // length 0 the tap does nothing and there is no fallback to the other URL.
            val intent = intent
            if (intent.getIntExtra("id", 1) % 2 == 0) {
                if (GAME_PAGE_URL.length != 0) RedirectToPage(this@Ralvorio_Description_Smart, GAME_PAGE_URL)
            } else {
                if (GAME_PAGE_URL2.length != 0) RedirectToPage(this@Ralvorio_Description_Smart, GAME_PAGE_URL2)
            }
        })
        // Mirrors the small banner with the two URLs swapped, so for any id the two banners lead
        // to different pages. For example, id 4 sends this banner to GAME_PAGE_URL2 and id 3 sends
        // it to GAME_PAGE_URL.
        findViewById<RelativeLayout>(R.id.large_banner).setOnClickListener(View.OnClickListener {
            val intent = intent
            if (intent.getIntExtra("id", 1) % 2 == 0) {
                if (GAME_PAGE_URL2.length != 0) RedirectToPage(this@Ralvorio_Description_Smart, GAME_PAGE_URL2)
            } else {
                if (GAME_PAGE_URL.length != 0) RedirectToPage(this@Ralvorio_Description_Smart, GAME_PAGE_URL)
            }
        })
        // The interstitial is skipped only when the extra is exactly the text "null". Any other
        // value is used as the placement id for the load below, so a sender that wants no
        // interstitial must pass that string.
        if (intent.getStringExtra("facebook") != "null") {
            // Opens the progress dialog before the asynchronous load starts. The error and dismiss
            // callbacks below close it.
            adsDialogProgress()
            val facebook =
                InterstitialAd(this@Ralvorio_Description_Smart, intent.getStringExtra("facebook"))
            // loadAd returns at once and results arrive later through the listener attached here.
            // The listener captures facebook, so each callback destroys the same instance it was
            // built for.
            facebook.loadAd(facebook.buildLoadAdConfig().withAdListener(object : InterstitialAdListener {
                override fun onError(ad: Ad?, adError: AdError?) {
                    // On a load error, the dialog is dismissed, the ad released, and the screen
                    // stays usable without an interstitial.
                    Log.e("----onError----", "fbIntertialAdRequest---->" + adError?.errorMessage + " ")
                    // adprogress is nullable, so dismiss runs only when a dialog exists. Without
                    // the check, the !! would throw when no dialog was created.
                    if (adprogress != null) adprogress!!.dismiss()
                    facebook.destroy()
                }

                // The ad object is destroyed after the user closes it, a load error, or a load
                // that ends after the screen closed. Afterwards it must not be shown or loaded
                // again.
                override fun onInterstitialDismissed(ad: Ad?) {
                    if (adprogress != null) adprogress!!.dismiss()
                    facebook.destroy()
                }

                // The ad is shown as soon as it loads, over this screen, with the progress dialog
                // still behind it, unless the screen is already closing.
                override fun onAdLoaded(ad: Ad?) {
                    if (isFinishing) facebook.destroy() else facebook.show()
                }

                // These three callbacks must exist because the listener interface declares them.
                // Clicks, impressions and display start nothing on this screen.
                override fun onAdClicked(ad: Ad?) {}
                override fun onLoggingImpression(ad: Ad?) {}
                override fun onInterstitialDisplayed(ad: Ad?) {}
            }).build())
        }
        // All three containers are handed over together, one for Audience Network native ads and
        // one AdMob template. This screen makes no choice about which one gets filled.
        val adsContainer = findViewById<LinearLayout>(R.id.adsContainers)
        val native_ad_container = findViewById<NativeAdLayout>(R.id.native_ad_container)
        val admob_template = findViewById<TemplateView>(R.id.admob_template)
        getAdsLoadingsNative(adsContainer, native_ad_container, admob_template)
        // bottom_ad is the strip given to the base class for its banner ad.
        val bottom_ad = findViewById<LinearLayout>(R.id.bottom_ad)
        getAdsLoadingsBanner(bottom_ad)
        // The toolbar back icon calls onBackPressed, so it leaves the screen the same way as the
        // system back button.
        findViewById<AppCompatImageView>(R.id.ActionBack).setOnClickListener(
            View.OnClickListener { onBackPressed() })
    }

    /**
     * Fills the title, the body text and both banner backgrounds for one page number, using string
     * and drawable resources chosen per case. Positions 1 through 9 each have a branch. Any other
     * number, such as 0 or 10, reaches else and leaves whatever the layout defines. Worked
     * example: position 2 sets label_menu_2, description_2, small_banner_two and banner_two.
     */
    private fun SetDescriptionText(position: Int) {
        when (position) {
            // Each branch looks its views up by id again instead of keeping references, so this
            // method only works after setContentView has run.
            1 -> {
                (findViewById<AppCompatTextView>(R.id.actionbar_title)).text =
                    resources.getString(R.string.label_menu_1)
                (findViewById<AppCompatTextView>(R.id.description_text)).text =
                    resources.getString(R.string.description_1)
                findViewById<RelativeLayout>(R.id.small_banner).background =
                    resources.getDrawable(R.drawable.small_banner_one)
                findViewById<RelativeLayout>(R.id.large_banner).background =
                    resources.getDrawable(R.drawable.banner_one)
            }
            2 -> {
                (findViewById<AppCompatTextView>(R.id.actionbar_title)).text =
                    resources.getString(R.string.label_menu_2)
                (findViewById<AppCompatTextView>(R.id.description_text)).text =
                    resources.getString(R.string.description_2)
                findViewById<RelativeLayout>(R.id.small_banner).background =
                    resources.getDrawable(R.drawable.small_banner_two)
                findViewById<RelativeLayout>(R.id.large_banner).background =
                    resources.getDrawable(R.drawable.banner_two)
            }
            3 -> {
                (findViewById<AppCompatTextView>(R.id.actionbar_title)).text =
                    resources.getString(R.string.label_menu_3)
                (findViewById<AppCompatTextView>(R.id.description_text)).text =
                    resources.getString(R.string.description_3)
                findViewById<RelativeLayout>(R.id.small_banner).background =
                    resources.getDrawable(R.drawable.small_banner_three)
                findViewById<RelativeLayout>(R.id.large_banner).background =
                    resources.getDrawable(R.drawable.banner_three)
            }
            4 -> {
                (findViewById<AppCompatTextView>(R.id.actionbar_title)).text =
                    resources.getString(R.string.label_menu_4)
                (findViewById<AppCompatTextView>(R.id.description_text)).text =
                    resources.getString(R.string.description_4)
                findViewById<RelativeLayout>(R.id.small_banner).background =
                    resources.getDrawable(R.drawable.small_banner_four)
                findViewById<RelativeLayout>(R.id.large_banner).background =
                    resources.getDrawable(R.drawable.banner_four)
            }
            5 -> {
                (findViewById<AppCompatTextView>(R.id.actionbar_title)).text =
                    resources.getString(R.string.label_menu_5)
                (findViewById<AppCompatTextView>(R.id.description_text)).text =
                    resources.getString(R.string.description_5)
                findViewById<RelativeLayout>(R.id.small_banner).background =
                    resources.getDrawable(R.drawable.small_banner_five)
                findViewById<RelativeLayout>(R.id.large_banner).background =
                    resources.getDrawable(R.drawable.banner_five)
            }
            6 -> {
                (findViewById<AppCompatTextView>(R.id.actionbar_title)).text =
                    resources.getString(R.string.label_menu_6)
                (findViewById<AppCompatTextView>(R.id.description_text)).text =
                    resources.getString(R.string.description_6)
                findViewById<RelativeLayout>(R.id.small_banner).background =
                    resources.getDrawable(R.drawable.small_banner_six)
                findViewById<RelativeLayout>(R.id.large_banner).background =
                    resources.getDrawable(R.drawable.banner_six)
            }
            7 -> {
                (findViewById<AppCompatTextView>(R.id.actionbar_title)).text =
                    resources.getString(R.string.label_menu_7)
                (findViewById<AppCompatTextView>(R.id.description_text)).text =
                    resources.getString(R.string.description_7)
                findViewById<RelativeLayout>(R.id.small_banner).background =
                    resources.getDrawable(R.drawable.small_banner_seven)
                findViewById<RelativeLayout>(R.id.large_banner).background =
                    resources.getDrawable(R.drawable.banner_three)
            }
            8 -> {
                (findViewById<AppCompatTextView>(R.id.actionbar_title)).text =
                    resources.getString(R.string.label_menu_8)
                (findViewById<AppCompatTextView>(R.id.description_text)).text =
                    resources.getString(R.string.description_8)
                findViewById<RelativeLayout>(R.id.small_banner).background =
                    resources.getDrawable(R.drawable.small_banner_eight)
                findViewById<RelativeLayout>(R.id.large_banner).background =
                    resources.getDrawable(R.drawable.banner_one)
            }
            9 -> {
                (findViewById<AppCompatTextView>(R.id.actionbar_title)).text =
                    resources.getString(R.string.label_menu_9)
                (findViewById<AppCompatTextView>(R.id.description_text)).text =
                    resources.getString(R.string.description_9)
                findViewById<RelativeLayout>(R.id.small_banner).background =
                    resources.getDrawable(R.drawable.small_banner_five)
                findViewById<RelativeLayout>(R.id.large_banner).background =
                    resources.getDrawable(R.drawable.banner_five)
            }
            else -> {}
        }
    }

    /**
     * A supertype declares these four Unity ad callbacks, so this class must override them. All
     * four are empty, so Unity ad events change nothing on this screen.
     */
    override fun onUnityAdsReady(placementId: String?) {

    }

    override fun onUnityAdsFinish(placementId: String?, result: UnityAds.FinishState?) {

    }

    override fun onUnityAdsError(error: UnityAds.UnityAdsError?, message: String?) {

    }

    override fun onUnityAdsStart(placementId: String?) {

    }
}
