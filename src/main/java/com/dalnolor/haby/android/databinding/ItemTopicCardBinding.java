package com.dalnolor.haby.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;

/**
 * The views of layout item_topic_card that its callers read.
 */
public final class ItemTopicCardBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView contentView;
    public final TextView textEmoji;
    public final TextView bodyView;
    public final View imageRippleEffect;

    public ItemTopicCardBinding(FrameLayout rootView, ImageView contentView, TextView textEmoji, TextView bodyView, View imageRippleEffect) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.textEmoji = textEmoji;
        this.bodyView = bodyView;
        this.imageRippleEffect = imageRippleEffect;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemTopicCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_topic_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static ItemTopicCardBinding bind(View rootView) {
        ImageView contentView = ViewBindings.findChildViewById(rootView, R.id.contentView);
        if (contentView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentView));
        }
        TextView textEmoji = ViewBindings.findChildViewById(rootView, R.id.textEmoji);
        if (textEmoji == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textEmoji));
        }
        TextView bodyView = ViewBindings.findChildViewById(rootView, R.id.bodyView);
        if (bodyView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bodyView));
        }
        View imageRippleEffect = ViewBindings.findChildViewById(rootView, R.id.imageRippleEffect);
        if (imageRippleEffect == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.imageRippleEffect));
        }
        return new ItemTopicCardBinding((FrameLayout) rootView, contentView, textEmoji, bodyView, imageRippleEffect);
    }
}
