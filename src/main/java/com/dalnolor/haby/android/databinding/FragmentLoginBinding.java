/*
 * Binds the views of layout fragment_login: two CustomInputViews, a CustomButton and two
 * TextViews, each exposed as a public final field. The one- and two-argument inflate calls both
 * end in the three-argument one, which inflates the layout, optionally adds it to the parent and
 * passes the root to bind. bind looks the five views up in field order and returns a binding only
 * when all of them are found.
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
import com.dalnolor.haby.android.presentation.custom.CustomButton;
import com.dalnolor.haby.android.presentation.custom.CustomInputView;

/**
 * The views of layout fragment_login that its screen reads.
 */
public final class FragmentLoginBinding implements ViewBinding {
    /**
     * Public and also returned by getRoot; both refer to the same LinearLayout.
     */
    public final LinearLayout rootView;
    public final CustomInputView inputEmailAddress;
    public final CustomInputView inputPassword;
    public final TextView buttonForgotPassword;
    public final CustomButton buttonLogin;
    public final TextView buttonSignUp;

    public FragmentLoginBinding(LinearLayout rootView, CustomInputView inputEmailAddress, CustomInputView inputPassword, TextView buttonForgotPassword, CustomButton buttonLogin, TextView buttonSignUp) {
        this.rootView = rootView;
        this.inputEmailAddress = inputEmailAddress;
        this.inputPassword = inputPassword;
        this.buttonForgotPassword = buttonForgotPassword;
        this.buttonLogin = buttonLogin;
        this.buttonSignUp = buttonSignUp;
    }

    /**
     * With no parent, the root is not attached and gets no container layout params.
     */
    public static FragmentLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent lets its layout params apply to the root while leaving the root detached.
     */
    public static FragmentLoginBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static FragmentLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static FragmentLoginBinding bind(View rootView) {
        // Reassigned before each lookup. For example, when inputPassword is missing, the break
        // leaves id at R.id.inputPassword and the message names that view.
        int id = 0;
        missingId: {
            id = R.id.inputEmailAddress;
            CustomInputView inputEmailAddress = ViewBindings.findChildViewById(rootView, id);
            if (inputEmailAddress == null) {
                break missingId;
            }
            id = R.id.inputPassword;
            CustomInputView inputPassword = ViewBindings.findChildViewById(rootView, id);
            if (inputPassword == null) {
                break missingId;
            }
            id = R.id.buttonForgotPassword;
            TextView buttonForgotPassword = ViewBindings.findChildViewById(rootView, id);
            if (buttonForgotPassword == null) {
                break missingId;
            }
            id = R.id.buttonLogin;
            CustomButton buttonLogin = ViewBindings.findChildViewById(rootView, id);
            if (buttonLogin == null) {
                break missingId;
            }
            // Looked up last, so it is reported only when the four earlier views are all present.
            id = R.id.buttonSignUp;
            TextView buttonSignUp = ViewBindings.findChildViewById(rootView, id);
            if (buttonSignUp == null) {
                break missingId;
            }
            // The cast to LinearLayout throws ClassCastException if the layout's root has another
            // type.
            return new FragmentLoginBinding((LinearLayout) rootView, inputEmailAddress, inputPassword, buttonForgotPassword, buttonLogin, buttonSignUp);
        }
        // The return above skips this line, so it runs only when a lookup broke out of the block.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
