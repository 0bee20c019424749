package com.dalnolor.haby.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;

/**
 * The views of layout profile that its callers read.
 */
public final class ProfileBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView container;
    public final TextView textEmoji;
    public final TextView contentView;
    public final ImageView ivMedal;
    public final TextView titleView;
    public final SeekBar topicProgress;
    public final FrameLayout grid;
    public final View imageRippleEffect;

    public ProfileBinding(ConstraintLayout rootView, ImageView container, TextView textEmoji, TextView contentView, ImageView ivMedal, TextView titleView, SeekBar topicProgress, FrameLayout grid, View imageRippleEffect) {
        this.rootView = rootView;
        this.container = container;
        this.textEmoji = textEmoji;
        this.contentView = contentView;
        this.ivMedal = ivMedal;
        this.titleView = titleView;
        this.topicProgress = topicProgress;
        this.grid = grid;
        this.imageRippleEffect = imageRippleEffect;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static ProfileBinding bind(View rootView) {
        ImageView container = ViewBindings.findChildViewById(rootView, R.id.container);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.container));
        }
        TextView textEmoji = ViewBindings.findChildViewById(rootView, R.id.textEmoji);
        if (textEmoji == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textEmoji));
        }
        TextView contentView = ViewBindings.findChildViewById(rootView, R.id.contentView);
        if (contentView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentView));
        }
        ImageView ivMedal = ViewBindings.findChildViewById(rootView, R.id.ivMedal);
        if (ivMedal == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivMedal));
        }
        TextView titleView = ViewBindings.findChildViewById(rootView, R.id.titleView);
        if (titleView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleView));
        }
        SeekBar topicProgress = ViewBindings.findChildViewById(rootView, R.id.topicProgress);
        if (topicProgress == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.topicProgress));
        }
        FrameLayout grid = ViewBindings.findChildViewById(rootView, R.id.grid);
        if (grid == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.grid));
        }
        View imageRippleEffect = ViewBindings.findChildViewById(rootView, R.id.imageRippleEffect);
        if (imageRippleEffect == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.imageRippleEffect));
        }
        return new ProfileBinding((ConstraintLayout) rootView, container, textEmoji, contentView, ivMedal, titleView, topicProgress, grid, imageRippleEffect);
    }
}
