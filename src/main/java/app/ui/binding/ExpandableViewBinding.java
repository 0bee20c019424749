/*
 * Wraps R.layout.view_expandable and five of its child views: btnBackground, expandContainer,
 * textTitle, arrow and contentContainer. bind resolves them in that order. inflate feeds the
 * inflated root to bind, which throws a NullPointerException naming the first missing id.
 * Otherwise the constructor stores each view and sets textTitle and label to the same TextView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;

/**
 * The views of layout view_expandable that its screen reads.
 */
public final class ExpandableViewBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final FrameLayout btnBackground;
    public final LinearLayout expandContainer;
    public final TextView textTitle;
    /** textTitle under the name the saved key facts screen reads. */
    public final TextView label;
    public final ImageView arrow;
    public final LinearLayout contentContainer;

    public ExpandableViewBinding(LinearLayout rootView, FrameLayout btnBackground, LinearLayout expandContainer, TextView textTitle, ImageView arrow, LinearLayout contentContainer) {
        this.rootView = rootView;
        this.btnBackground = btnBackground;
        this.expandContainer = expandContainer;
        this.textTitle = textTitle;
        // label and textTitle are the same object, not a copy, so text or visibility set through
        // either name acts on the one view. bind has no separate id for label.
        this.label = textTitle;
        this.arrow = arrow;
        this.contentContainer = contentContainer;
    }

    public static ExpandableViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ExpandableViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so this returns the LinearLayout root itself, which bind casts.
        // The parent only lends layout params.
        View root = inflater.inflate(R.layout.view_expandable, parent, false);
        // Needs a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static ExpandableViewBinding bind(View rootView) {
        int id = 0;
        // Each null lookup breaks out of this block to the throw, leaving id on the view that
        // failed. Only the path where all five views are found reaches the return.
        missingId: {
            id = R.id.btnBackground;
            FrameLayout btnBackground = ViewBindings.findChildViewById(rootView, id);
            if (btnBackground == null) {
                break missingId;
            }
            id = R.id.expandContainer;
            LinearLayout expandContainer = ViewBindings.findChildViewById(rootView, id);
            if (expandContainer == null) {
                break missingId;
            }
            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }
            id = R.id.arrow;
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }
            id = R.id.contentContainer;
            LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }
            // A root that is not a LinearLayout fails this cast with ClassCastException, even when
            // every child id is present.
            return new ExpandableViewBinding((LinearLayout) rootView, btnBackground, expandContainer, textTitle, arrow, contentContainer);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
