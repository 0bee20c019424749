/*
 * Wraps the avatar picker's root LinearLayout and the ten views found under it, from the
 * recyclerColors carousel and the recyclerPoses list to the select, buy-for, coin, title and
 * random views. The only factory here is bind, so the layout must already be inflated and its root
 * passed in. bind searches for each view in a fixed order and returns the full holder when all
 * exist; otherwise it throws for the first absent one. The fields are final, so the holder never
 * changes after that.
 */
package com.dalnolor.haby.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import carousel.CarouselRecyclerView;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.custom.CustomButton;

/**
 * The views of layout fragment_choose_avatar that ChooseAvatarFragment reads.
 */
public final class FragmentChooseAvatarBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final CarouselRecyclerView recyclerColors;
    public final RecyclerView recyclerPoses;
    public final NestedScrollView scrollView;
    public final CustomButton btnSelect;
    public final ImageView iconBuyFor;
    public final TextView labelBuyFor;
    public final TextView textCoins;
    public final TextView textTitle;
    public final LinearLayout coinsContainer;
    public final TextView btnRandom;

    /**
     * Takes the views in the same order bind finds them. Nothing here checks for null, so direct
     * callers must pass views that exist.
     */
    public FragmentChooseAvatarBinding(LinearLayout rootView, CarouselRecyclerView recyclerColors, RecyclerView recyclerPoses, NestedScrollView scrollView, CustomButton btnSelect, ImageView iconBuyFor, TextView labelBuyFor, TextView textCoins, TextView textTitle, LinearLayout coinsContainer, TextView btnRandom) {
        this.rootView = rootView;
        this.recyclerColors = recyclerColors;
        this.recyclerPoses = recyclerPoses;
        this.scrollView = scrollView;
        this.btnSelect = btnSelect;
        this.iconBuyFor = iconBuyFor;
        this.labelBuyFor = labelBuyFor;
        this.textCoins = textCoins;
        this.textTitle = textTitle;
        this.coinsContainer = coinsContainer;
        this.btnRandom = btnRandom;
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static FragmentChooseAvatarBinding bind(View rootView) {
        // Tracks the id being searched so that the single throw after the block can name it. The 0
        // is replaced before any break can happen.
        int id = 0;
        missingId: {
            id = R.id.recyclerColors;
            CarouselRecyclerView recyclerColors = ViewBindings.findChildViewById(rootView, id);
            if (recyclerColors == null) {
                break missingId;
            }
            id = R.id.recyclerPoses;
            RecyclerView recyclerPoses = ViewBindings.findChildViewById(rootView, id);
            if (recyclerPoses == null) {
                break missingId;
            }
            id = R.id.scrollView;
            // The result is typed as NestedScrollView, so a view with this id of another type
            // would fail at the assignment with a ClassCastException.
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.btnSelect;
            CustomButton btnSelect = ViewBindings.findChildViewById(rootView, id);
            if (btnSelect == null) {
                break missingId;
            }
            id = R.id.iconBuyFor;
            ImageView iconBuyFor = ViewBindings.findChildViewById(rootView, id);
            if (iconBuyFor == null) {
                break missingId;
            }
            id = R.id.labelBuyFor;
            TextView labelBuyFor = ViewBindings.findChildViewById(rootView, id);
            if (labelBuyFor == null) {
                break missingId;
            }
            id = R.id.textCoins;
            TextView textCoins = ViewBindings.findChildViewById(rootView, id);
            if (textCoins == null) {
                break missingId;
            }
            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }
            id = R.id.coinsContainer;
            LinearLayout coinsContainer = ViewBindings.findChildViewById(rootView, id);
            if (coinsContainer == null) {
                break missingId;
            }
            // For example, if only btnRandom is absent, the first nine lookups succeed, id ends as
            // R.id.btnRandom and the message names btnRandom.
            id = R.id.btnRandom;
            TextView btnRandom = ViewBindings.findChildViewById(rootView, id);
            if (btnRandom == null) {
                break missingId;
            }
            // This is reached only when all ten lookups found a view. The root itself must be a
            // LinearLayout or the cast throws.
            return new FragmentChooseAvatarBinding((LinearLayout) rootView, recyclerColors, recyclerPoses, scrollView, btnSelect, iconBuyFor, labelBuyFor, textCoins, textTitle, coinsContainer, btnRandom);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    /**
     * Returns the same root object that bind was given.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
