/*
 * Holds the views of the view_table_of_content_level layout as typed fields: the level number,
 * title, lesson count, progress bar, arrow, lessons container, indicator and nested list. Callers
 * reach these views without doing their own lookups. inflate builds the layout and passes its root
 * to bind. bind finds each child by id and refuses to build the binding if any child is absent.
 * Callers either inflate a fresh row or call bind on a root they already hold.
 */
package com.dalnolor.haby.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;

/**
 * The views of layout view_table_of_content_level that its callers read.
 */
public final class ViewTableOfContentLevelBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, whose LinearLayout return type matches the
     * cast made in bind.
     */
    private final LinearLayout rootView;
    public final LinearLayout button;
    public final TextView levelNumber;
    public final TextView title;
    public final TextView lessonsCount;
    public final ProgressBar progressBar;
    public final ImageView expandArrow;
    public final FrameLayout lessonsContainer;
    public final View indicator;
    public final RecyclerView recyclerView;

    /**
     * Stores the views exactly as given and checks none of them, so bind is the path that
     * guarantees they are all non-null.
     */
    public ViewTableOfContentLevelBinding(LinearLayout rootView, LinearLayout button, TextView levelNumber, TextView title, TextView lessonsCount, ProgressBar progressBar, ImageView expandArrow, FrameLayout lessonsContainer, View indicator, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.button = button;
        this.levelNumber = levelNumber;
        this.title = title;
        this.lessonsCount = lessonsCount;
        this.progressBar = progressBar;
        this.expandArrow = expandArrow;
        this.lessonsContainer = lessonsContainer;
        this.indicator = indicator;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false, because addView on a null parent would
     * throw.
     */
    public static ViewTableOfContentLevelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root rather than the parent,
        // while a non-null parent still supplies layout params for the root's layout_ attributes.
        View root = inflater.inflate(R.layout.view_table_of_content_level, parent, false);
        if (attachToParent) {
            // Attaching by hand afterwards keeps root pointing at the row itself, which is the
            // view bind needs.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static ViewTableOfContentLevelBinding bind(View rootView) {
        // findChildViewById searches rootView's descendants, and the checks run in field order, so
        // when several views are missing only the first missing one in this order is reported.
        LinearLayout button = ViewBindings.findChildViewById(rootView, R.id.button);
        if (button == null) {
            // The message uses the full resource name, in the form package:id/entry (for example
            // ending in id/button), so the missing id can be read in the stack trace.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button));
        }
        TextView levelNumber = ViewBindings.findChildViewById(rootView, R.id.levelNumber);
        if (levelNumber == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.levelNumber));
        }
        TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title));
        }
        TextView lessonsCount = ViewBindings.findChildViewById(rootView, R.id.lessonsCount);
        if (lessonsCount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.lessonsCount));
        }
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progressBar));
        }
        ImageView expandArrow = ViewBindings.findChildViewById(rootView, R.id.expandArrow);
        if (expandArrow == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.expandArrow));
        }
        FrameLayout lessonsContainer = ViewBindings.findChildViewById(rootView, R.id.lessonsContainer);
        if (lessonsContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.lessonsContainer));
        }
        View indicator = ViewBindings.findChildViewById(rootView, R.id.indicator);
        if (indicator == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.indicator));
        }
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recyclerView));
        }
        // rootView must itself be the layout's top LinearLayout; any other view type fails here
        // with a ClassCastException, even after every lookup has passed.
        return new ViewTableOfContentLevelBinding((LinearLayout) rootView, button, levelNumber, title, lessonsCount, progressBar, expandArrow, lessonsContainer, indicator, recyclerView);
    }
}
