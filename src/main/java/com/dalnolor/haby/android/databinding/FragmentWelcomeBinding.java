/*
 * Binds the welcome layout: a ViewPager2 with its dots indicator, title and subtitle texts,
 * several text and button views, and an included block that is wrapped in its own
 * ViewPrivacyPolicyButtonsBinding. The inflate overloads end in bind, which checks eleven ids in a
 * fixed order and throws on the first one not found. It then binds the included block and builds
 * the instance. The root is a ConstraintLayout, so getRoot and the cast in bind use that type.
 */
package com.dalnolor.haby.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.custom.CustomButton;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * The views of layout fragment_welcome that its screen reads.
 */
public final class FragmentWelcomeBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ViewPager2 viewPager;
    public final DotsIndicator dotsIndicator;
    public final TextView titleText;
    public final TextView subtitleText;
    public final LinearLayout layoutButtons;
    public final CustomButton primaryButton;
    public final TextView buttonContinueWithEmail;
    public final TextView buttonLoginWithGoogle;
    public final TextView buttonLoginWithFacebook;
    public final LinearLayout layoutLoginText;
    /**
     * This field holds a nested binding over the included block, not a view. Its views are reached
     * through it, for example privacyPolicyButtonsView.textTermsOfUse.
     */
    public final ViewPrivacyPolicyButtonsBinding privacyPolicyButtonsView;

    public FragmentWelcomeBinding(ConstraintLayout rootView, ViewPager2 viewPager, DotsIndicator dotsIndicator, TextView titleText, TextView subtitleText, LinearLayout layoutButtons, CustomButton primaryButton, TextView buttonContinueWithEmail, TextView buttonLoginWithGoogle, TextView buttonLoginWithFacebook, LinearLayout layoutLoginText, ViewPrivacyPolicyButtonsBinding privacyPolicyButtonsView) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.dotsIndicator = dotsIndicator;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.layoutButtons = layoutButtons;
        this.primaryButton = primaryButton;
        this.buttonContinueWithEmail = buttonContinueWithEmail;
        this.buttonLoginWithGoogle = buttonLoginWithGoogle;
        this.buttonLoginWithFacebook = buttonLoginWithFacebook;
        this.layoutLoginText = layoutLoginText;
        this.privacyPolicyButtonsView = privacyPolicyButtonsView;
    }

    public static FragmentWelcomeBinding inflate(LayoutInflater inflater) {
        // With a null parent, the layout params in the XML root are not applied to any parent.
        return inflate(inflater, null, false);
    }

    public static FragmentWelcomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the return value is the layout root for bind. A true
        // attachToParent then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static FragmentWelcomeBinding bind(View rootView) {
        // Updated before each lookup so the throw below can name the id that failed.
        int id = 0;
        missingId: {
            id = R.id.viewPager;
            // The generic lookup is cast to the declared type on assignment. A view with this id
            // of another type therefore throws ClassCastException here rather than yielding null.
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            id = R.id.dotsIndicator;
            DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
            if (dotsIndicator == null) {
                break missingId;
            }
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.layoutButtons;
            LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
            if (layoutButtons == null) {
                break missingId;
            }
            id = R.id.primaryButton;
            CustomButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }
            id = R.id.buttonContinueWithEmail;
            TextView buttonContinueWithEmail = ViewBindings.findChildViewById(rootView, id);
            if (buttonContinueWithEmail == null) {
                break missingId;
            }
            id = R.id.buttonLoginWithGoogle;
            TextView buttonLoginWithGoogle = ViewBindings.findChildViewById(rootView, id);
            if (buttonLoginWithGoogle == null) {
                break missingId;
            }
            id = R.id.buttonLoginWithFacebook;
            TextView buttonLoginWithFacebook = ViewBindings.findChildViewById(rootView, id);
            if (buttonLoginWithFacebook == null) {
                break missingId;
            }
            id = R.id.layoutLoginText;
            LinearLayout layoutLoginText = ViewBindings.findChildViewById(rootView, id);
            if (layoutLoginText == null) {
                break missingId;
            }
            id = R.id.privacyPolicyButtonsView;
            // Looked up as a plain View because the included block is bound separately below
            // instead of being read directly.
            View privacyPolicyButtonsViewView = ViewBindings.findChildViewById(rootView, id);
            if (privacyPolicyButtonsViewView == null) {
                break missingId;
            }
            // Delegates to the nested bind, which casts this view to LinearLayout and looks up
            // textPrivacyPolicy and textTermsOfUse inside it. If either is missing, that bind's
            // own exception names the inner id, not privacyPolicyButtonsView.
            ViewPrivacyPolicyButtonsBinding privacyPolicyButtonsView = ViewPrivacyPolicyButtonsBinding.bind(privacyPolicyButtonsViewView);
            // All eleven ids resolved; the cast requires the layout root to be a ConstraintLayout.
            return new FragmentWelcomeBinding((ConstraintLayout) rootView, viewPager, dotsIndicator, titleText, subtitleText, layoutButtons, primaryButton, buttonContinueWithEmail, buttonLoginWithGoogle, buttonLoginWithFacebook, layoutLoginText, privacyPolicyButtonsView);
        }
        // Example: if titleText is found but subtitleText is not, id holds R.id.subtitleText and
        // the message names it. Later ids such as layoutButtons are never checked.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
