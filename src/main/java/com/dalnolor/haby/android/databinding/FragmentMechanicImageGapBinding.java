/*
 * Binds two containers from layout fragment_mechanic_image_gap, a FrameLayout and a LinearLayout,
 * under a LinearLayout root. inflate builds the view tree, and bind finds imageContainer and then
 * optionsContainer, throwing for the first one that is absent.
 */
package com.dalnolor.haby.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;

/**
 * The views of layout fragment_mechanic_image_gap that its callers read.
 */
public final class FragmentMechanicImageGapBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final FrameLayout imageContainer;
    public final LinearLayout optionsContainer;

    public FragmentMechanicImageGapBinding(LinearLayout rootView, FrameLayout imageContainer, LinearLayout optionsContainer) {
        this.rootView = rootView;
        this.imageContainer = imageContainer;
        this.optionsContainer = optionsContainer;
    }

    /**
     * No parent is given, so the root is neither attached nor given container layout params.
     */
    public static FragmentMechanicImageGapBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMechanicImageGapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mechanic_image_gap, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static FragmentMechanicImageGapBinding bind(View rootView) {
        // Holds the id of the current lookup. If imageContainer is missing, the message names it
        // and optionsContainer is never looked up.
        int id = 0;
        missingId: {
            id = R.id.imageContainer;
            FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
            if (imageContainer == null) {
                break missingId;
            }
            id = R.id.optionsContainer;
            LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
            if (optionsContainer == null) {
                break missingId;
            }
            // Both containers were found. The root must still be a LinearLayout, or the cast
            // throws ClassCastException.
            return new FragmentMechanicImageGapBinding((LinearLayout) rootView, imageContainer, optionsContainer);
        }
        // getResourceName turns the integer id into a readable name such as
        // package:id/optionsContainer.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
