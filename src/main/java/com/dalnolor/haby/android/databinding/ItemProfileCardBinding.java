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
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The views of layout item_profile_card that its callers read.
 */
public final class ItemProfileCardBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView iconView;
    public final RoundedImageView imageProfilePhoto;
    public final CircularProgressIndicator loadingIndicator;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView icFollowBack;
    public final ImageView btnAdd;

    public ItemProfileCardBinding(ConstraintLayout rootView, ImageView iconView, RoundedImageView imageProfilePhoto, CircularProgressIndicator loadingIndicator, TextView titleView, TextView subtitleView, ImageView icFollowBack, ImageView btnAdd) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.imageProfilePhoto = imageProfilePhoto;
        this.loadingIndicator = loadingIndicator;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.icFollowBack = icFollowBack;
        this.btnAdd = btnAdd;
    }

    public static ItemProfileCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_profile_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static ItemProfileCardBinding bind(View rootView) {
        int id = 0;
        missingId: {
            id = R.id.iconView;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = R.id.imageProfilePhoto;
            RoundedImageView imageProfilePhoto = ViewBindings.findChildViewById(rootView, id);
            if (imageProfilePhoto == null) {
                break missingId;
            }
            id = R.id.loadingIndicator;
            CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }
            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.subtitleView;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }
            id = R.id.icFollowBack;
            ImageView icFollowBack = ViewBindings.findChildViewById(rootView, id);
            if (icFollowBack == null) {
                break missingId;
            }
            id = R.id.btnAdd;
            ImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnAdd == null) {
                break missingId;
            }
            return new ItemProfileCardBinding((ConstraintLayout) rootView, iconView, imageProfilePhoto, loadingIndicator, titleView, subtitleView, icFollowBack, btnAdd);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
