/*
 * Holds a ConstraintLayout root with two images and a label, all passed in by the caller. getRoot
 * returns the root as given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.LearningExperienceFlag;

public final class ConstraintImageBinding implements LearningExperienceFlag {
    public final ConstraintLayout rootView;
    public final ImageView imageView;
    public final ImageView iconView;
    public final TextView labelView;

    /**
     * Each field is final and set once here, and nothing checks the views for null.
     */
    public ConstraintImageBinding(ConstraintLayout rootView, ImageView imageView,
                                  ImageView iconView, TextView labelView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.iconView = iconView;
        this.labelView = labelView;
    }

    @Override
    public View getRoot() { return rootView; }
}
