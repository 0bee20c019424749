package com.dalnolor.haby.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The views of layout gender_selection that its callers read.
 */
public final class GenderSelectionBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FrameLayout layoutFirstCard;
    public final RoundedImageView imageBackgroundFirst;
    public final ImageView imageLock;
    public final TextView labelOne;
    public final TextView levelOne;
    public final FrameLayout layoutSecondCard;
    public final RoundedImageView imageBackgroundSecond;
    public final ImageView imageLockSecond;
    public final TextView labelTwo;
    public final TextView levelTwo;

    public GenderSelectionBinding(LinearLayout rootView, FrameLayout layoutFirstCard, RoundedImageView imageBackgroundFirst, ImageView imageLock, TextView labelOne, TextView levelOne, FrameLayout layoutSecondCard, RoundedImageView imageBackgroundSecond, ImageView imageLockSecond, TextView labelTwo, TextView levelTwo) {
        this.rootView = rootView;
        this.layoutFirstCard = layoutFirstCard;
        this.imageBackgroundFirst = imageBackgroundFirst;
        this.imageLock = imageLock;
        this.labelOne = labelOne;
        this.levelOne = levelOne;
        this.layoutSecondCard = layoutSecondCard;
        this.imageBackgroundSecond = imageBackgroundSecond;
        this.imageLockSecond = imageLockSecond;
        this.labelTwo = labelTwo;
        this.levelTwo = levelTwo;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static GenderSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.gender_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static GenderSelectionBinding bind(View rootView) {
        FrameLayout layoutFirstCard = ViewBindings.findChildViewById(rootView, R.id.layoutFirstCard);
        if (layoutFirstCard == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layoutFirstCard));
        }
        RoundedImageView imageBackgroundFirst = ViewBindings.findChildViewById(rootView, R.id.imageBackgroundFirst);
        if (imageBackgroundFirst == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.imageBackgroundFirst));
        }
        ImageView imageLock = ViewBindings.findChildViewById(rootView, R.id.imageLock);
        if (imageLock == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.imageLock));
        }
        TextView labelOne = ViewBindings.findChildViewById(rootView, R.id.labelOne);
        if (labelOne == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.labelOne));
        }
        TextView levelOne = ViewBindings.findChildViewById(rootView, R.id.levelOne);
        if (levelOne == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.levelOne));
        }
        FrameLayout layoutSecondCard = ViewBindings.findChildViewById(rootView, R.id.layoutSecondCard);
        if (layoutSecondCard == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layoutSecondCard));
        }
        RoundedImageView imageBackgroundSecond = ViewBindings.findChildViewById(rootView, R.id.imageBackgroundSecond);
        if (imageBackgroundSecond == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.imageBackgroundSecond));
        }
        ImageView imageLockSecond = ViewBindings.findChildViewById(rootView, R.id.imageLockSecond);
        if (imageLockSecond == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.imageLockSecond));
        }
        TextView labelTwo = ViewBindings.findChildViewById(rootView, R.id.labelTwo);
        if (labelTwo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.labelTwo));
        }
        TextView levelTwo = ViewBindings.findChildViewById(rootView, R.id.levelTwo);
        if (levelTwo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.levelTwo));
        }
        return new GenderSelectionBinding((LinearLayout) rootView, layoutFirstCard, imageBackgroundFirst, imageLock, labelOne, levelOne, layoutSecondCard, imageBackgroundSecond, imageLockSecond, labelTwo, levelTwo);
    }
}
