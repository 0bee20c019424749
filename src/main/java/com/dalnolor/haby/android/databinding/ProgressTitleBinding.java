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
import com.dalnolor.haby.android.presentation.custom.CustomButton;

/**
 * The views of layout progress_title that its callers read.
 */
public final class ProgressTitleBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView imageGamePreview;
    public final TextView textTitle;
    public final CustomButton buttonTry;

    public ProgressTitleBinding(LinearLayout rootView, ImageView imageGamePreview, TextView textTitle, CustomButton buttonTry) {
        this.rootView = rootView;
        this.imageGamePreview = imageGamePreview;
        this.textTitle = textTitle;
        this.buttonTry = buttonTry;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ProgressTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.progress_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static ProgressTitleBinding bind(View rootView) {
        ImageView imageGamePreview = ViewBindings.findChildViewById(rootView, R.id.imageGamePreview);
        if (imageGamePreview == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.imageGamePreview));
        }
        TextView textTitle = ViewBindings.findChildViewById(rootView, R.id.textTitle);
        if (textTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textTitle));
        }
        CustomButton buttonTry = ViewBindings.findChildViewById(rootView, R.id.buttonTry);
        if (buttonTry == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.buttonTry));
        }
        return new ProgressTitleBinding((LinearLayout) rootView, imageGamePreview, textTitle, buttonTry);
    }
}
