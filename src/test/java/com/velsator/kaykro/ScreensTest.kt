/*
 * Robolectric tests that start the home, start, menu and guide screens, click their views and
 * check which activity or web page each click opens, along with the texts, toasts and animations
 * they show. The @Before step runs first and gives every test an active network and two game page
 * URLs. Each test builds its activity through Host.start, which runs the full setup, and then
 * reads shadowOf(activity).nextStartedActivity. That call removes the intent it returns, so each
 * check sees only the intent started by the click just before it.
 */
package com.velsator.kaykro

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import com.velsator.kaykro.activities.GAME_PAGE_URL
import com.velsator.kaykro.activities.GAME_PAGE_URL2
import com.velsator.kaykro.activities.Velsator_Description_Smart
import com.velsator.kaykro.activities.Velsator_Menu_Description
import com.velsator.kaykro.activities.Velsator_Smart_Home
import com.velsator.kaykro.activities.Velsator_Start_Screen
import com.caldabex.dravkjofate.Common.BounceInerplator
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The screens with no stored settings: every ad step is DEFAULT and goes straight on. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    @Before
    fun games() {
        // Marks the active network as having internet and as validated before any activity starts,
        // so the screens see a connected device.
        Host.networkUp()
        // The game URLs are assignable globals. The tests compare against the same globals, so the
        // expected value is whatever is set here, and it is non-empty, unlike the empty page that
        // opens nothing in the last test.
        GAME_PAGE_URL = "http://ads-portal.example/games/play.html"
        GAME_PAGE_URL2 = "http://ads-portal.example/games/quiz.html"
    }

    @Test
    fun homeButtonsOpenStartStorePageShareAndGames() {
        val home = Host.start(Velsator_Smart_Home::class.java).get()
        // performClick runs the click listener at once, so the started intent is already queued
        // when it is read. If a click starts nothing, this returns null and the next property
        // access throws.
        val started = { id: Int -> home.findViewById<View>(id).performClick(); shadowOf(home).nextStartedActivity }
        assertEquals(Velsator_Start_Screen::class.java.name, started(R.id.btn_start).component!!.className)
        // The rate button must open the store details page whose id is the app's package name.
        assertEquals("https://play.google.com/store/apps/details?id=com.velsator.kaykro", started(R.id.btn_rate).dataString)
        val share = started(R.id.btn_share)
        assertEquals(Intent.ACTION_SEND, share.action)
        // The comparison is exact, including the newline and the space before the link.
        assertEquals("Hey check out my app at: \n https://play.google.com/store/apps/details?id=com.velsator.kaykro", share.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.btn_game1).visibility)
        // both game icons bounce
        assertTrue(home.findViewById<View>(R.id.icon_game1).animation.interpolator is BounceInerplator)
        assertTrue(home.findViewById<View>(R.id.icon_game2).animation.interpolator is BounceInerplator)
        // Each game button opens the page set in games(): button 1 the first URL, button 2 the
        // second.
        assertEquals(GAME_PAGE_URL, started(R.id.btn_game1).dataString)
        assertEquals(GAME_PAGE_URL2, started(R.id.btn_game2).dataString)
    }

    @Test
    fun homeBackWithDefaultAsksForASecondBack() {
        val home = Host.start(Velsator_Smart_Home::class.java).get()
        // Sends the back key straight to onKeyDown rather than pressing back. With the default
        // settings, the first back only shows a toast.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals("Please click BACK again to exit.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun startScreenOpensTheMenuAndEachGameItsOwnPage() {
        // The facebook extra is the four-letter text "null", not a missing value.
        val start = Host.start(Velsator_Start_Screen::class.java, Intent().putExtra("facebook", "null")).get()
        start.findViewById<LinearLayout>(R.id.btn_lets_img).performClick()
        assertEquals(Velsator_Menu_Description::class.java.name, shadowOf(start).nextStartedActivity.component!!.className)
        // The intents are read in click order: menu, then game 2, then game 1. Each read removes
        // its intent before the next click.
        start.findViewById<LinearLayout>(R.id.btn_game_img2).performClick()
        assertEquals(GAME_PAGE_URL2, shadowOf(start).nextStartedActivity.dataString)
        start.findViewById<LinearLayout>(R.id.btn_game_img).performClick()
        assertEquals(GAME_PAGE_URL, shadowOf(start).nextStartedActivity.dataString)
        // Back is pressed with a real touch: a down and an up at the view's centre, sent through
        // the window. The main looper is then idled, so isFinishing reflects any finish() call.
        Host.tap(start.findViewById<View>(R.id.ActionBack))
        assertTrue(start.isFinishing)
    }

    @Test
    fun menuEntriesOpenTheirOwnPagesAndGames() {
        val menu = Host.start(Velsator_Menu_Description::class.java, Intent().putExtra("facebook", "null")).get()
        // There are nine entries, in order. Entry n must open the guide page with the int extra id
        // = n.
        val ids = listOf(R.id.menu_1, R.id.menu_2, R.id.menu_3, R.id.menu_4, R.id.menu_5, R.id.menu_6, R.id.menu_7, R.id.menu_8, R.id.menu_9)
        ids.forEachIndexed { i, id ->
            menu.findViewById<LinearLayout>(id).performClick()
            val next = shadowOf(menu).nextStartedActivity
            assertEquals(Velsator_Description_Smart::class.java.name, next.component!!.className)
            // The index starts at 0, so menu_1 (i = 0) expects id 1 and menu_9 expects id 9.
            // getIntExtra falls back to 0, so an entry that sends no id fails.
            assertEquals(i + 1, next.getIntExtra("id", 0))
        }
        menu.findViewById<LinearLayout>(R.id.menuGame).performClick()
        assertEquals(GAME_PAGE_URL, shadowOf(menu).nextStartedActivity.dataString)
        menu.findViewById<LinearLayout>(R.id.menuGame2).performClick()
        assertEquals(GAME_PAGE_URL2, shadowOf(menu).nextStartedActivity.dataString)
        Host.tap(menu.findViewById<View>(R.id.ActionBack))
        assertTrue(menu.isFinishing)
    }

    @Test
    fun guidePageShowsItsTitleTextAndBanners() {
        // id 8 selects the eighth guide: its title must be label_menu_8 and its text
        // description_8.
        val intent = Intent().putExtra("facebook", "null").putExtra("id", 8)
        val page = Host.start(Velsator_Description_Smart::class.java, intent).get()
        assertEquals(page.getString(R.string.label_menu_8), page.findViewById<AppCompatTextView>(R.id.actionbar_title).text.toString())
        assertEquals(page.getString(R.string.description_8), page.findViewById<AppCompatTextView>(R.id.description_text).text.toString())
        // Tapping the small banner opens the first game page.
        page.findViewById<RelativeLayout>(R.id.small_banner).performClick()
        assertEquals(GAME_PAGE_URL, shadowOf(page).nextStartedActivity.dataString)
        Host.tap(page.findViewById<View>(R.id.ActionBack))
        assertTrue(page.isFinishing)
    }

    @Test
    fun anEmptyGamePageOpensNothing() {
        val home = Host.start(Velsator_Smart_Home::class.java).get()
        // Calls RedirectToPage directly with an empty page. Nothing may be started, so the queue
        // must be empty.
        home.RedirectToPage(home, "")
        assertNull(shadowOf(home).nextStartedActivity)
    }
}
