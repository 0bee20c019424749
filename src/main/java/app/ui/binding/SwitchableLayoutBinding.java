package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.LearningExperienceFlag;

/**
 * variant must agree with the root's real type. 0 and any value above 3 or below 0 map to
 * LinearLayout, 1 and 3 to ConstraintLayout, and 2 to FrameLayout. A mismatch makes getRoot()
 * throw ClassCastException.
 */
public final class SwitchableLayoutBinding implements LearningExperienceFlag {
    // Selects the layout type that getRoot() casts the root view to
    public final int variant;
    public final ViewGroup rootView;

    public final Object firstView;
    public final Object secondView;

    /**
     * The constructor does not check variant against rootView.
     */
    public SwitchableLayoutBinding(ViewGroup rootView, Object firstView, Object secondView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    public LinearLayout asLinearLayout() {
        if (variant == 0) return (LinearLayout) rootView;
        return (LinearLayout) rootView;
    }

    public ConstraintLayout asConstraintLayout() {
        if (variant == 1) return (ConstraintLayout) rootView;
        return (ConstraintLayout) rootView;
    }

    @Override
    public View getRoot() {
        if (variant == 0) return asLinearLayout();
        if (variant == 1) return asConstraintLayout();
        if (variant == 2) return (FrameLayout) rootView;
        if (variant == 3) return asConstraintLayout();
        return asLinearLayout();
    }

}
