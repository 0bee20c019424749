/*
 * Binds the four views of layout fragment_headway to typed fields: a HeadWayProgressBar, an
 * ImageView and two TextViews. Each inflate overload falls through to the three-argument one,
 * which inflates the layout and passes its root to bind. bind must find every view before it
 * creates a binding, and getRoot returns the LinearLayout root.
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
import com.dalnolor.haby.android.presentation.auth.onboarding.headway.HeadWayProgressBar;

/**
 * The views of layout fragment_headway that FragmentHeadWayOnBoarding reads: the section progress, Haby, the greeting and continue.
 */
public final class FragmentHeadwayBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final HeadWayProgressBar progressBar;
    public final ImageView layoutHaby;
    public final TextView textTabDescription;
    public final TextView buttonContinue;

    public FragmentHeadwayBinding(LinearLayout rootView, HeadWayProgressBar progressBar, ImageView layoutHaby, TextView textTabDescription, TextView buttonContinue) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.layoutHaby = layoutHaby;
        this.textTabDescription = textTabDescription;
        this.buttonContinue = buttonContinue;
    }

    public static FragmentHeadwayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Lets parent supply the root's layout params but never attaches the root, the same as passing
     * false explicitly.
     */
    public static FragmentHeadwayBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static FragmentHeadwayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the inflater returns the layout's root. The manual
        // addView below is the only way the root joins parent.
        View root = inflater.inflate(R.layout.fragment_headway, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static FragmentHeadwayBinding bind(View rootView) {
        // The zero is overwritten before the first lookup, and a break can only follow a lookup,
        // so the exception message never uses it.
        int id = 0;
        missingId: {
            id = R.id.progressBar;
            HeadWayProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.layoutHaby;
            ImageView layoutHaby = ViewBindings.findChildViewById(rootView, id);
            if (layoutHaby == null) {
                break missingId;
            }
            id = R.id.textTabDescription;
            TextView textTabDescription = ViewBindings.findChildViewById(rootView, id);
            if (textTabDescription == null) {
                break missingId;
            }
            id = R.id.buttonContinue;
            TextView buttonContinue = ViewBindings.findChildViewById(rootView, id);
            if (buttonContinue == null) {
                break missingId;
            }
            // The cast needs the layout's root to be a LinearLayout. Any other root type throws
            // ClassCastException here, even after all four lookups succeeded.
            return new FragmentHeadwayBinding((LinearLayout) rootView, progressBar, layoutHaby, textTabDescription, buttonContinue);
        }
        // Reached only through a break. getResourceName turns the failing integer id into a full
        // name, such as package:id/layoutHaby, for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
