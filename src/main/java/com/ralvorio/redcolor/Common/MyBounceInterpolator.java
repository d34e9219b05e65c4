/*
 * Animation interpolator that overshoots and settles at 1 with a decaying oscillation.
 */
package com.ralvorio.redcolor.Common;

import android.view.animation.Interpolator;

public class MyBounceInterpolator implements Interpolator {

        private double mAmplitude = 1;
        private double mFrequency = 10;

        MyBounceInterpolator(double amplitude, double frequency) {
            mAmplitude = amplitude;
            mFrequency = frequency;
        }

        /**
         * Computes 1 - e^(-t/amplitude)·cos(frequency·t). At t=0 this is 0, and a larger amplitude
         * slows the decay.
         */
        public float getInterpolation(float time) {
            return (float) (-1 * Math.pow(Math.E, -time/ mAmplitude) *
                    Math.cos(mFrequency * time) + 1);
        }

    }
