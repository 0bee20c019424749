/*
 * Implements Animation.AnimationListener with three final callbacks that do nothing, for places
 * that need a listener but react to no animation event.
 */
package com.dalnolor.haby.android.presentation.mechanics.columns;

import android.view.animation.Animation;

public final class EmptyAnimationListener implements Animation.AnimationListener {

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {

    }
}
