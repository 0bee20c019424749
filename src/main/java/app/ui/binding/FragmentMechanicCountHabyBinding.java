/*
 * Binds the views of one inflated screen layout to fields, so callers use those fields instead of
 * lookups: a FrameLayout root, five plain child views and two nested bindings for included
 * sub-layouts. The inflate overloads produce the tree and defer to bind. bind walks the ids in
 * declaration order, builds each nested binding as soon as its container view is found, and fails
 * on the first id that is absent. Nothing is reassigned after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;

/**
 * The views of layout fragment_mechanic_count_haby that its callers read.
 */
public final class FragmentMechanicCountHabyBinding implements ViewBinding {
    public final FrameLayout rootView;
    /**
     * A nested binding object rather than a view; the sub-layout's views are reached through its
     * fields, as with footer.
     */
    public final LayoutCircularTimerBinding timer;
    public final FrameLayout grid;
    public final LinearLayout answerLayout;
    public final FrameLayout answerFrame;
    public final TextView answerText;
    public final RecyclerView optionsList;
    public final ItemCountImageBinding footer;

    public FragmentMechanicCountHabyBinding(FrameLayout rootView, LayoutCircularTimerBinding timer, FrameLayout grid, LinearLayout answerLayout, FrameLayout answerFrame, TextView answerText, RecyclerView optionsList, ItemCountImageBinding footer) {
        this.rootView = rootView;
        this.timer = timer;
        this.grid = grid;
        this.answerLayout = answerLayout;
        this.answerFrame = answerFrame;
        this.answerText = answerText;
        this.optionsList = optionsList;
        this.footer = footer;
    }

    public static FragmentMechanicCountHabyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent decides only whether addView runs; the inflater itself is told not to attach,
     * so the root is added at most once.
     */
    public static FragmentMechanicCountHabyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mechanic_count_haby, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static FragmentMechanicCountHabyBinding bind(View rootView) {
        int id = 0;
        missingId: {
            id = R.id.timer;
            // Included sub-layouts are first found as plain Views and only then wrapped by their
            // own bind. A missing include is therefore reported here under R.id.timer, with the
            // same message as any other view.
            View timerView = ViewBindings.findChildViewById(rootView, id);
            if (timerView == null) {
                break missingId;
            }
            // If this nested bind throws, that exception passes up unchanged, and grid and the
            // later ids are never looked up.
            LayoutCircularTimerBinding timer = LayoutCircularTimerBinding.bind(timerView);
            id = R.id.grid;
            FrameLayout grid = ViewBindings.findChildViewById(rootView, id);
            if (grid == null) {
                break missingId;
            }
            id = R.id.answerLayout;
            LinearLayout answerLayout = ViewBindings.findChildViewById(rootView, id);
            if (answerLayout == null) {
                break missingId;
            }
            id = R.id.answerFrame;
            FrameLayout answerFrame = ViewBindings.findChildViewById(rootView, id);
            if (answerFrame == null) {
                break missingId;
            }
            id = R.id.answerText;
            TextView answerText = ViewBindings.findChildViewById(rootView, id);
            if (answerText == null) {
                break missingId;
            }
            id = R.id.optionsList;
            RecyclerView optionsList = ViewBindings.findChildViewById(rootView, id);
            if (optionsList == null) {
                break missingId;
            }
            id = R.id.footer;
            View footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }
            ItemCountImageBinding footer = ItemCountImageBinding.bind(footerView);
            return new FragmentMechanicCountHabyBinding((FrameLayout) rootView, timer, grid, answerLayout, answerFrame, answerText, optionsList, footer);
        }
        // Reached only through a break, so id is never the initial 0 here; getResourceName turns
        // the numeric id into its readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
