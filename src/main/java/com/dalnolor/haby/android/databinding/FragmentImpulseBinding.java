/*
 * Wraps the root FrameLayout of layout container and binds no child views, so the binding gives
 * access only to that root.
 */
package com.dalnolor.haby.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;

/**
 * The views of layout container that OnBoardingImpulseFragment holds: a plain screen under its popups.
 */
public final class FragmentImpulseBinding implements ViewBinding {
    public final FrameLayout rootView;

    public FragmentImpulseBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    public static FragmentImpulseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentImpulseBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static FragmentImpulseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates R.layout.container, whose name differs from this class's. The binding covers
        // whatever that layout's root is.
        View root = inflater.inflate(R.layout.container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static FragmentImpulseBinding bind(View rootView) {
        // No lookups happen here, so a missing child can never make this throw. The only failure
        // is a ClassCastException when the given root is not a FrameLayout.
        return new FragmentImpulseBinding((FrameLayout) rootView);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
