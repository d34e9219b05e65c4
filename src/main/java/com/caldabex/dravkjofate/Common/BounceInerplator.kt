/*
 * Maps animation progress t to 1 − e^(−t/amplitude)·cos(frequency·t), which starts at 0 (t=0 gives
 * −1·1·1+1), oscillates, then settles toward 1.
 */
package com.caldabex.dravkjofate.Common

import android.view.animation.Interpolator
import kotlin.math.cos
import kotlin.math.exp

class BounceInerplator(var amplitude:Double,var frequency : Double): Interpolator {

    override fun getInterpolation(time: Float): Float {
        return ((-1 * exp(-time/amplitude)* cos(frequency*time)) +1).toFloat()
    }
}
