/*
 * Collects the views of R.layout.layout_custom_input_view into one object: the root LinearLayout,
 * the label and error TextViews, the EditText and three ImageViews. Both inflate overloads end in
 * bind, which resolves the six ids in order. bind either returns a binding with every field set or
 * throws a NullPointerException naming the first id it could not find, so it never returns a
 * binding with a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;

/**
 * The views of layout layout_custom_input_view that its screen reads.
 */
public final class CustomInputBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView labelTag;
    public final EditText editText;
    public final ImageView icon;
    public final ImageView imageButton;
    /**
     * bind requires icon, imageButton and icPassword alike. Removing any one of them from the
     * layout makes bind throw.
     */
    public final ImageView icPassword;
    public final TextView textError;

    public CustomInputBinding(LinearLayout rootView, TextView labelTag, EditText editText, ImageView icon, ImageView imageButton, ImageView icPassword, TextView textError) {
        this.rootView = rootView;
        this.labelTag = labelTag;
        this.editText = editText;
        this.icon = icon;
        this.imageButton = imageButton;
        this.icPassword = icPassword;
        this.textError = textError;
    }

    public static CustomInputBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes have nothing to apply them, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    public static CustomInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflated root, not the parent, comes back for bind.
        // Attachment follows only on request, and then parent must be non-null.
        View root = inflater.inflate(R.layout.layout_custom_input_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static CustomInputBinding bind(View rootView) {
        // Starts at 0 but is reassigned before every lookup, so by the time the throw runs it
        // holds the id that failed.
        int id = 0;
        missingId: {
            id = R.id.labelTag;
            TextView labelTag = ViewBindings.findChildViewById(rootView, id);
            if (labelTag == null) {
                break missingId;
            }
            id = R.id.editText;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.imageButton;
            ImageView imageButton = ViewBindings.findChildViewById(rootView, id);
            if (imageButton == null) {
                break missingId;
            }
            id = R.id.icPassword;
            ImageView icPassword = ViewBindings.findChildViewById(rootView, id);
            if (icPassword == null) {
                break missingId;
            }
            id = R.id.textError;
            TextView textError = ViewBindings.findChildViewById(rootView, id);
            if (textError == null) {
                break missingId;
            }
            return new CustomInputBinding((LinearLayout) rootView, labelTag, editText, icon, imageButton, icPassword, textError);
        }
        // getResourceName turns the int id into its package:type/name form, so the message says
        // which view the layout lacks.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
