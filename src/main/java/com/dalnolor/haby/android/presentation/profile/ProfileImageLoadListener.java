/*
 * A Glide request listener that hides a circular progress indicator once an image request ends,
 * whether it fails or delivers its drawable. Both callbacks return false, so Glide still runs its
 * default handling, and the target shows the loaded image or its error placeholder. The variant
 * number picks a switch branch, but each branch does the same thing.
 */
package com.dalnolor.haby.android.presentation.profile;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ProfileImageLoadListener implements RequestListener<Drawable> {

    public final int variant;
    /**
     * Held as a plain View, since only its visibility is changed.
     */
    public final View indicator;

    public ProfileImageLoadListener(CircularProgressIndicator indicator, int variant) {
        this.variant = variant;
        this.indicator = indicator;
    }

    public ProfileImageLoadListener(CircularProgressIndicator indicator) {
        // Without an explicit variant, the listener uses variant 1.
        this(indicator, 1);
    }

    // Every variant hides the progress indicator once loading has finished.
    public final void hideIndicator(Drawable drawable) {
        switch (variant) {
            case 0:
                indicator.setVisibility(View.GONE);
                return;
            case 1:
                indicator.setVisibility(View.GONE);
                return;
            default:
                indicator.setVisibility(View.GONE);
                return;
        }
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        switch (variant) {
            case 0:
                indicator.setVisibility(View.GONE);
                // Returning false leaves the failure unhandled here, so Glide still passes it on
                // to the target, which can show an error drawable.
                return false;
            case 1:
                indicator.setVisibility(View.GONE);
                return false;
            default:
                indicator.setVisibility(View.GONE);
                return false;
        }
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        switch (variant) {
            case 0:
                hideIndicator((Drawable) resource);
                // Returning false lets Glide still hand the drawable to the target, so the image
                // is displayed after the indicator is gone.
                return false;
            case 1:
                hideIndicator((Drawable) resource);
                return false;
            default:
                hideIndicator((Drawable) resource);
                return false;
        }
    }
}
