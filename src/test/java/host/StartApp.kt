package host

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Starts the app on the class path's Robolectric configuration as Android does: the server
 * stand-in, then the manifest's launcher. Prints each screen and dialog reached with its visible
 * texts and saves a screenshot of each under target/screens. A shown ad dialog is closed with
 * back, as a user would, so that the app goes on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private var shot = 0

    @Test
    fun start() {
        Host.up()
        var activity: Activity = Host.start(Host.launcher()).get()
        show(activity.javaClass.simpleName, activity.window.decorView)
        var seenDialog: Dialog? = null
        val end = System.currentTimeMillis() + (System.getProperty("start.seconds", "40").toLong() * 1000)
        while (System.currentTimeMillis() < end) {
            Host.runUntil(1) { shadowOf(activity).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog()?.let { it.isShowing && it !== seenDialog } == true }
            val dialog = ShadowDialog.getLatestDialog()
            if (dialog != null && dialog.isShowing && dialog !== seenDialog) {
                seenDialog = dialog
                show("dialog on " + activity.javaClass.simpleName, dialog.window!!.decorView)
                dialog.onBackPressed()
            }
            val next = Host.follow<Activity>(activity)
            if (next != null) {
                activity = next.get()
                show(activity.javaClass.simpleName, activity.window.decorView)
            }
        }
    }

    private fun show(name: String, root: View) {
        Host.runUntil(1) { false }
        println("== " + name)
        texts(root).forEach { println("   " + it) }
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/screens/" + (++shot) + "-" + name.replace(' ', '_') + ".png")
            file.parentFile.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   screenshot " + file)
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
