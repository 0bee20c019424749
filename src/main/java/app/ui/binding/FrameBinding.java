/*
 * Holds a FrameLayout root with an icon, a nested content FrameLayout and a text, all supplied by
 * the caller.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import binding.LearningExperienceFlag;

public final class FrameBinding implements LearningExperienceFlag {
    public final FrameLayout rootView;
    public final FrameLayout contentLayout;
    public final ImageView icon;
    public final TextView text;

    /**
     * The imageView argument is stored in icon and titleView in text, and the argument order
     * differs from the field order.
     */
    public FrameBinding(FrameLayout rootView, ImageView imageView,
                        FrameLayout contentLayout, TextView titleView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.icon = imageView;
        this.text = titleView;
    }

    @Override
    public View getRoot() { return rootView; }
}
