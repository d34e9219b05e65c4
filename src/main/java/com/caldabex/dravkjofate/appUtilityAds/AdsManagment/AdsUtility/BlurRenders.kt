/*
 * Makes a blurred, lightened copy of a bitmap with the RenderScript blur intrinsic. The image is
 * first shrunk, then blurred in place several times with falling radii, then overlaid with
 * translucent white. The returned bitmap has the shrunk size, not the input size. null comes back
 * only when a NullPointerException is raised along the way.
 */
package com.caldabex.dravkjofate.appUtilityAds.AdsManagment.AdsUtility

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

private const val BITMAP_SCALE = 0.2f
private const val BLUR_RADIUS = 25f
fun blur(context: Context?, image: Bitmap): Bitmap? {
    var outputBitmap: Bitmap? = null
    try {
        // With the 0.2 scale, a 1000x500 image is blurred at 200x100, which gives each pass one
        // twenty-fifth of the pixels.
        val width = Math.round(image.width * BITMAP_SCALE)
        val height = Math.round(image.height * BITMAP_SCALE)
        val inputBitmap = Bitmap.createScaledBitmap(image, width, height, false)
        outputBitmap = Bitmap.createBitmap(inputBitmap)

        val renderScript = RenderScript.create(context)

        val tmpIn = Allocation.createFromBitmap(renderScript, outputBitmap)
        // The intrinsic works on four 8-bit channels per pixel.
        val intrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
        val floatArray = floatArrayOf(5f, 3f, 2f, 1f, 0.8f, 0.5f, 0.1f)
        intrinsicBlur.setInput(tmpIn)
        // Every pass reads and writes the same allocation, so each radius in the list blurs the
        // result of the previous pass.
        for (fl in floatArray) {
            intrinsicBlur.setRadius(fl)
            intrinsicBlur.forEach(tmpIn)
        }

        // The pixels must be copied back before the destroy calls, because the allocation, the
        // script and the context cannot be used after them.
        tmpIn.copyTo(outputBitmap)
        tmpIn.destroy()
        intrinsicBlur.destroy()
        renderScript.destroy()

        // light white overlay drawn over the blurred result
        val canvas = Canvas(outputBitmap!!)
        canvas.drawColor((0x14FFFFFF).toInt(), PorterDuff.Mode.SRC_OVER)
        val paint = Paint()
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
        canvas.drawBitmap(outputBitmap, 0f, 0f, paint)
    }catch (e: NullPointerException){
        e.printStackTrace()
        outputBitmap = null
    }
    return outputBitmap
}
