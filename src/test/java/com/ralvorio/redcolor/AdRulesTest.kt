/*
 * Checks the rules the ad steps rely on by writing setup row 3 directly as a JSON array of slots.
 * It then calls builder, AdsInit and the screens against that row. child and slot build the JSON
 * by hand, so each test controls the enable flags, counts and network names. store writes row 3
 * into the default Realm, and a later store within a test replaces the earlier one, which the
 * fallback check at the end of the first test depends on.
 */
package com.ralvorio.redcolor

import com.velsator.kaykro.R

import com.elsalor.nvibanvo.database.DatabaseRoyal
import com.ralvorio.redcolor.Common.AdsInit
import com.ralvorio.redcolor.Common.CustomUtility
import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import com.ralvorio.redcolor.activities.GAME_PAGE_URL2
import com.ralvorio.redcolor.activities.Ralvorio_Description_Smart
import com.ralvorio.redcolor.activities.Ralvorio_Menu_Description
import com.ralvorio.redcolor.activities.Ralvorio_Smart_Home
import com.ralvorio.redcolor.activities.Ralvorio_Splash_Smart
import com.ralvorio.redcolor.activities.Ralvorio_Start_Screen
import org.robolectric.shadows.ShadowDialog
import com.ralvorio.redcolor.appUtilityAds.AdsManagment.AdsUtility.builder
import com.ralvorio.redcolor.appUtilityAds.DBControllers.addRowIntoTableSetUp
import com.ralvorio.redcolor.appUtilityAds.DBControllers.getTableSetUp
import com.ralvorio.redcolor.appUtilityAds.DatabaseUtility.TableAppSetUp
import com.ralvorio.redcolor.async.GetVersion
import com.ralvorio.redcolor.async.getVersionCommonMethods
import host.Host
import org.json.JSONObject
import server.SettingsServer
import java.io.File
import kotlin.io.path.createTempDirectory
import io.realm.Realm
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The rules the ad steps rest on: the slot choice, the stored ads list and the offline path. */
@RunWith(RobolectricTestRunner::class)
class AdRulesTest {
    /**
     * A null keyword is written as a bare JSON null with the token "null-id". For example,
     * child("Google", 1) gives ad_keyword "Google", ad_token "Google-id" and enable 1.
     */
    private fun child(keyword: String?, enable: Int) =
        """{"ad_keyword":${keyword?.let { "\"$it\"" }},"ad_token":"$keyword-id","adc_date":"","enable":$enable,"version_Id":"1"}"""

    private fun store(master: String) {
        val row = TableAppSetUp()
        row.ID = 3
        row.DATA = master
        Realm.getDefaultInstance().use { addRowIntoTableSetUp(it, row) }
    }

    /**
     * count is written as a JSON string, not a number, and the children are joined into the
     * ad_chield array.
     */
    private fun slot(name: String, enable: Int, count: String, vararg children: String) =
        """{"adm_name":"$name","adm_date":"","count":"$count","enable":$enable,"version_Id":"1","ad_chield":[${children.joinToString(",")}]}"""

    @Test
    fun slotChoiceFollowsTheStoredSettings() {
        // With no row 3 stored yet, builder falls back to DEFAULT for both values.
        assertArrayEquals(arrayOf("DEFAULT", "DEFAULT"), builder("Full_Screen", 0, true))
        store("[" + slot("Full_Screen", 1, "0", child("CUSTOM", 1), child("Google", 0)) + "," +
                slot("ExitScreen", 1, "0", child("ALTERNATIVE", 1), child("Google", 0), child("Unity", 0)) + "," +
                slot("Splsh_ad", -1, "0", child("Google", 1)) + "," +
                slot("Large_Native", 1, "3", child("Google", 1)) + "," +
                slot("Large_Banner", 1, "0", child(null, 1), child("Google", 0)) + "," +
                slot("Bottom_Banner", 1, "0", child("ALTERNATIVE", 1), child(null, 0), child("Google", 0)) + "]")
        // For CUSTOM, builder returns the keyword in both places instead of the child's token.
        assertArrayEquals(arrayOf("CUSTOM", "CUSTOM"), builder("Full_Screen", 0, true))
        // ALTERNATIVE rotates through the listed networks
        assertArrayEquals(arrayOf("Google", "Google-id"), builder("ExitScreen", 0, true))
        assertArrayEquals(arrayOf("Unity", "Unity-id"), builder("ExitScreen", 0, true))
        assertArrayEquals(arrayOf("Google", "Google-id"), builder("ExitScreen", 0, true))
        // a disabled slot, and a slot below its count, give NO_DATA_FOUND
        assertArrayEquals(arrayOf("NO_DATA_FOUND", "NO_DATA_FOUND"), builder("Splsh_ad", 0, true))
        // Large_Native has count "3", so a second argument of 1 gives NO_DATA_FOUND and 3 gives
        // the network.
        assertArrayEquals(arrayOf("NO_DATA_FOUND", "NO_DATA_FOUND"), builder("Large_Native", 1, false))
        assertArrayEquals(arrayOf("Google", "Google-id"), builder("Large_Native", 3, false))
        // a child with no network name is never chosen, not even by rotation
        assertArrayEquals(arrayOf("NO_DATA_FOUND", "NO_DATA_FOUND"), builder("Large_Banner", 0, true))
        // The child with no name is skipped during rotation, leaving Google as the only candidate
        // on every call.
        assertArrayEquals(arrayOf("Google", "Google-id"), builder("Bottom_Banner", 0, true))
        assertArrayEquals(arrayOf("Google", "Google-id"), builder("Bottom_Banner", 0, true))
        // Row 3 that is not JSON is treated as if nothing were stored, so builder gives DEFAULT
        // again.
        store("not json")
        assertArrayEquals(arrayOf("DEFAULT", "DEFAULT"), builder("Full_Screen", 0, true))
    }

    @Test
    fun settingsWithAMissingKeyStoreNothing() {
        // Copies the served settings file into a temporary folder with unity_appid removed, then
        // serves that folder with Host.up(data).
        val data = createTempDirectory().toFile()
        val settings = JSONObject(File(SettingsServer.dataFolder(), "cust_ads/fan_twenty.json").readText())
        settings.remove("unity_appid")
        File(data, "cust_ads").mkdirs()
        File(data, "cust_ads/fan_twenty.json").writeText(settings.toString())
        Host.up(data)
        var told = false
        getVersionCommonMethods(object : GetVersion {
            override fun onResponse() { told = true }
        })
        // the keys before the missing one are read, then nothing is stored and nobody is told
        assertTrue(Host.runUntil(5) { GAME_PAGE_URL2 == "http://ads-portal.example/games/quiz.html" })
        // A condition that never holds makes runUntil run to its limit, giving any late store or
        // callback the chance to happen before the checks.
        Host.runUntil(1) { false }
        assertEquals("null", Realm.getDefaultInstance().use { getTableSetUp(it, 3) })
        assertTrue(!told)
        // Restores the default served data so later tests do not see the edited file.
        Host.up()
    }

    @Test
    fun anEmptyOrBrokenAdsListGivesNoAds() {
        val context = RuntimeEnvironment.getApplication()
        val db = DatabaseRoyal(context)
        // With no answer stored under CustomAdID, the list is null.
        assertNull(AdsInit().mAdsList(context))
        // An answer that is not valid JSON also gives null instead of throwing.
        db.setResponse(CustomUtility.CustomAdID, "{broken", "false")
        assertNull(AdsInit().mAdsList(context))
        db.setResponse(CustomUtility.CustomAdID, """{"Apps":{"Category":[]}}""", "true")
        // An empty Category array gives an empty list rather than null, and getApk returns -1 for
        // it.
        assertEquals(0, AdsInit().mAdsList(context).size)
        assertEquals(-1, AdsInit().getApk(context, AdsInit().mAdsList(context)))
    }

    @Test
    fun offlineTheSplashGoesStraightHome() {
        // no Host.networkUp(): the network has no internet capability
        store("[" + slot("Splsh_ad", 1, "0", child("CUSTOM", 1), child("Google", 0)) + "]")
        val splash = Host.start(Ralvorio_Splash_Smart::class.java).get()
        // The result is not asserted here; the assertion just below checks it.
        Host.runUntil(2) { splash.isFinishing }
        assertTrue(splash.isFinishing)
        assertEquals("com.ralvorio.redcolor.activities.Ralvorio_Smart_Home", shadowOf(splash).nextStartedActivity.component!!.className)
        // the poll, and its offline custom-ad retry, open home no second time
        Host.runUntil(1) { false }
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun offlineHomeBackEndsInTheExitDialogWhenTheExitAdCannotShow() {
        // CUSTOM has no ad offline, Google gets no fill, Facebook fails with no fallback unit, and
        // a network with no name is no usable network
        for (network in listOf("CUSTOM", "Google", "Facebook", null)) {
            // Each pass overwrites row 3 so that the network under test is the only enabled child,
            // with Unity disabled.
            store("[" + slot("ExitScreen", 1, "0", child(network, 1), child("Unity", 0)) + "]")
            val home = Host.start(Ralvorio_Smart_Home::class.java).get()
            home.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            // The network name is the failure message, and it is null for the unnamed case. The
            // wait ends only on a showing dialog that holds btn_no, which is the exit dialog and
            // not an ad dialog.
            assertTrue(network, Host.runUntil(5) { ShadowDialog.getLatestDialog()?.run { isShowing && findViewById<View>(R.id.btn_no) != null } == true })
            // The dialog is dismissed so the next pass cannot pass on a dialog left over from this
            // one.
            ShadowDialog.getLatestDialog().dismiss()
        }
    }

    @Test
    fun offlineATapAfterAFailedFacebookAdStillGoesOn() {
        // Set here because the helper compares the second game's click against this global.
        GAME_PAGE_URL2 = "http://ads-portal.example/games/quiz.html"
        fun check(screen: Activity, game: Int, item: Int, next: Class<*>) {
            // the second game opens its own page, and its Facebook ad fails
            store("[" + slot("Full_Screen", 1, "0", child("Facebook", 1), child("Unity", 0)) + "]")
            screen.findViewById<View>(game).performClick()
            assertEquals(GAME_PAGE_URL2, shadowOf(screen).nextStartedActivity.dataString)
            // Gives the failing Facebook ad time to report before row 3 is rewritten for the next
            // tap.
            Host.runUntil(1) { false }
            // the next tap falls to the in-house ad, which has nothing to show offline
            store("[" + slot("Full_Screen", 1, "0", child("CUSTOM", 1), child("Unity", 0)) + "]")
            screen.findViewById<View>(item).performClick()
            // Safe calls turn a missing intent into a plain mismatch instead of a null-pointer
            // error.
            assertEquals(next.name, shadowOf(screen).nextStartedActivity?.component?.className)
        }
        val intent = Intent().putExtra("facebook", "null")
        // The start screen and the menu are each checked with their own second-game button and
        // their own next-screen entry.
        check(Host.start(Ralvorio_Start_Screen::class.java, intent).get(), R.id.btn_game_img2, R.id.btn_lets_img, Ralvorio_Menu_Description::class.java)
        check(Host.start(Ralvorio_Menu_Description::class.java, intent).get(), R.id.menuGame2, R.id.menu_1, Ralvorio_Description_Smart::class.java)
    }
}
