package com.dalnolor.haby.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;

/**
 * The views of layout popup_home_offer that its callers read.
 */
public final class PopupHomeOfferBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView textTitle;
    public final TextView textSubtitle;
    public final TextView buttonOpen;
    public final TextView buttonClose;

    public PopupHomeOfferBinding(LinearLayout rootView, TextView textTitle, TextView textSubtitle, TextView buttonOpen, TextView buttonClose) {
        this.rootView = rootView;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
        this.buttonOpen = buttonOpen;
        this.buttonClose = buttonClose;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PopupHomeOfferBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_home_offer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static PopupHomeOfferBinding bind(View rootView) {
        TextView textTitle = ViewBindings.findChildViewById(rootView, R.id.textTitle);
        if (textTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textTitle));
        }
        TextView textSubtitle = ViewBindings.findChildViewById(rootView, R.id.textSubtitle);
        if (textSubtitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textSubtitle));
        }
        TextView buttonOpen = ViewBindings.findChildViewById(rootView, R.id.buttonOpen);
        if (buttonOpen == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.buttonOpen));
        }
        TextView buttonClose = ViewBindings.findChildViewById(rootView, R.id.buttonClose);
        if (buttonClose == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.buttonClose));
        }
        return new PopupHomeOfferBinding((LinearLayout) rootView, textTitle, textSubtitle, buttonOpen, buttonClose);
    }
}
