/*
 * Binds the seven views of layout fragment_mechanic_falling_capture: a CaptureCounterLayout, a
 * ProgressBar, two TextViews, a FrameLayout, a plain View and a CaptureResultLayout. Both inflate
 * calls end in bind, which finds each view in field order and builds the binding only when none is
 * missing. Otherwise it throws an exception that names the first absent id. getRoot returns the
 * FrameLayout root.
 */
package com.dalnolor.haby.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.mechanics.common.CaptureCounterLayout;
import com.dalnolor.haby.android.presentation.mechanics.common.CaptureResultLayout;

/**
 * The views of layout fragment_mechanic_falling_capture that its callers read.
 */
public final class FragmentMechanicFallingCaptureBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final CaptureCounterLayout counter;
    public final ProgressBar progressBar;
    public final TextView textCount;
    public final FrameLayout itemsContainer;
    public final TextView textItemResult;
    public final View bottomBar;
    public final CaptureResultLayout result;

    public FragmentMechanicFallingCaptureBinding(FrameLayout rootView, CaptureCounterLayout counter, ProgressBar progressBar, TextView textCount, FrameLayout itemsContainer, TextView textItemResult, View bottomBar, CaptureResultLayout result) {
        this.rootView = rootView;
        this.counter = counter;
        this.progressBar = progressBar;
        this.textCount = textCount;
        this.itemsContainer = itemsContainer;
        this.textItemResult = textItemResult;
        this.bottomBar = bottomBar;
        this.result = result;
    }

    /**
     * Inflates with no parent, so the root gets no container layout params and is not attached.
     */
    public static FragmentMechanicFallingCaptureBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must not be null, since addView is called on it.
     */
    public static FragmentMechanicFallingCaptureBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mechanic_falling_capture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static FragmentMechanicFallingCaptureBinding bind(View rootView) {
        // All seven lookups share one id variable, which holds the id of the lookup in progress.
        // After a break, the exception reports exactly the view that came back null.
        int id = 0;
        missingId: {
            id = R.id.counter;
            CaptureCounterLayout counter = ViewBindings.findChildViewById(rootView, id);
            if (counter == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.textCount;
            TextView textCount = ViewBindings.findChildViewById(rootView, id);
            if (textCount == null) {
                break missingId;
            }
            id = R.id.itemsContainer;
            FrameLayout itemsContainer = ViewBindings.findChildViewById(rootView, id);
            if (itemsContainer == null) {
                break missingId;
            }
            id = R.id.textItemResult;
            TextView textItemResult = ViewBindings.findChildViewById(rootView, id);
            if (textItemResult == null) {
                break missingId;
            }
            // Found by id alone and kept as a plain View, so any view type under this id passes
            // the check.
            id = R.id.bottomBar;
            View bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }
            id = R.id.result;
            CaptureResultLayout result = ViewBindings.findChildViewById(rootView, id);
            if (result == null) {
                break missingId;
            }
            // The root is cast, not looked up. A layout whose root is not a FrameLayout fails here
            // with ClassCastException rather than with the missing-view message.
            return new FragmentMechanicFallingCaptureBinding((FrameLayout) rootView, counter, progressBar, textCount, itemsContainer, textItemResult, bottomBar, result);
        }
        // For a missing result view, getResourceName yields a full name of the form
        // package:id/result for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
