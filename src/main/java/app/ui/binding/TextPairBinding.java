/*
 * Holds a ConstraintLayout root with an image and two text views. No lookup happens here; the
 * caller supplies every view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.LearningExperienceFlag;

public final class TextPairBinding implements LearningExperienceFlag {
    public final ConstraintLayout rootView;
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView subtitleView;

    /**
     * The dateView argument is stored in titleView and subTitleView in subtitleView.
     */
    public TextPairBinding(ConstraintLayout rootView, ImageView imageView,
                           TextView dateView, TextView subTitleView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleView = dateView;
        this.subtitleView = subTitleView;
    }

    @Override
    public View getRoot() { return rootView; }
}
