/*
 * Binds a layout whose root is itself a single TextView, so the binding holds only that view.
 */
package com.dalnolor.haby.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;

/**
 * The views of layout view_shop_card that its screen reads.
 */
public final class ViewShopCardBinding implements ViewBinding {
    /**
     * This is the whole layout; there are no child fields.
     */
    public final TextView rootView;

    public ViewShopCardBinding(TextView rootView) {
        this.rootView = rootView;
    }

    public static ViewShopCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewShopCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the TextView root. A manual attach needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.view_shop_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static ViewShopCardBinding bind(View rootView) {
        // No id lookup happens here. The root is cast straight to TextView, and a root of another
        // type throws ClassCastException.
        return new ViewShopCardBinding((TextView) rootView);
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }
}
