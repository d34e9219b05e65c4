/*
 * Follows a first launch from the launcher activity. The splash fetches settings into Realm rows 3
 * to 6 and the base address into DatabaseRoyal response "3". Because Splsh_ad is CUSTOM, it then
 * shows the in-house dialog, and closing that dialog opens home and finishes the splash.
 */
package com.ralvorio.redcolor

import com.velsator.kaykro.R

import android.widget.ImageView
import com.elsalor.nvibanvo.database.DatabaseRoyal
import com.ralvorio.redcolor.activities.Ralvorio_Smart_Home
import com.ralvorio.redcolor.activities.Ralvorio_Splash_Smart
import com.ralvorio.redcolor.appUtilityAds.DBControllers.getTableSetUp
import host.Host
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    @Test
    fun firstRunStoresTheSettingsShowsTheSplashAdAndOpensHome() {
        Host.up()
        val splash = Host.start(Host.launcher()).get()
        assertTrue(splash is Ralvorio_Splash_Smart)
        val realm = Realm.getDefaultInstance()
        // getTableSetUp gives the text null for a row not yet stored, so row 6 is polled until it
        // holds a value.
        assertTrue(Host.runUntil { getTableSetUp(realm, 6) != "null" })
        assertTrue(getTableSetUp(realm, 3).contains("Splsh_ad"))
        assertEquals("http://ads-portal.example/games/play.html", getTableSetUp(realm, 4))
        assertEquals("http://ads-portal.example/games/quiz.html", getTableSetUp(realm, 5))
        assertEquals("0000000", getTableSetUp(realm, 6))
        assertEquals("http://ads-portal.example/", DatabaseRoyal(RuntimeEnvironment.getApplication()).getResponse("3"))

        // Splsh_ad is CUSTOM: the in-house dialog shows when the splash wait ends; closing it goes on
        assertTrue(Host.runUntil(40) { ShadowDialog.getLatestDialog()?.isShowing == true })
        // Closing the dialog must both start home and finish the splash.
        ShadowDialog.getLatestDialog().findViewById<ImageView>(R.id.ads_close).performClick()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(Ralvorio_Smart_Home::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
