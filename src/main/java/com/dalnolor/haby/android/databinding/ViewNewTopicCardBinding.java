/*
 * Binds a card layout whose only required child is a view with id imageRippleEffect under a
 * FrameLayout root. inflate inflates the layout, attaches it by hand when asked, and calls bind.
 * bind throws directly when the child is absent instead of using a labelled block.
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
 * The views of layout view_new_topic_card that its callers read.
 */
public final class ViewNewTopicCardBinding implements ViewBinding {
    /**
     * Private; callers reach the root through getRoot.
     */
    private final FrameLayout rootView;
    public final View imageRippleEffect;

    public ViewNewTopicCardBinding(FrameLayout rootView, View imageRippleEffect) {
        this.rootView = rootView;
        this.imageRippleEffect = imageRippleEffect;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ViewNewTopicCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the return value the layout root. A true attachToParent then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.view_new_topic_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static ViewNewTopicCardBinding bind(View rootView) {
        // Typed as plain View, so a view of any type with this id passes.
        View imageRippleEffect = ViewBindings.findChildViewById(rootView, R.id.imageRippleEffect);
        if (imageRippleEffect == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.imageRippleEffect));
        }
        // The root must be a FrameLayout or the cast throws.
        return new ViewNewTopicCardBinding((FrameLayout) rootView, imageRippleEffect);
    }
}
