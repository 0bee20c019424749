package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.LearningExperienceFlag;

/**
 * Binding with a FrameLayout root, a primary ImageView and a ConstraintLayout content area.
 * getRoot() returns the root without casting.
 */
public final class ImageCardBinding implements LearningExperienceFlag {
    public final FrameLayout rootView;
    public final ImageView imageView;
    public final ConstraintLayout contentLayout;

    public ImageCardBinding(FrameLayout rootView, ImageView imageView, ImageView secondaryImage,
                            ConstraintLayout contentLayout, TextView titleView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
    }

    @Override
    public View getRoot() { return rootView; }
}
