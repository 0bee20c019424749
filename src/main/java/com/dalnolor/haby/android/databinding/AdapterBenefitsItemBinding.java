/*
 * Holds a list item's root layout with its picture, title and subtitle views, all passed in
 * together through the constructor. The class finds no views itself, so whoever builds it must
 * pass views that already belong to that root.
 */
package com.dalnolor.haby.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;

/**
 * The views of layout adapter_benefits_item that its callers read.
 */
public final class AdapterBenefitsItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView image;
    public final TextView textSubtitle;
    public final TextView textTitle;

    public AdapterBenefitsItemBinding(ConstraintLayout rootView, ImageView image, TextView textSubtitle, TextView textTitle) {
        this.rootView = rootView;
        this.image = image;
        this.textSubtitle = textSubtitle;
        this.textTitle = textTitle;
    }

    /**
     * Returns the same root that was given at construction, as ViewBinding requires.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
