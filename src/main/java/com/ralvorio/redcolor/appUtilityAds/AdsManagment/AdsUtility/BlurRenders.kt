/*
 * Makes a softened background image from a bitmap. The bitmap is scaled down, blurred several
 * times in place with RenderScript's intrinsic blur using falling radii, copied back, and tinted
 * with faint white. A NullPointerException anywhere gives null; other exceptions are not caught.
 */
package com.ralvorio.redcolor.appUtilityAds.AdsManagment.AdsUtility

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import kotlin.math.roundToInt

/**
 * Blurring happens at one fifth of the size; a 1000 × 500 image is blurred at 200 × 100.
 */
private const val BITMAP_SCALE = 0.2f
private const val BLUR_RADIUS = 25f

fun blur(context: Context?, image: Bitmap): Bitmap? {
    var outputBitmap: Bitmap? = null
    try {
        val width = (image.width * BITMAP_SCALE).roundToInt()
        val height = (image.height * BITMAP_SCALE).roundToInt()

        val inputBitmap = Bitmap.createScaledBitmap(image, width, height, false)
        outputBitmap = Bitmap.createBitmap(inputBitmap)
        val rs = RenderScript.create(context)
        val theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        // The same allocation is both input and output, so each pass works on the previous pass's
        // result and the blurs add up.
        val tmpIn = Allocation.createFromBitmap(rs, outputBitmap)
        // Seven passes with shrinking radii, all inside the (0, 25] range that ScriptIntrinsicBlur
        // accepts.
        val mBlurRadius = arrayOf(5f, 3f, 2f, 1f, 0.8f, 0.5f, 0.1f)

        theIntrinsic.setInput(tmpIn)
        // Run the script over the input allocation
        for (element in mBlurRadius) {
            theIntrinsic.setRadius(element)
            theIntrinsic.forEach(tmpIn)
        }
        // Extract the blurred bitmap
        tmpIn.copyTo(outputBitmap)
        // These are destroyed only after copyTo has moved the pixels into outputBitmap.
        tmpIn.destroy()
        theIntrinsic.destroy()
        rs.destroy()

        val canvas = Canvas(outputBitmap)

        //tint with a translucent white overlay
            canvas.drawColor(Color.argb(20, 255, 255, 255), PorterDuff.Mode.SRC_OVER)

        val paint = Paint()
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
        canvas.drawBitmap(outputBitmap, 0f, 0f, paint)
    } catch (e: NullPointerException) {
        e.printStackTrace()
        outputBitmap = null
    }

    return outputBitmap
}
