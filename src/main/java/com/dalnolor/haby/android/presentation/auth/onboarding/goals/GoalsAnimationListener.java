package com.dalnolor.haby.android.presentation.auth.onboarding.goals;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.Target;

public final class GoalsAnimationListener implements RequestListener<GifDrawable> {
    public final int mode;

    public GoalsAnimationListener(int mode) {
        this.mode = mode;
    }

    // Mode 0 also restarts the animation from its first frame.
    public final void restartAnimation(GifDrawable drawable) {
        int i = mode;
        if (i == 0) {
            // Every mode limits playback to a single loop.
            drawable.setLoopCount(1);
            // Throws while the animation runs; clears any frame still pending, so playback really begins again
            // from frame one.
            drawable.startFromFirstFrame();
        } else {
            drawable.setLoopCount(1);
        }
    }

    @Override // com.bumptech.glide.request.RequestListener
    public final boolean onLoadFailed(GlideException glideException, Object model, Target<GifDrawable> target, boolean isFirstResource) {
        // Returning false leaves the failure to Glide's usual handling.
        return false;
    }

    @Override // com.bumptech.glide.request.RequestListener
    public final boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
        // Returning false lets the target still show it.
        int i = this.mode;
        if (i == 0) {
            restartAnimation(resource);
            return false;
        } else {
            restartAnimation(resource);
            return false;
        }
    }
}
