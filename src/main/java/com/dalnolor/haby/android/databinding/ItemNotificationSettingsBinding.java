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
import com.kyleduo.switchbutton.SwitchButton;

/**
 * The views of layout item_notification_settings that its callers read.
 */
public final class ItemNotificationSettingsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView labelView;
    public final ImageView ivEmail;
    public final ImageView ivPhone;
    public final SwitchButton switchButton;

    public ItemNotificationSettingsBinding(LinearLayout rootView, TextView labelView, ImageView ivEmail, ImageView ivPhone, SwitchButton switchButton) {
        this.rootView = rootView;
        this.labelView = labelView;
        this.ivEmail = ivEmail;
        this.ivPhone = ivPhone;
        this.switchButton = switchButton;
    }

    public static ItemNotificationSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_notification_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static ItemNotificationSettingsBinding bind(View rootView) {
        int id = 0;
        missingId: {
            id = R.id.labelView;
            TextView labelView = ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }
            id = R.id.ivEmail;
            ImageView ivEmail = ViewBindings.findChildViewById(rootView, id);
            if (ivEmail == null) {
                break missingId;
            }
            id = R.id.ivPhone;
            ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
            if (ivPhone == null) {
                break missingId;
            }
            id = R.id.switchButton;
            SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
            if (switchButton == null) {
                break missingId;
            }
            return new ItemNotificationSettingsBinding((LinearLayout) rootView, labelView, ivEmail, ivPhone, switchButton);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
