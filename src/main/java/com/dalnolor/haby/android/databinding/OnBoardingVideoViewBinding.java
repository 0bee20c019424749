/*
 * Wraps a layout holding an ExoPlayer PlayerView and a skip text inside a FrameLayout root. There
 * is only bind, so the caller inflates the layout itself and passes its root in.
 */
package com.dalnolor.haby.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * The views of layout on_boarding_video_view that the introduction video reads.
 */
public final class OnBoardingVideoViewBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final PlayerView videoPlayer;
    public final TextView btnSkip;

    public OnBoardingVideoViewBinding(FrameLayout rootView, PlayerView videoPlayer, TextView btnSkip) {
        this.rootView = rootView;
        this.videoPlayer = videoPlayer;
        this.btnSkip = btnSkip;
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static OnBoardingVideoViewBinding bind(View rootView) {
        // Set before each lookup so that a break leaves the missing view's id for the exception
        // message.
        int id = 0;
        missingId: {
            id = R.id.videoPlayer;
            // If the view with this id is not a PlayerView, the cast on assignment throws
            // ClassCastException.
            PlayerView videoPlayer = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayer == null) {
                break missingId;
            }
            id = R.id.btnSkip;
            TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
            if (btnSkip == null) {
                break missingId;
            }
            // Reached only when both views were found; rootView must be a FrameLayout.
            return new OnBoardingVideoViewBinding((FrameLayout) rootView, videoPlayer, btnSkip);
        }
        // Example: if videoPlayer is found and btnSkip is missing, the message names btnSkip's
        // resource.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
