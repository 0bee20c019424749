/*
 * Binds the ten views of layout fragment_mechanic_tinder: two title TextViews, a CardStackView
 * from the cardstackview library, a FrameLayout with an ImageView and a result TextView, and two
 * LinearLayouts, each paired by name with a plain View. Both inflate calls end in bind, which
 * checks all ten ids in field order before building the binding. It throws for the first id that
 * is absent. getRoot returns the FrameLayout root.
 */
package com.dalnolor.haby.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;
import com.yuyakaido.android.cardstackview.CardStackView;

/**
 * The views of layout fragment_mechanic_tinder that its callers read.
 */
public final class FragmentMechanicTinderBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView textTitleLeft;
    public final TextView textTitleRight;
    public final CardStackView cardStackView;
    public final FrameLayout layoutAnswerState;
    public final ImageView imageStateHolder;
    public final TextView textResult;
    public final LinearLayout buttonLeft;
    /**
     * Kept as a plain View, so its declared type in the layout does not matter to this binding.
     */
    public final View imageRippleEffectLeft;
    public final LinearLayout buttonRight;
    public final View imageRippleEffectRight;

    public FragmentMechanicTinderBinding(FrameLayout rootView, TextView textTitleLeft, TextView textTitleRight, CardStackView cardStackView, FrameLayout layoutAnswerState, ImageView imageStateHolder, TextView textResult, LinearLayout buttonLeft, View imageRippleEffectLeft, LinearLayout buttonRight, View imageRippleEffectRight) {
        this.rootView = rootView;
        this.textTitleLeft = textTitleLeft;
        this.textTitleRight = textTitleRight;
        this.cardStackView = cardStackView;
        this.layoutAnswerState = layoutAnswerState;
        this.imageStateHolder = imageStateHolder;
        this.textResult = textResult;
        this.buttonLeft = buttonLeft;
        this.imageRippleEffectLeft = imageRippleEffectLeft;
        this.buttonRight = buttonRight;
        this.imageRippleEffectRight = imageRippleEffectRight;
    }

    /**
     * Same as passing a null parent and false: the root is not attached and gets no parent layout
     * params.
     */
    public static FragmentMechanicTinderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMechanicTinderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the manual addView below is the only way the root joins
        // parent.
        View root = inflater.inflate(R.layout.fragment_mechanic_tinder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static FragmentMechanicTinderBinding bind(View rootView) {
        // One id variable tracks every lookup. After a break it names the missing view, and views
        // after it in the order are never searched.
        int id = 0;
        missingId: {
            id = R.id.textTitleLeft;
            TextView textTitleLeft = ViewBindings.findChildViewById(rootView, id);
            if (textTitleLeft == null) {
                break missingId;
            }
            id = R.id.textTitleRight;
            TextView textTitleRight = ViewBindings.findChildViewById(rootView, id);
            if (textTitleRight == null) {
                break missingId;
            }
            // Matched by id only, and the generic lookup assumes the result's type. A different
            // view type under this id fails with ClassCastException at this assignment rather than
            // with the missing-view message.
            id = R.id.cardStackView;
            CardStackView cardStackView = ViewBindings.findChildViewById(rootView, id);
            if (cardStackView == null) {
                break missingId;
            }
            id = R.id.layoutAnswerState;
            FrameLayout layoutAnswerState = ViewBindings.findChildViewById(rootView, id);
            if (layoutAnswerState == null) {
                break missingId;
            }
            id = R.id.imageStateHolder;
            ImageView imageStateHolder = ViewBindings.findChildViewById(rootView, id);
            if (imageStateHolder == null) {
                break missingId;
            }
            id = R.id.textResult;
            TextView textResult = ViewBindings.findChildViewById(rootView, id);
            if (textResult == null) {
                break missingId;
            }
            // Typed as a LinearLayout, not a Button, so the layout must declare a LinearLayout or
            // a subclass under this id.
            id = R.id.buttonLeft;
            LinearLayout buttonLeft = ViewBindings.findChildViewById(rootView, id);
            if (buttonLeft == null) {
                break missingId;
            }
            id = R.id.imageRippleEffectLeft;
            View imageRippleEffectLeft = ViewBindings.findChildViewById(rootView, id);
            if (imageRippleEffectLeft == null) {
                break missingId;
            }
            id = R.id.buttonRight;
            LinearLayout buttonRight = ViewBindings.findChildViewById(rootView, id);
            if (buttonRight == null) {
                break missingId;
            }
            id = R.id.imageRippleEffectRight;
            View imageRippleEffectRight = ViewBindings.findChildViewById(rootView, id);
            if (imageRippleEffectRight == null) {
                break missingId;
            }
            // Runs only when all ten views exist. Arguments go in the constructor's order, which
            // matches the field order.
            return new FragmentMechanicTinderBinding((FrameLayout) rootView, textTitleLeft, textTitleRight, cardStackView, layoutAnswerState, imageStateHolder, textResult, buttonLeft, imageRippleEffectLeft, buttonRight, imageRippleEffectRight);
        }
        // With a missing textResult, for example, id is R.id.textResult and the message carries
        // the name package:id/textResult.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
