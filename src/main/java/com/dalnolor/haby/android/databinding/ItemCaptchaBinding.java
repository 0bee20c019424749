package com.dalnolor.haby.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;

/**
 * The views of layout item_captcha that its callers read.
 */
public final class ItemCaptchaBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final FrameLayout container;
    public final FrameLayout icmCaptchaItemGridContainer;
    public final ImageView avatar;
    public final ImageView image2;
    public final FrameLayout icmCaptchaItemZoomContainer;
    public final ImageView imageMark;
    public final View disableMask;

    public ItemCaptchaBinding(FrameLayout rootView, FrameLayout container, FrameLayout icmCaptchaItemGridContainer, ImageView avatar, ImageView image2, FrameLayout icmCaptchaItemZoomContainer, ImageView imageMark, View disableMask) {
        this.rootView = rootView;
        this.container = container;
        this.icmCaptchaItemGridContainer = icmCaptchaItemGridContainer;
        this.avatar = avatar;
        this.image2 = image2;
        this.icmCaptchaItemZoomContainer = icmCaptchaItemZoomContainer;
        this.imageMark = imageMark;
        this.disableMask = disableMask;
    }

    public static ItemCaptchaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemCaptchaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_captcha, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static ItemCaptchaBinding bind(View rootView) {
        int id = 0;
        missingId: {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.icmCaptchaItemGridContainer;
            FrameLayout icmCaptchaItemGridContainer = ViewBindings.findChildViewById(rootView, id);
            if (icmCaptchaItemGridContainer == null) {
                break missingId;
            }
            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.image2;
            ImageView image2 = ViewBindings.findChildViewById(rootView, id);
            if (image2 == null) {
                break missingId;
            }
            id = R.id.icmCaptchaItemZoomContainer;
            FrameLayout icmCaptchaItemZoomContainer = ViewBindings.findChildViewById(rootView, id);
            if (icmCaptchaItemZoomContainer == null) {
                break missingId;
            }
            id = R.id.imageMark;
            ImageView imageMark = ViewBindings.findChildViewById(rootView, id);
            if (imageMark == null) {
                break missingId;
            }
            id = R.id.disableMask;
            View disableMask = ViewBindings.findChildViewById(rootView, id);
            if (disableMask == null) {
                break missingId;
            }
            return new ItemCaptchaBinding((FrameLayout) rootView, container, icmCaptchaItemGridContainer, avatar, image2, icmCaptchaItemZoomContainer, imageMark, disableMask);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
