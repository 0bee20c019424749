/*
 * Holds the views of the fragment_random_topics layout, found under a LinearLayout root. The class
 * has no inflate method and its constructor is private, so bind is the only way to obtain one,
 * called on a root the caller has already inflated. bind looks up eleven ids in order and either
 * returns the filled binding or throws for the first id that is missing. getRoot and the public
 * rootView field return the same LinearLayout.
 */
package com.dalnolor.haby.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.custom.CustomRiveAnimationView;
import com.dalnolor.haby.android.presentation.custom.ExplainButton;

/**
 * The views of layout fragment_random_topics that its screen reads.
 */
public final class FragmentRandomTopicsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView textTitle;
    public final TextView textLoading;
    public final TextView textSelectedTag;
    /**
     * Five fields are typed View (habyContainer, waitingContainer, layoutAfterRegistration,
     * buttonClose and buttonShare), so any view class under those ids passes bind, and callers see
     * only the View API.
     */
    public final View habyContainer;
    public final View waitingContainer;
    public final View layoutAfterRegistration;
    public final CustomRiveAnimationView riveHabyChemist;
    public final View buttonClose;
    public final View buttonShare;
    /**
     * buttonNext and buttonSave share the ExplainButton type, so only their ids keep them apart,
     * both in bind and in the constructor call.
     */
    public final ExplainButton buttonNext;
    public final ExplainButton buttonSave;

    /**
     * Private, so a binding cannot exist unless bind has found every one of its views.
     */
    private FragmentRandomTopicsBinding(LinearLayout rootView, TextView textTitle, TextView textLoading, TextView textSelectedTag, View habyContainer, View waitingContainer, View layoutAfterRegistration, CustomRiveAnimationView riveHabyChemist, View buttonClose, View buttonShare, ExplainButton buttonNext, ExplainButton buttonSave) {
        this.rootView = rootView;
        this.textTitle = textTitle;
        this.textLoading = textLoading;
        this.textSelectedTag = textSelectedTag;
        this.habyContainer = habyContainer;
        this.waitingContainer = waitingContainer;
        this.layoutAfterRegistration = layoutAfterRegistration;
        this.riveHabyChemist = riveHabyChemist;
        this.buttonClose = buttonClose;
        this.buttonShare = buttonShare;
        this.buttonNext = buttonNext;
        this.buttonSave = buttonSave;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static FragmentRandomTopicsBinding bind(View rootView) {
        // id tracks the lookup in progress; if buttonShare is missing, for example, the first
        // eight lookups succeed, id is R.id.buttonShare when the block is left, and the message
        // names that id.
        int id = 0;
        missingId: {
            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }
            id = R.id.textLoading;
            TextView textLoading = ViewBindings.findChildViewById(rootView, id);
            if (textLoading == null) {
                break missingId;
            }
            id = R.id.textSelectedTag;
            TextView textSelectedTag = ViewBindings.findChildViewById(rootView, id);
            if (textSelectedTag == null) {
                break missingId;
            }
            id = R.id.habyContainer;
            View habyContainer = ViewBindings.findChildViewById(rootView, id);
            if (habyContainer == null) {
                break missingId;
            }
            id = R.id.waitingContainer;
            View waitingContainer = ViewBindings.findChildViewById(rootView, id);
            if (waitingContainer == null) {
                break missingId;
            }
            id = R.id.layoutAfterRegistration;
            View layoutAfterRegistration = ViewBindings.findChildViewById(rootView, id);
            if (layoutAfterRegistration == null) {
                break missingId;
            }
            id = R.id.riveHabyChemist;
            // A view under this id that is not a CustomRiveAnimationView fails with
            // ClassCastException here, not with the missing-view message.
            CustomRiveAnimationView riveHabyChemist = ViewBindings.findChildViewById(rootView, id);
            if (riveHabyChemist == null) {
                break missingId;
            }
            id = R.id.buttonClose;
            View buttonClose = ViewBindings.findChildViewById(rootView, id);
            if (buttonClose == null) {
                break missingId;
            }
            id = R.id.buttonShare;
            View buttonShare = ViewBindings.findChildViewById(rootView, id);
            if (buttonShare == null) {
                break missingId;
            }
            id = R.id.buttonNext;
            ExplainButton buttonNext = ViewBindings.findChildViewById(rootView, id);
            if (buttonNext == null) {
                break missingId;
            }
            id = R.id.buttonSave;
            ExplainButton buttonSave = ViewBindings.findChildViewById(rootView, id);
            if (buttonSave == null) {
                break missingId;
            }
            // Runs only after all eleven lookups succeed; the cast throws ClassCastException if
            // the root passed in is not a LinearLayout.
            return new FragmentRandomTopicsBinding((LinearLayout) rootView, textTitle, textLoading, textSelectedTag, habyContainer, waitingContainer, layoutAfterRegistration, riveHabyChemist, buttonClose, buttonShare, buttonNext, buttonSave);
        }
        // concat gives the same message text as the + form the other bindings use; the throw is
        // reached only through a break, so id is always one of the eleven ids above.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
