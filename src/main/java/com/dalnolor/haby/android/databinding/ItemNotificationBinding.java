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
 * The views of layout item_notification that its callers read.
 */
public final class ItemNotificationBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView imageView;
    public final ImageView imageIcon;
    public final ImageView imageNotificationCircle;
    public final TextView actionView;
    public final TextView textMessage;
    public final TextView bodyView;

    public ItemNotificationBinding(ConstraintLayout rootView, ImageView imageView, ImageView imageIcon, ImageView imageNotificationCircle, TextView actionView, TextView textMessage, TextView bodyView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.imageIcon = imageIcon;
        this.imageNotificationCircle = imageNotificationCircle;
        this.actionView = actionView;
        this.textMessage = textMessage;
        this.bodyView = bodyView;
    }

    public static ItemNotificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static ItemNotificationBinding bind(View rootView) {
        int id = 0;
        missingId: {
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.imageIcon;
            ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageIcon == null) {
                break missingId;
            }
            id = R.id.imageNotificationCircle;
            ImageView imageNotificationCircle = ViewBindings.findChildViewById(rootView, id);
            if (imageNotificationCircle == null) {
                break missingId;
            }
            id = R.id.actionView;
            TextView actionView = ViewBindings.findChildViewById(rootView, id);
            if (actionView == null) {
                break missingId;
            }
            id = R.id.textMessage;
            TextView textMessage = ViewBindings.findChildViewById(rootView, id);
            if (textMessage == null) {
                break missingId;
            }
            id = R.id.bodyView;
            TextView bodyView = ViewBindings.findChildViewById(rootView, id);
            if (bodyView == null) {
                break missingId;
            }
            return new ItemNotificationBinding((ConstraintLayout) rootView, imageView, imageIcon, imageNotificationCircle, actionView, textMessage, bodyView);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
