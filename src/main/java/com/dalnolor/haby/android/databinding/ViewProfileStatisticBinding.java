/*
 * Binds an image and two text views under a LinearLayout root. Both inflate overloads end in bind,
 * which looks up the three children in a fixed order, image first, and throws on the first one
 * missing. The same id names appear in other bindings with other types, so the declared types here
 * are what a caller gets.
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
 * The views of layout view_profile_statistic that its screen reads.
 */
public final class ViewProfileStatisticBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * labelView and subtitleView are TextViews here, while PopupAvatarPurchasedBinding uses the
     * same field names for ImageViews.
     */
    public final ImageView imageView;
    public final TextView labelView;
    public final TextView subtitleView;

    public ViewProfileStatisticBinding(LinearLayout rootView, ImageView imageView, TextView labelView, TextView subtitleView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.labelView = labelView;
        this.subtitleView = subtitleView;
    }

    public static ViewProfileStatisticBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout params are not applied.
        return inflate(inflater, null, false);
    }

    public static ViewProfileStatisticBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root. Attaching by hand
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.view_profile_statistic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static ViewProfileStatisticBinding bind(View rootView) {
        // Holds the id under lookup; after a break it names the missing view.
        int id = 0;
        missingId: {
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.labelView;
            TextView labelView = ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }
            id = R.id.subtitleView;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }
            // The cast needs a LinearLayout root.
            return new ViewProfileStatisticBinding((LinearLayout) rootView, imageView, labelView, subtitleView);
        }
        // Example: if imageView and labelView are found but subtitleView is missing, the message
        // carries the resource name of R.id.subtitleView.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
