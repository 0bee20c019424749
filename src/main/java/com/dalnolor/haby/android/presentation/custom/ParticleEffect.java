/*
 * Particle effect settings whose defaults are static shared objects. Unchanged effects all use the
 * same origin point, renderer and emitter, and the emitter can never be replaced.
 */
package com.dalnolor.haby.android.presentation.custom;

import android.graphics.PointF;
import android.view.View;

public final class ParticleEffect {
    public static final PointF ORIGIN = new PointF(0.0f, 0.0f);
    public static final CircleRippleShape DEFAULT_RENDERER = new CircleRippleShape();
    public static final LinearSweepEffect DEFAULT_EMITTER = new LinearSweepEffect();
    public View view;
    public PointF position = ORIGIN;
    public ParticleRenderer renderer = DEFAULT_RENDERER;
    public final LinearSweepEffect emitter = DEFAULT_EMITTER;
}
