/*
 * Holds a level row's root layout with its picture and title, all passed in by the constructor.
 * Nothing here inflates or searches for views, so the caller must supply views taken from that
 * root.
 */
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

/**
 * The views of layout adapter_game_levels_item that its callers read.
 */
public final class AdapterGameLevelsItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView image;
    public final TextView textTitle;

    public AdapterGameLevelsItemBinding(LinearLayout rootView, ImageView image, TextView textTitle) {
        this.rootView = rootView;
        this.image = image;
        this.textTitle = textTitle;
    }

    /**
     * Returns the root passed in, typed as LinearLayout so callers need no cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
