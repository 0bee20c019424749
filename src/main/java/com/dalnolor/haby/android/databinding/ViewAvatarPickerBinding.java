/*
 * Binds an avatar item: a background view, a rounded avatar image, a label text and a circular
 * progress indicator inside a FrameLayout root. The single inflate inflates the layout, optionally
 * attaches it, and calls bind. bind looks up the four children in order and throws on the first
 * one missing.
 */
package com.dalnolor.haby.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The views of layout view_avatar_picker that its callers read.
 */
public final class ViewAvatarPickerBinding implements ViewBinding {
    /**
     * Private, unlike the child views, so getRoot is the only way callers reach the root.
     */
    private final FrameLayout rootView;
    public final View btnBackground;
    public final RoundedImageView imageAvatar;
    public final TextView labelView;
    public final CircularProgressIndicator loadingIndicator;

    public ViewAvatarPickerBinding(FrameLayout rootView, View btnBackground, RoundedImageView imageAvatar, TextView labelView, CircularProgressIndicator loadingIndicator) {
        this.rootView = rootView;
        this.btnBackground = btnBackground;
        this.imageAvatar = imageAvatar;
        this.labelView = labelView;
        this.loadingIndicator = loadingIndicator;
    }

    public static ViewAvatarPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the call returns the layout root for bind. Attaching is done
        // by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.view_avatar_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static ViewAvatarPickerBinding bind(View rootView) {
        // Tracks the current lookup so the throw can report which id was absent.
        int id = 0;
        missingId: {
            id = R.id.btnBackground;
            // Declared as plain View, so a view of any type with this id is accepted.
            View btnBackground = ViewBindings.findChildViewById(rootView, id);
            if (btnBackground == null) {
                break missingId;
            }
            id = R.id.imageAvatar;
            RoundedImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imageAvatar == null) {
                break missingId;
            }
            id = R.id.labelView;
            TextView labelView = ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }
            id = R.id.loadingIndicator;
            // A view with this id that is not a CircularProgressIndicator fails the cast on
            // assignment.
            CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }
            // All four children were found; the root must be a FrameLayout or the cast throws.
            return new ViewAvatarPickerBinding((FrameLayout) rootView, btnBackground, imageAvatar, labelView, loadingIndicator);
        }
        // Example: if imageAvatar is missing, the block breaks with id = R.id.imageAvatar, and
        // labelView and loadingIndicator are never looked up.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
