/*
 * Runs a callback on the first global layout pass after the listener is registered, then stops
 * listening.
 */
package com.dalnolor.haby.android.presentation.extension;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// once the global layout has been generated, call the callback and remove the listener
public final class OnceGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final Function0<Unit> callback;

    public OnceGlobalLayoutListener(final View view, final Function0<Unit> callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onGlobalLayout() {
        try {
            // Removal comes before the callback, so a layout pass the callback triggers does not
            // call it again; if removal throws, the callback is skipped.
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            callback.invoke();
        } catch (final Exception ignored) { }
    }
}
