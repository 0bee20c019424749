/*
 * Outline provider whose getOutline sets nothing, leaving the outline it is given unchanged.
 */
package com.dalnolor.haby.android.presentation.custom;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class NoOpOutlineProvider extends ViewOutlineProvider {
    @Override
    public final void getOutline(View v, Outline outline) {
    }
}
