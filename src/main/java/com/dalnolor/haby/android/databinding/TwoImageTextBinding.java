package com.dalnolor.haby.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;

/**
 * The views of layout two_image_text that its callers read.
 */
public final class TwoImageTextBinding implements ViewBinding {
    private final View rootView;
    public final ImageView imageTwo;
    public final ImageView imageCompleted;
    public final TextView text;

    public TwoImageTextBinding(View rootView, ImageView imageTwo, ImageView imageCompleted, TextView text) {
        this.rootView = rootView;
        this.imageTwo = imageTwo;
        this.imageCompleted = imageCompleted;
        this.text = text;
    }

    public static TwoImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.two_image_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static TwoImageTextBinding bind(View rootView) {
        int id = 0;
        missingId: {
            id = R.id.imageTwo;
            ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
            if (imageTwo == null) {
                break missingId;
            }
            id = R.id.imageCompleted;
            ImageView imageCompleted = ViewBindings.findChildViewById(rootView, id);
            if (imageCompleted == null) {
                break missingId;
            }
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }
            return new TwoImageTextBinding((View) rootView, imageTwo, imageCompleted, text);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
