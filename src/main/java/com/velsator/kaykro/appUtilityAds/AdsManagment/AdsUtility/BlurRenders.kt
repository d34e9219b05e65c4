/*
 * Builds a softened copy of a bitmap with RenderScript. The image is shrunk to a fifth of each
 * side, blurred in seven passes that reuse one allocation, copied back, and lightly washed with
 * white. A NullPointerException anywhere gives null instead of a bitmap.
 */
package com.velsator.kaykro.appUtilityAds.AdsManagment.AdsUtility

import android.annotation.SuppressLint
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

// Radius for RenderScript Blur Effect
private val BLUR_RADIUS = 25f
/**
 * Scale factor for each side: a 1080 by 1920 image becomes 216 by 384 before blurring.
 */
private val BITMAP_SCALE = 0.2f

@SuppressLint("NewApi")
fun blur(context: Context?, image: Bitmap): Bitmap? {
    try {
        val width = (image.width * BITMAP_SCALE).roundToInt()
        val height: Int = (image.height * BITMAP_SCALE).roundToInt()
        val inputBitmap = Bitmap.createBitmap(Bitmap.createScaledBitmap(image, width, height, false));


        val rs: RenderScript = RenderScript.create(context)
        val intrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        val tmpIn: Allocation = Allocation.createFromBitmap(rs,inputBitmap)
        // Each radius is within the 0 to 25 range the intrinsic accepts. Input and output share
        // one allocation, so every pass blurs the result of the one before.
        val radius = floatArrayOf(5f, 3f, 2f, 1f, .8f, .5f, .1f)
        intrinsicBlur.setInput(tmpIn)


        for (i in radius.indices) {
            intrinsicBlur.setRadius(radius[i])
            intrinsicBlur.forEach(tmpIn)
        }

        tmpIn.copyTo(inputBitmap)
        tmpIn.destroy()
        intrinsicBlur.destroy()
        rs.destroy()


        val canvas = Canvas(inputBitmap)
        // An alpha of 20 out of 255 lightens the result by about eight percent.
        canvas.drawColor(Color.argb(20, 255, 255, 255), PorterDuff.Mode.SRC_OVER)

        val paint: Paint = Paint()
        // DST_OVER paints the bitmap beneath the pixels already on the canvas, so it shows only
        // where those are not fully opaque.
        paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_OVER))
        canvas.drawBitmap(inputBitmap, 0f, 0f, paint)


        return inputBitmap
    } catch (e: NullPointerException) {
        e.printStackTrace()
        return null
    }
}
