package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import binding.LearningExperienceFlag;

/**
 * FrameLayout-rooted binding with a FrameLayout content area and a title. getRoot() returns the
 * root directly.
 */
public final class FrameTextBinding implements LearningExperienceFlag {
    public final FrameLayout rootView;
    public final FrameLayout contentLayout;
    public final TextView titleView;

    public FrameTextBinding(FrameLayout rootView, FrameLayout contentLayout, TextView titleView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
    }

    @Override
    public View getRoot() { return rootView; }
}
