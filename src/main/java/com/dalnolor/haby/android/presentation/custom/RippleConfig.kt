package com.dalnolor.haby.android.presentation.custom

import android.graphics.PointF
import android.view.View

class RippleConfig(
    val anchor: PointF,
    val shape: ParticleRenderer,
    effect: LinearSweepEffect,
    val view: View?
) {
    /**
     * The effect is exposed only as CustomViewMarker, so callers do not see the LinearSweepEffect
     * type.
     */
    val effect: CustomViewMarker = effect
}
