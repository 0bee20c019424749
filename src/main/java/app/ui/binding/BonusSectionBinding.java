package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.android.presentation.custom.CustomButton;
import com.dalnolor.haby.android.presentation.custom.ShadowLayout;
import com.dalnolor.haby.android.presentation.profile.bonus.BonusItemView;

/**
 * Serves three layouts (layoutType 0, 1 or 2). One field can hold different view kinds: labelFour
 * is an ImageView in layout 0, a RecyclerView in layout 1 and a TextView in layout 2.
 */
public final class BonusSectionBinding implements ViewBinding {
    // Selects which of the merged layouts this binding was created for
    public final int layoutType;
    public final FrameLayout frameStart;
    public final FrameLayout frameEnd;
    public final ImageView imageView;
    public final View dividerView;
    public final ViewGroup listGroup;
    public final TextView labelOne;
    public final View labelTwo;
    public final View labelThree;
    public final View labelFour;
    public final View labelFive;
    public final View labelSix;
    /**
     * Not final. Only the layout 1 constructor sets it, so it is null for layouts 0 and 2.
     */
    public FrameLayout extraFrame;

    public BonusSectionBinding(FrameLayout frameOne, FrameLayout frameTwo, ImageView imageView,
        View viewOne, LinearLayout rootView, TextView titleView, TextView descriptionView,
        TextView priceView, TextView footerView, TextView viewTwo, TextView viewThree) {
        this.layoutType = 2;
        this.frameStart = frameOne;
        this.frameEnd = frameTwo;
        this.imageView = imageView;
        this.dividerView = viewOne;
        this.listGroup = rootView;
        this.labelOne = titleView;
        this.labelTwo = descriptionView;
        this.labelThree = priceView;
        this.labelFour = footerView;
        this.labelFive = viewTwo;
        this.labelSix = viewThree;
    }

    /**
     * Returns the same view as getRoot for every layout type.
     */
    public FrameLayout getFrame() {
        return this.frameStart;
    }

    @Override
    public View getRoot() {
        // All three layouts keep a FrameLayout root in frameStart, so the default branch covers
        // every case.
        switch (this.layoutType) {
            default:
                return this.frameStart;
        }
    }

    /**
     * Layout 0. Its three BonusItemView rows go into dividerView, labelTwo and labelThree, not
     * into TextView-typed slots.
     */
    public BonusSectionBinding(FrameLayout frameLayout, BonusItemView bonusItemView,
        BonusItemView bonusItemView2, BonusItemView bonusItemView3, ImageView imageView,
        ImageView imageView2, LinearLayout linearLayout, LinearLayout linearLayout2,
        FrameLayout frameLayout2, ConstraintLayout constraintLayout, TextView textView) {
        this.layoutType = 0;
        this.frameStart = frameLayout;
        this.dividerView = bonusItemView;
        this.labelTwo = bonusItemView2;
        this.labelThree = bonusItemView3;
        this.imageView = imageView;
        this.labelFour = imageView2;
        this.listGroup = linearLayout;
        this.labelFive = linearLayout2;
        this.frameEnd = frameLayout2;
        this.labelSix = constraintLayout;
        this.labelOne = textView;
    }

    /**
     * Layout 1. This is the only constructor that sets extraFrame, and listGroup holds a
     * ScrollView here rather than a LinearLayout.
     */
    public BonusSectionBinding(FrameLayout frameLayout, ImageView imageView,
        FrameLayout frameLayout2, CustomButton customButton,
        AppCompatImageView appCompatImageView, ShadowLayout shadowLayout,
        FrameLayout frameLayout3, RecyclerView recyclerView, ScrollView scrollView,
        TextView textView, TextView textView2, TextView textView3) {
        this.layoutType = 1;
        this.frameStart = frameLayout;
        this.imageView = imageView;
        this.frameEnd = frameLayout2;
        this.dividerView = customButton;
        this.labelTwo = appCompatImageView;
        this.labelThree = shadowLayout;
        this.extraFrame = frameLayout3;
        this.labelFour = recyclerView;
        this.listGroup = scrollView;
        this.labelOne = textView;
        this.labelFive = textView2;
        this.labelSix = textView3;
    }
}
