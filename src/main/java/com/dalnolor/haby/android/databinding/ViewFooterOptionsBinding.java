/*
 * Binds a footer that holds one CustomButton inside a FrameLayout root. Both inflate overloads
 * reach bind, which requires that button and otherwise throws with its id.
 */
package com.dalnolor.haby.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.custom.CustomButton;

/**
 * The views of layout view_footer_options that its screen reads.
 */
public final class ViewFooterOptionsBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final CustomButton actionButton;

    public ViewFooterOptionsBinding(FrameLayout rootView, CustomButton actionButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
    }

    public static ViewFooterOptionsBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout attributes are not resolved against one.
        return inflate(inflater, null, false);
    }

    public static ViewFooterOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so the returned view is the layout root. Attachment
        // follows by hand, and then parent must be non-null.
        View root = inflater.inflate(R.layout.view_footer_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static ViewFooterOptionsBinding bind(View rootView) {
        // There is a single lookup, so whenever the throw is reached id equals R.id.actionButton.
        int id = 0;
        missingId: {
            id = R.id.actionButton;
            CustomButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            // The cast requires a FrameLayout root.
            return new ViewFooterOptionsBinding((FrameLayout) rootView, actionButton);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
