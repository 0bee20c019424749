/*
 * Binds two text views under a LinearLayout root. Besides its own inflate path, it is built by
 * FragmentWelcomeBinding.bind, which passes in the included view with id privacyPolicyButtonsView.
 * bind checks both texts in order and throws on the first one absent.
 */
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
 * The views of layout view_privacy_policy_buttons that its screen reads.
 */
public final class ViewPrivacyPolicyButtonsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView textPrivacyPolicy;
    public final TextView textTermsOfUse;

    public ViewPrivacyPolicyButtonsBinding(LinearLayout rootView, TextView textPrivacyPolicy, TextView textTermsOfUse) {
        this.rootView = rootView;
        this.textPrivacyPolicy = textPrivacyPolicy;
        this.textTermsOfUse = textTermsOfUse;
    }

    public static ViewPrivacyPolicyButtonsBinding inflate(LayoutInflater inflater) {
        // With no parent, the layout params from the XML root are not applied.
        return inflate(inflater, null, false);
    }

    public static ViewPrivacyPolicyButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the layout root. A manual attach needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.view_privacy_policy_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static ViewPrivacyPolicyButtonsBinding bind(View rootView) {
        // Set before each lookup so a break leaves the failing id here.
        int id = 0;
        missingId: {
            id = R.id.textPrivacyPolicy;
            TextView textPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (textPrivacyPolicy == null) {
                break missingId;
            }
            id = R.id.textTermsOfUse;
            TextView textTermsOfUse = ViewBindings.findChildViewById(rootView, id);
            if (textTermsOfUse == null) {
                break missingId;
            }
            // Both texts were found. Because of this cast, the included view in the welcome layout
            // must have a LinearLayout root.
            return new ViewPrivacyPolicyButtonsBinding((LinearLayout) rootView, textPrivacyPolicy, textTermsOfUse);
        }
        // When reached from FragmentWelcomeBinding, this message names textPrivacyPolicy or
        // textTermsOfUse, not the include's id.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
