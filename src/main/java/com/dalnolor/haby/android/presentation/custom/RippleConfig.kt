/*
 * Bundles a target's anchor point, its particle renderer, its sweep effect held as
 * CustomViewMarker, and an optional view.
 */
package com.dalnolor.haby.android.presentation.custom

import android.graphics.PointF
import android.view.View

class RippleConfig(
    position: PointF,
    renderer: ParticleRenderer,
    emitter: LinearSweepEffect,
    v: View?
) {
    val anchor = position
    val shape = renderer
    val view = v

    val effect: CustomViewMarker = emitter
}
