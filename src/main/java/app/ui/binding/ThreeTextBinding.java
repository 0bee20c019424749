package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import binding.LearningExperienceFlag;

/**
 * FrameLayout-rooted binding holding three TextViews in argument order. getRoot() returns the root
 * with no cast or variant check.
 */
public final class ThreeTextBinding implements LearningExperienceFlag {
    public final FrameLayout rootView;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    public ThreeTextBinding(FrameLayout rootView, TextView firstText,
                            TextView secondText, TextView thirdText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    public View getRoot() { return rootView; }
}
