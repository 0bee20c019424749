package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import binding.LearningExperienceFlag;

/**
 * Binding whose root and container are both FrameLayouts. getRoot() returns the root as passed,
 * without any variant-based cast.
 */
public final class CardItemBinding implements LearningExperienceFlag {
    public final FrameLayout rootView;
    public final FrameLayout container;

    public CardItemBinding(FrameLayout rootView, FrameLayout container,
                           RoundedImageView roundedImage, TextView titleView, TextView subtitleView) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    public View getRoot() { return rootView; }
}
