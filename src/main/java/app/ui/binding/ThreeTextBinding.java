package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.dalnolor.haby.android.R;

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

    /**
     * Layout item_pair_option: the label between its left and right circles.
     */
    public static ThreeTextBinding bind(View rootView) {
        int id = R.id.circleLeft;
        TextView circleLeft = ViewBindings.findChildViewById(rootView, id);
        if (circleLeft != null) {
            id = R.id.textLabel;
            TextView textLabel = ViewBindings.findChildViewById(rootView, id);
            if (textLabel != null) {
                id = R.id.circleRight;
                TextView circleRight = ViewBindings.findChildViewById(rootView, id);
                if (circleRight != null) {
                    return new ThreeTextBinding((FrameLayout) rootView, circleLeft, textLabel, circleRight);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public TextView getCircleLeft() { return firstText; }

    public TextView getTextLabel() { return secondText; }

    public TextView getCircleRight() { return thirdText; }
}
