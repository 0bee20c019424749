/*
 * Holds the three TextViews of a pair-option row under a FrameLayout root: two circle texts on
 * either side of a label.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalnolor.haby.android.R;

import binding.LearningExperienceFlag;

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

    /**
     * Layout item_pair_option: the label between its left and right circles.
     */
    public static ThreeTextBinding bind(View rootView) {
        // Positions follow the id order, so firstText is circleLeft, secondText is textLabel and
        // thirdText is circleRight. The getters below expose them again under those names.
        View[] v = LayoutViews.find(rootView, R.id.circleLeft, R.id.textLabel, R.id.circleRight);
        return new ThreeTextBinding((FrameLayout) rootView, (TextView) v[0], (TextView) v[1], (TextView) v[2]);
    }

    public TextView getCircleLeft() { return firstText; }

    public TextView getTextLabel() { return secondText; }

    public TextView getCircleRight() { return thirdText; }
}
