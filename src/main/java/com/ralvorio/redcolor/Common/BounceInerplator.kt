/*
 * Eases animation progress as a damped cosine, 1 − e^(−t/amplitude)·cos(frequency·t): 0 at t=0,
 * settling toward 1.
 */
package com.ralvorio.redcolor.Common

import android.view.animation.Interpolator

class BounceInerplator(var amplitude: Double, var frequency: Double) : Interpolator {

    override fun getInterpolation(time: Float): Float {
        return (-1 * Math.pow(Math.E, -time / amplitude) * Math.cos(frequency * time) + 1).toFloat()
    }
}
