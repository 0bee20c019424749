/*
 * Elastic easing curve that starts at 0, swings past 1 with shrinking oscillations, and settles
 * near 1.
 */
package com.dalnolor.haby.android.presentation.custom;

import android.view.animation.Interpolator;

public final class ElasticInterpolator implements Interpolator {
    public float period = 0.3f;

    public ElasticInterpolator() {
        this.period = 0.4f;
    }

    @Override
    public final float getInterpolation(float input) {
        // Damped sine oscillation settling at 1.
        double pow = Math.pow(2.0, -10 * input);
        float period = this.period;
        // With period 0.4, t=0 gives sin(-π/2)·1+1 = 0, and t=1 gives 2^-10·sin(4.5π)+1 ≈ 1.001.
        return (float) (Math.sin((input - period / 4) * 6.283185307179586 / period) * pow + 1);
    }
}
