/*
 * Holds a FrameLayout root, a caption TextView and an ExoPlayer PlayerView as given to the
 * constructor. getRoot returns the FrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;

public final class VideoPlayerBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView captionText;
    public final PlayerView playerView;
    /**
     * Stores the three views without lookups or null checks.
     */
    public VideoPlayerBinding(FrameLayout rootView, TextView captionText, PlayerView playerView) {
        this.rootView = rootView;
        this.captionText = captionText;
        this.playerView = playerView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
