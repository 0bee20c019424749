/*
 * Collects the edit-profile screen's views into one holder so callers read typed fields instead of
 * looking ids up themselves. inflate builds the view tree from fragment_edit_profile and hands its
 * root to bind. bind looks up nine children by id in a fixed order and wraps the two included
 * pickers in their own bindings. It returns the holder only when every view was found; the first
 * missing view ends the bind with an exception, and getRoot later returns the scroll view it was
 * given.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.databinding.ViewAvatarPickerBinding;
import com.dalnolor.haby.android.presentation.custom.CustomButton;
import com.dalnolor.haby.android.presentation.custom.CustomInputView;

/**
 * The views of layout fragment_edit_profile that its callers read.
 */
public final class FragmentEditProfileBinding implements ViewBinding {
    /**
     * Private here, unlike the public views, so the root is reached only through getRoot.
     */
    private final ScrollView rootView;
    public final CustomInputView inputName;
    public final CustomInputView inputEmailAddress;
    public final LinearLayout layoutSignedInMethod;
    public final TextView textSignedInMethod;
    public final ImageView imageSignInOption;
    public final CustomButton textButtonResendEmail;
    public final CustomButton buttonOne;
    /** The profile photo's picker and the character's (included view_avatar_picker layouts). */
    public final ViewAvatarPickerBinding viewChooseAvatar;
    public final ViewAvatarPickerBinding viewChooseCharacter;

    /**
     * Stores each view exactly as given, with no null checks; bind does those checks before it
     * calls this, and every field is final, so a binding never changes after construction.
     */
    public FragmentEditProfileBinding(ScrollView rootView, CustomInputView inputName, CustomInputView inputEmailAddress, LinearLayout layoutSignedInMethod, TextView textSignedInMethod, ImageView imageSignInOption, CustomButton textButtonResendEmail, CustomButton buttonOne, ViewAvatarPickerBinding viewChooseAvatar, ViewAvatarPickerBinding viewChooseCharacter) {
        this.rootView = rootView;
        this.inputName = inputName;
        this.inputEmailAddress = inputEmailAddress;
        this.layoutSignedInMethod = layoutSignedInMethod;
        this.textSignedInMethod = textSignedInMethod;
        this.imageSignInOption = imageSignInOption;
        this.textButtonResendEmail = textButtonResendEmail;
        this.buttonOne = buttonOne;
        this.viewChooseAvatar = viewChooseAvatar;
        this.viewChooseCharacter = viewChooseCharacter;
    }

    /**
     * The parent goes to the inflater with attach set to false, so the root gets layout params
     * that fit that parent while inflate still returns the layout's own root rather than the
     * parent. The root is then added by hand only when attachToParent is true, and in that case a
     * null parent fails at addView.
     */
    public static FragmentEditProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static FragmentEditProfileBinding bind(View rootView) {
        // id always holds the id of the lookup in progress, so a break out of the labeled block
        // leaves the failing id behind for the throw below. For example, if inputName and
        // inputEmailAddress are found but layoutSignedInMethod is not, id equals
        // R.id.layoutSignedInMethod at the break and the message names that resource.
        int id = 0;
        missingId: {
            id = R.id.inputName;
            // findChildViewById is generic, so its result is cast to the declared type at this
            // assignment; a view of another class under this id would throw ClassCastException
            // here rather than return null.
            CustomInputView inputName = ViewBindings.findChildViewById(rootView, id);
            if (inputName == null) {
                break missingId;
            }
            id = R.id.inputEmailAddress;
            CustomInputView inputEmailAddress = ViewBindings.findChildViewById(rootView, id);
            if (inputEmailAddress == null) {
                break missingId;
            }
            id = R.id.layoutSignedInMethod;
            LinearLayout layoutSignedInMethod = ViewBindings.findChildViewById(rootView, id);
            if (layoutSignedInMethod == null) {
                break missingId;
            }
            id = R.id.textSignedInMethod;
            TextView textSignedInMethod = ViewBindings.findChildViewById(rootView, id);
            if (textSignedInMethod == null) {
                break missingId;
            }
            id = R.id.imageSignInOption;
            ImageView imageSignInOption = ViewBindings.findChildViewById(rootView, id);
            if (imageSignInOption == null) {
                break missingId;
            }
            id = R.id.textButtonResendEmail;
            CustomButton textButtonResendEmail = ViewBindings.findChildViewById(rootView, id);
            if (textButtonResendEmail == null) {
                break missingId;
            }
            id = R.id.buttonOne;
            CustomButton buttonOne = ViewBindings.findChildViewById(rootView, id);
            if (buttonOne == null) {
                break missingId;
            }
            id = R.id.viewChooseAvatar;
            // Kept as a plain View because it is the root of an included layout, which is handed
            // on to ViewAvatarPickerBinding.bind instead of being stored itself.
            View viewChooseAvatar = ViewBindings.findChildViewById(rootView, id);
            if (viewChooseAvatar == null) {
                break missingId;
            }
            id = R.id.viewChooseCharacter;
            View viewChooseCharacter = ViewBindings.findChildViewById(rootView, id);
            if (viewChooseCharacter == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a ScrollView; any other root class throws
            // ClassCastException here, after all nine lookups have passed.
            return new FragmentEditProfileBinding((ScrollView) rootView, inputName, inputEmailAddress, layoutSignedInMethod, textSignedInMethod, imageSignInOption, textButtonResendEmail, buttonOne, ViewAvatarPickerBinding.bind(viewChooseAvatar), ViewAvatarPickerBinding.bind(viewChooseCharacter));
        }
        // Reached only through a break; getResourceName turns the numeric id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    /**
     * Narrows the return type to ScrollView, a covariant override of ViewBinding.getRoot, so
     * callers need no cast.
     */
    @Override
    public ScrollView getRoot() {
        return rootView;
    }
}
