/*
 * Holds a ConstraintLayout root, an ExoPlayer PlayerView, a ScrollView and a body TextView, as
 * passed to the constructor. getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;

public final class VideoTheoryBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final PlayerView playerView;

    public final ScrollView scrollView;
    public final TextView bodyText;
    /**
     * Stores the four views without lookups or null checks, so each must be found before
     * construction.
     */
    public VideoTheoryBinding(ConstraintLayout rootView, PlayerView playerView, ScrollView scrollView, TextView bodyText) {
        this.rootView = rootView;
        this.playerView = playerView;
        this.scrollView = scrollView;
        this.bodyText = bodyText;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
