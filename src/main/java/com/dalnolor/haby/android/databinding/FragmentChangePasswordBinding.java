/*
 * Holds the change-password form: three input views for the old, new and confirmed password, plus
 * the button. Both inflate overloads route the new root through bind, which resolves the four
 * views in the order old, new, confirm, button and stops at the first one missing. The holder
 * keeps rootView public next to getRoot, and since every field is final, callers get the same view
 * objects each time.
 */
package com.dalnolor.haby.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.custom.CustomButton;
import com.dalnolor.haby.android.presentation.custom.CustomInputView;

/**
 * The views of layout fragment_change_password that its screen reads.
 */
public final class FragmentChangePasswordBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final CustomInputView inputViewOldPassword;
    public final CustomInputView inputViewNewPassword;
    public final CustomInputView inputViewConfirmPassword;
    public final CustomButton button;

    public FragmentChangePasswordBinding(LinearLayout rootView, CustomInputView inputViewOldPassword, CustomInputView inputViewNewPassword, CustomInputView inputViewConfirmPassword, CustomButton button) {
        this.rootView = rootView;
        this.inputViewOldPassword = inputViewOldPassword;
        this.inputViewNewPassword = inputViewNewPassword;
        this.inputViewConfirmPassword = inputViewConfirmPassword;
        this.button = button;
    }

    public static FragmentChangePasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, the root joins parent as its last child. The returned holder is
     * the same either way.
     */
    public static FragmentChangePasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static FragmentChangePasswordBinding bind(View rootView) {
        // id starts at 0, but each step assigns its id before searching, so the throw always
        // reports a real resource.
        int id = 0;
        missingId: {
            id = R.id.inputViewOldPassword;
            CustomInputView inputViewOldPassword = ViewBindings.findChildViewById(rootView, id);
            if (inputViewOldPassword == null) {
                break missingId;
            }
            id = R.id.inputViewNewPassword;
            CustomInputView inputViewNewPassword = ViewBindings.findChildViewById(rootView, id);
            if (inputViewNewPassword == null) {
                break missingId;
            }
            id = R.id.inputViewConfirmPassword;
            CustomInputView inputViewConfirmPassword = ViewBindings.findChildViewById(rootView, id);
            if (inputViewConfirmPassword == null) {
                break missingId;
            }
            // For example, if all three inputs exist but the button does not, the checks reach
            // this step, id becomes R.id.button and the message names the button's resource.
            id = R.id.button;
            CustomButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            // This is reached only when all four views exist. A root that is not a LinearLayout
            // would throw here.
            return new FragmentChangePasswordBinding((LinearLayout) rootView, inputViewOldPassword, inputViewNewPassword, inputViewConfirmPassword, button);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
