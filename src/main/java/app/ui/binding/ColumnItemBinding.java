/*
 * Binds the views of R.layout.view_column_item to typed fields. inflate inflates that layout,
 * optionally attaches it, and passes the root to bind. bind finds six descendants by id in the
 * order roundedView, imgBackground, textTitle, imgBorder, imageRippleEffect, imgArrow, and calls
 * the constructor only when all six exist. The first id not found stops the search, so a layout
 * missing two views reports only the earlier one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.mechanics.columns.RoundedCornersLayout;

/**
 * The views of a column's item (view_column_item): its rounded card with background, border and ripple layers, title and arrow.
 */
public final class ColumnItemBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final RoundedCornersLayout roundedView;
    /**
     * imgBackground, imgBorder and imageRippleEffect are typed as plain View, so any view class in
     * the layout satisfies them. imgArrow must be an ImageView, or the assignment in bind throws
     * ClassCastException.
     */
    public final View imgBackground;
    public final TextView textTitle;
    public final View imgBorder;
    public final View imageRippleEffect;
    public final ImageView imgArrow;

    public ColumnItemBinding(FrameLayout rootView, RoundedCornersLayout roundedView, View imgBackground, TextView textTitle, View imgBorder, View imageRippleEffect, ImageView imgArrow) {
        this.rootView = rootView;
        this.roundedView = roundedView;
        this.imgBackground = imgBackground;
        this.textTitle = textTitle;
        this.imgBorder = imgBorder;
        this.imageRippleEffect = imageRippleEffect;
        this.imgArrow = imgArrow;
    }

    public static ColumnItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ColumnItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params. attachToRoot stays false so that inflate
        // returns the item's own root, which bind needs.
        View root = inflater.inflate(R.layout.view_column_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static ColumnItemBinding bind(View rootView) {
        int id = 0;
        // The labelled block lets each failed lookup jump straight to the throw below, with id
        // still set to the view that was missing. Reaching the return means every lookup
        // succeeded.
        missingId: {
            id = R.id.roundedView;
            RoundedCornersLayout roundedView = ViewBindings.findChildViewById(rootView, id);
            if (roundedView == null) {
                break missingId;
            }
            id = R.id.imgBackground;
            View imgBackground = ViewBindings.findChildViewById(rootView, id);
            if (imgBackground == null) {
                break missingId;
            }
            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }
            id = R.id.imgBorder;
            View imgBorder = ViewBindings.findChildViewById(rootView, id);
            if (imgBorder == null) {
                break missingId;
            }
            id = R.id.imageRippleEffect;
            View imageRippleEffect = ViewBindings.findChildViewById(rootView, id);
            if (imageRippleEffect == null) {
                break missingId;
            }
            id = R.id.imgArrow;
            ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
            if (imgArrow == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a FrameLayout. Any other root type throws
            // ClassCastException here.
            return new ColumnItemBinding((FrameLayout) rootView, roundedView, imgBackground, textTitle, imgBorder, imageRippleEffect, imgArrow);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
