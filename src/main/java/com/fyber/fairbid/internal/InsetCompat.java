package com.fyber.fairbid.internal;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

/**
 * Window inset helpers for banners placed over an activity: whether the window lays out into the
 * display cutout, and the system insets at the top and bottom of a view; adjustLayout keeps a
 * screen's content clear of the system bars.
 */
public final class InsetCompat {

    private InsetCompat() {
    }

    public static boolean isLayoutInDisplayCutoutShortEdges(Window window) {
        return Build.VERSION.SDK_INT >= 28 && window != null
                && window.getAttributes().layoutInDisplayCutoutMode
                == WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    public static int getTopInset(View view) {
        WindowInsets insets = view == null ? null : view.getRootWindowInsets();
        return insets == null ? 0 : insets.getSystemWindowInsetTop();
    }

    /**
     * Pads the view by the system bars' insets as they arrive, so a screen drawn under them keeps
     * its content clear; consume says whether its children still get the insets.
     */
    public static void adjustLayout(View view, boolean consume) {
        view.setOnApplyWindowInsetsListener((v, insets) -> {
            v.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                    insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
            return consume ? insets.consumeSystemWindowInsets() : insets;
        });
        view.requestApplyInsets();
    }

    public static int getBottomInset(View view) {
        WindowInsets insets = view == null ? null : view.getRootWindowInsets();
        return insets == null ? 0 : insets.getSystemWindowInsetBottom();
    }
}
