/*
 * Holds a LinearLayout root with an image and a title, all supplied by the caller. getRoot returns
 * the root unchanged.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import binding.LearningExperienceFlag;

public final class LinearItemBinding implements LearningExperienceFlag {
    public final LinearLayout rootView;
    public final ImageView imageView;
    public final TextView titleView;

    public LinearItemBinding(LinearLayout rootView, ImageView imageView, TextView titleView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleView = titleView;
    }

    @Override
    public View getRoot() { return rootView; }
}
