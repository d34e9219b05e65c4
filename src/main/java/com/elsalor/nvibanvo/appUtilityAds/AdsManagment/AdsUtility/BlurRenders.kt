/*
 * Produces a softened, slightly lightened bitmap from an image. It shrinks the image, runs seven
 * RenderScript blur passes of falling radius over it, then lays a faint white wash on top. Returns
 * null if a NullPointerException is raised along the way.
 */
package com.elsalor.nvibanvo.appUtilityAds.AdsManagment.AdsUtility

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
 * With 0.20, a 1000 by 800 image is blurred at 200 by 160, a twenty-fifth of the pixels, and the
 * result keeps that smaller size.
 */
private const val BITMAP_SCALE = 0.20f

private const val BLUR_RADIUS = 25.0f

fun blur(context: Context?, image: Bitmap): Bitmap?
{
    try
    {
        val width = (image.width * BITMAP_SCALE).roundToInt()
        val height = (image.height * BITMAP_SCALE).roundToInt()
        val inputBitmap = Bitmap.createScaledBitmap(image, width, height, false)
        val outputBitmap = Bitmap.createBitmap(inputBitmap)
        val rs = RenderScript.create(context)
        val theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        // The same allocation serves as input and output of every blur pass
        val tmpOut = Allocation.createFromBitmap(rs, outputBitmap)
        // Radii fall from 5 to 0.1, so each later pass smooths less; ScriptIntrinsicBlur accepts
        // radii above 0 up to 25.
        val raduis = floatArrayOf(5f, 3f, 2f, 1f, 0.8f, 0.5f, 0.1f)
        theIntrinsic.setInput(tmpOut)
        for(i in 0..6)
        {
            theIntrinsic.setRadius(raduis[i])
            theIntrinsic.forEach(tmpOut)
        }
        // The pixels are copied back into the bitmap before the allocation and script are
        // destroyed.
        tmpOut.copyTo(outputBitmap)
        tmpOut.destroy()
        theIntrinsic.destroy()
        rs.destroy()

        val canvas = Canvas(outputBitmap)
        // Alpha 20 of 255 keeps the white wash near 8 percent.
        canvas.drawColor(Color.argb(20, 255, 255, 255), PorterDuff.Mode.SRC_OVER)

        val paint = Paint()
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
        canvas.drawBitmap(outputBitmap, 0f, 0f, paint)

        return outputBitmap
    }
    catch (npe: NullPointerException)
    {
        npe.printStackTrace()
    }
    return null
}
