/*
 * Holds typed references to the views of the fragment_tags layout, so a screen can reach them
 * without doing its own lookups. Each inflate overload ends in the three-argument one, which
 * inflates the layout and hands its root to bind. bind finds the four child views by id in a fixed
 * order and fails fast on the first one it cannot find. All fields are final and set once by the
 * constructor.
 */
package com.dalnolor.haby.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.custom.CustomButton;
import com.nex3z.flowlayout.FlowLayout;

/**
 * The views of layout fragment_tags that its screen reads.
 */
public final class FragmentTagsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView textTitle;
    public final FlowLayout tagsFlowLayout;
    public final CustomButton buttonSelectAll;
    public final CustomButton secondaryButton;

    public FragmentTagsBinding(LinearLayout rootView, TextView textTitle, FlowLayout tagsFlowLayout, CustomButton buttonSelectAll, CustomButton secondaryButton) {
        this.rootView = rootView;
        this.textTitle = textTitle;
        this.tagsFlowLayout = tagsFlowLayout;
        this.buttonSelectAll = buttonSelectAll;
        this.secondaryButton = secondaryButton;
    }

    public static FragmentTagsBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout attributes are not resolved against any
        // parent.
        return inflate(inflater, null, false);
    }

    public static FragmentTagsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Uses the parent's layout params but never attaches the view to it.
        return inflate(inflater, parent, false);
    }

    public static FragmentTagsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, because inflate with true would return the
        // parent, not the layout root that bind needs. The parent is still passed so the root gets
        // layout params suited to it.
        View root = inflater.inflate(R.layout.fragment_tags, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static FragmentTagsBinding bind(View rootView) {
        // Each lookup stores its id here first, so after a break the throw below names the view
        // that was missing; the initial 0 is never reported.
        int id = 0;
        missingId: {
            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }
            id = R.id.tagsFlowLayout;
            FlowLayout tagsFlowLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagsFlowLayout == null) {
                break missingId;
            }
            id = R.id.buttonSelectAll;
            CustomButton buttonSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (buttonSelectAll == null) {
                break missingId;
            }
            id = R.id.secondaryButton;
            CustomButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }
            // Reached only when all four views were found. The cast requires the layout root to be
            // a LinearLayout, otherwise it throws ClassCastException.
            return new FragmentTagsBinding((LinearLayout) rootView, textTitle, tagsFlowLayout, buttonSelectAll, secondaryButton);
        }
        // Example: if textTitle is found but tagsFlowLayout is not, id still holds
        // R.id.tagsFlowLayout and its resource name goes into the message. Views after the first
        // missing one are never checked.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
