/*
 * Contract for drawing one particle frame at a point and animation fraction, with the renderer
 * also supplying its duration and interpolator.
 */
package com.dalnolor.haby.android.presentation.custom;

import android.animation.TimeInterpolator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

public interface ParticleRenderer {
    void draw(Canvas canvas, PointF point, float fraction, Paint paint);

    TimeInterpolator getInterpolator();

    long getDuration();
}
