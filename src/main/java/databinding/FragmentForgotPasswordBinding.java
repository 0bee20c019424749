/*
 * Holds the forgot-password screen's email input and its button under one linear layout root. All
 * three inflate overloads end in the three-argument form, which builds fragment_forgot_password
 * and passes its root to bind. bind fails with an exception that names the first view it cannot
 * find.
 */
package databinding;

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
 * The views of layout fragment_forgot_password that its screen reads.
 */
public final class FragmentForgotPasswordBinding implements ViewBinding {
    /**
     * Public and final, so callers can read the root directly or through getRoot; both give the
     * same object.
     */
    public final LinearLayout rootView;
    public final CustomInputView inputEmailAddress;
    public final CustomButton button;

    public FragmentForgotPasswordBinding(LinearLayout rootView, CustomInputView inputEmailAddress, CustomButton button) {
        this.rootView = rootView;
        this.inputEmailAddress = inputEmailAddress;
        this.button = button;
    }

    /**
     * Same as inflate(inflater, null, false): the root gets no layout params from a parent and is
     * not attached anywhere.
     */
    public static FragmentForgotPasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params here; the root is never added to it.
     */
    public static FragmentForgotPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * The inflater is always called with attach set to false, so bind gets the form's root; the
     * root is added to the parent only when attachToParent is true, which needs a non-null parent.
     */
    public static FragmentForgotPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static FragmentForgotPasswordBinding bind(View rootView) {
        int id = 0;
        // Lookups run in order and stop at the first missing view. For example, if the email input
        // is found but the button is not, id equals R.id.button when the block is left.
        missingId: {
            id = R.id.inputEmailAddress;
            CustomInputView inputEmailAddress = ViewBindings.findChildViewById(rootView, id);
            if (inputEmailAddress == null) {
                break missingId;
            }
            id = R.id.button;
            CustomButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            // Throws ClassCastException if the layout's root is not a LinearLayout.
            return new FragmentForgotPasswordBinding((LinearLayout) rootView, inputEmailAddress, button);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
