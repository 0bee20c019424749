/*
 * Holds a root of one of three layout types plus two child views kept as Object. It serves a
 * filter row (a checkbox and a title) and a row of two recent-topic cards. Both binders look up
 * two ids, store them in order and record variant 0, so getRoot returns the root as a
 * LinearLayout. The card getters cast the Object slots back to RecentTopicCard.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.topics.tabs.RecentTopicCard;

import binding.LearningExperienceFlag;

public final class SwitchableLayoutBinding implements LearningExperienceFlag {
    // Selects the layout type that getRoot() casts the root view to
    public final int variant;
    public final ViewGroup rootView;

    /**
     * Typed Object so that one class can carry either a checkbox and a title or two cards. Each
     * getter casts back to the type its binder stored.
     */
    public final Object firstView;
    public final Object secondView;

    public SwitchableLayoutBinding(ViewGroup rootView, Object firstView, Object secondView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    /**
     * Both paths cast identically; a root that is not a LinearLayout throws ClassCastException.
     */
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
        // Variant 0 and any unlisted value give LinearLayout, 1 and 3 give ConstraintLayout, and 2
        // gives FrameLayout.
        if (variant == 0) return asLinearLayout();
        if (variant == 1) return asConstraintLayout();
        if (variant == 2) return (FrameLayout) rootView;
        if (variant == 3) return asConstraintLayout();
        return asLinearLayout();
    }

    /**
     * Layout item_keyfact_filter, variant 0: the checkbox (firstView) and the filter's title (secondView).
     */
    public static SwitchableLayoutBinding bind(View rootView) {
        View[] v = LayoutViews.find(rootView, R.id.checkFilter, R.id.textFilter);
        return new SwitchableLayoutBinding((LinearLayout) rootView, v[0], v[1], 0);
    }

    /**
     * Layout item_recent_topics_row, variant 0: a row of two recent topic cards.
     */
    public static SwitchableLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = LayoutViews.inflate(inflater, R.layout.item_recent_topics_row, parent, attachToParent);
        View[] v = LayoutViews.find(root, R.id.viewRecentTopicFirst, R.id.viewRecentTopicSecond);
        return new SwitchableLayoutBinding((LinearLayout) root, v[0], v[1], 0);
    }

    // item_recent_topics_row (RecentTopicsAdapter)
    public RecentTopicCard getViewRecentTopicFirst() { return (RecentTopicCard) firstView; }

    /**
     * On a result of bind, secondView holds the filter title, so this cast holds only for results
     * of inflate.
     */
    public RecentTopicCard getViewRecentTopicSecond() { return (RecentTopicCard) secondView; }
}
