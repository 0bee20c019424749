/*
 * Holds the popup's root LinearLayout and four child views. There is no inflate or bind here, so
 * instances come only from the constructor, which stores whatever it is given without any null
 * check.
 */
package com.dalnolor.haby.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.dalnolor.haby.android.presentation.custom.CustomButton;
import com.dalnolor.haby.android.presentation.custom.ShadowLayout;

/**
 * The views of layout popup_avatar_purchased that AvatarPurchasedPopup looks up: the bought
 * avatar (subtitleView) and the button that closes the sheet (itemView).
 */
public final class PopupAvatarPurchasedBinding implements ViewBinding {
    /**
     * Go by the declared types: labelView and subtitleView hold ImageViews, itemView a
     * CustomButton and titleView a ShadowLayout.
     */
    public final LinearLayout rootView;
    public final ImageView labelView;
    public final CustomButton itemView;
    public final ImageView subtitleView;
    public final ShadowLayout titleView;

    public PopupAvatarPurchasedBinding(LinearLayout rootView, ImageView labelView, CustomButton itemView, ImageView subtitleView, ShadowLayout titleView) {
        this.rootView = rootView;
        this.labelView = labelView;
        this.itemView = itemView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    /**
     * Returns the same object as getRoot, with the same type.
     */
    public LinearLayout asLinearLayout() {
        return rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
