package com.dalnolor.haby.android.presentation.auth.onboarding.goals;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

import gif.AnimatedGif;
import gif.FrameLoader;
import gif.FrameTarget;
import target.ImageTarget;

public final class GoalsAnimationListener implements RequestListener {
    public final int mode;

    public GoalsAnimationListener(int mode) {
        this.mode = mode;
    }

    // Mode 0 also restarts the animation from its first frame.
    public final void restartAnimation(AnimatedGif drawable) {
        int i = mode;
        if (i == 0) {
            // Every mode limits playback to a single loop.
            drawable.maxLoopCount = 1;
            kotlin.reflect.full.a.i(!drawable.isRunning, "You cannot restart a currently running animation.");
            FrameLoader frameLoader = drawable.state.frameLoader;
            kotlin.reflect.full.a.i(!frameLoader.isRunning, "Can't restart a running animation");
            frameLoader.startFromFirstFrame = true;
            FrameTarget pendingTarget = frameLoader.pendingTarget;
            // Any frame still pending is cleared so playback really begins again from frame one.
            if (pendingTarget != null) {
                frameLoader.requestManager.clear(pendingTarget);
                frameLoader.pendingTarget = null;
            }
            drawable.start();
        } else {
            drawable.maxLoopCount = 1;
        }
    }

    @Override // com.bumptech.glide.request.RequestListener
    public final boolean onLoadFailed(GlideException glideException, Object model, ImageTarget target, boolean isFirstResource) {
        // Returning false leaves the failure to Glide's usual handling.
        return false;
    }

    @Override // com.bumptech.glide.request.RequestListener
    public final boolean onResourceReady(Object resource, Object model, ImageTarget target, DataSource dataSource, boolean isFirstResource) {
        // The resource must be an AnimatedGif, else the cast throws; returning false lets the
        // target still show it.
        int i = this.mode;
        if (i == 0) {
            restartAnimation((AnimatedGif) resource);
            return false;
        } else {
            restartAnimation((AnimatedGif) resource);
            return false;
        }
    }
}
