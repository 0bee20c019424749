/*
 * Binds a lesson row: three images, a title text and a divider under a LinearLayout root. inflate
 * inflates the layout, attaches it by hand when asked, and calls bind. bind checks the five
 * children one by one and throws as soon as one is missing, naming that id.
 */
package com.dalnolor.haby.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;

/**
 * The views of layout view_table_of_content_lesson that its callers read.
 */
public final class ViewTableOfContentLessonBinding implements ViewBinding {
    /**
     * Private; exposed only through getRoot.
     */
    private final LinearLayout rootView;
    public final ImageView imageHighlight;
    public final ImageView imageComplete;
    public final TextView textTitle;
    public final View divider;
    public final ImageView imageArrow;

    public ViewTableOfContentLessonBinding(LinearLayout rootView, ImageView imageHighlight, ImageView imageComplete, TextView textTitle, View divider, ImageView imageArrow) {
        this.rootView = rootView;
        this.imageHighlight = imageHighlight;
        this.imageComplete = imageComplete;
        this.textTitle = textTitle;
        this.divider = divider;
        this.imageArrow = imageArrow;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ViewTableOfContentLessonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Unattached inflation returns the layout root that bind needs. A true attachToParent then
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.view_table_of_content_lesson, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static ViewTableOfContentLessonBinding bind(View rootView) {
        // Each check throws directly with the id it just used, so no shared id variable is needed.
        // The message format matches the labelled-block bindings.
        ImageView imageHighlight = ViewBindings.findChildViewById(rootView, R.id.imageHighlight);
        if (imageHighlight == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.imageHighlight));
        }
        ImageView imageComplete = ViewBindings.findChildViewById(rootView, R.id.imageComplete);
        if (imageComplete == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.imageComplete));
        }
        TextView textTitle = ViewBindings.findChildViewById(rootView, R.id.textTitle);
        if (textTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textTitle));
        }
        // Declared as plain View, so a view of any type with this id is accepted.
        View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.divider));
        }
        // Example: if only imageArrow is missing, the first four lookups succeed and this check
        // throws naming imageArrow.
        ImageView imageArrow = ViewBindings.findChildViewById(rootView, R.id.imageArrow);
        if (imageArrow == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.imageArrow));
        }
        // All five children were found; the root must be a LinearLayout or the cast throws.
        return new ViewTableOfContentLessonBinding((LinearLayout) rootView, imageHighlight, imageComplete, textTitle, divider, imageArrow);
    }
}
