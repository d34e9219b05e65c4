package host

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.SettingsServer
import java.io.File
import java.time.Duration

/**
 * Runs an app as its device would: the settings server stand-in up and reached through the JVM's
 * HTTP proxy setting, the VM named as Android's (so Retrofit answers on the main thread), and the
 * main looper driven in real time while background work runs.
 */
object Host {
    private var server: SettingsServer? = null
    private var served: File? = null

    /** Serves [data] (by default the stand-in's own data folder) and brings the network up. */
    fun up(data: File = SettingsServer.dataFolder()) {
        System.setProperty("java.vm.name", "Dalvik")
        networkUp()
        if (data != served) {
            server?.stop()
            server = SettingsServer.start(data, 0)
            served = data
        }
    }

    /** The active network has internet and is validated, as on a connected device. */
    fun networkUp() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** Runs the main looper in step with the wall clock until [done] holds or [seconds] have passed. */
    fun runUntil(seconds: Long = 20, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000
        var last = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            Thread.sleep(10)
            val now = System.currentTimeMillis()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last))
            last = now
            if (done()) return true
        }
        return done()
    }

    /** The launcher activity of the app under test, as the manifest names it. */
    @Suppress("UNCHECKED_CAST")
    fun launcher(): Class<out Activity> {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        val info = context.packageManager.queryIntentActivities(intent, 0).first().activityInfo
        return Class.forName(info.name) as Class<out Activity>
    }

    /** A finger's tap at the middle of [view] (where its word lies), delivered through its window. */
    fun tap(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(type, intent).setup()

    /** Starts the activity that [from] asked for, as the system would. */
    fun <T : Activity> follow(from: Activity): ActivityController<T>? {
        val next = shadowOf(from).nextStartedActivity ?: return null
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(next.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, next).setup()
    }
}
