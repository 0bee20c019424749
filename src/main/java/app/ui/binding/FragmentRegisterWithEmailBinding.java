/*
 * Gives the email registration screen typed access to four CustomInputView fields and a next
 * button. The inflate overloads build fragment_register_with_email and pass its top view to bind.
 * bind looks up each input and then the button in a fixed order, and throws at the first id it
 * cannot find. Callers read the fields of the returned binding instead of searching by id.
 */
package app.ui.binding;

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
 * The views of layout fragment_register_with_email that its screen reads.
 */
public final class FragmentRegisterWithEmailBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * The four inputs share the CustomInputView type, so they are told apart only by field name,
     * and each one is bound to its own id.
     */
    public final CustomInputView inputName;
    public final CustomInputView inputEmailAddress;
    public final CustomInputView inputPassword;
    public final CustomInputView inputConfirmPassword;
    public final CustomButton buttonNext;

    public FragmentRegisterWithEmailBinding(LinearLayout rootView, CustomInputView inputName, CustomInputView inputEmailAddress, CustomInputView inputPassword, CustomInputView inputConfirmPassword, CustomButton buttonNext) {
        this.rootView = rootView;
        this.inputName = inputName;
        this.inputEmailAddress = inputEmailAddress;
        this.inputPassword = inputPassword;
        this.inputConfirmPassword = inputConfirmPassword;
        this.buttonNext = buttonNext;
    }

    public static FragmentRegisterWithEmailBinding inflate(LayoutInflater inflater) {
        // A null parent means the top view is neither attached nor given layout parameters from a
        // parent.
        return inflate(inflater, null, false);
    }

    public static FragmentRegisterWithEmailBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Same as the three-argument form with attachToParent false: the parent informs inflation,
        // but the view is not added to it.
        return inflate(inflater, parent, false);
    }

    public static FragmentRegisterWithEmailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached in every case so that root is the layout's own top view, and adds it
        // to parent afterwards only when asked. A null parent combined with true makes addView
        // throw.
        View root = inflater.inflate(R.layout.fragment_register_with_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static FragmentRegisterWithEmailBinding bind(View rootView) {
        // Keeps the id of the current lookup, so the throw after a break reports the view that
        // failed; 0 is always replaced before the first lookup.
        int id = 0;
        missingId: {
            id = R.id.inputName;
            CustomInputView inputName = ViewBindings.findChildViewById(rootView, id);
            if (inputName == null) {
                break missingId;
            }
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
            id = R.id.inputConfirmPassword;
            CustomInputView inputConfirmPassword = ViewBindings.findChildViewById(rootView, id);
            if (inputConfirmPassword == null) {
                break missingId;
            }
            id = R.id.buttonNext;
            CustomButton buttonNext = ViewBindings.findChildViewById(rootView, id);
            if (buttonNext == null) {
                break missingId;
            }
            // The cast requires the layout's top view to be a LinearLayout; otherwise a
            // ClassCastException is thrown after every lookup has already passed.
            return new FragmentRegisterWithEmailBinding((LinearLayout) rootView, inputName, inputEmailAddress, inputPassword, inputConfirmPassword, buttonNext);
        }
        // Only a break reaches this line. For example, if inputConfirmPassword is missing, id
        // holds R.id.inputConfirmPassword, and buttonNext is never searched.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
