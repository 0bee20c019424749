/*
 * Binds the goals dialog layout, dialog_goals, to three typed fields: an image, a close control,
 * and a continue button. The inflate overloads create the layout detached and pass it to bind,
 * which finds the three ids in order and throws at the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.custom.CustomButton;

/**
 * The views of layout dialog_goals that its screen reads.
 */
public final class GoalsDialogBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView imageView;
    /**
     * Typed as a TextView, so it acts as a close control only through whatever click listener a
     * caller sets on it.
     */
    public final TextView buttonClose;
    public final CustomButton buttonContinue;

    public GoalsDialogBinding(LinearLayout rootView, ImageView imageView, TextView buttonClose, CustomButton buttonContinue) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.buttonClose = buttonClose;
        this.buttonContinue = buttonContinue;
    }

    public static GoalsDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GoalsDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps root equal to the dialog's own top view; addView follows only on request and
        // throws if parent is null.
        View root = inflater.inflate(R.layout.dialog_goals, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static GoalsDialogBinding bind(View rootView) {
        // Records the id under search, so a failed lookup's message names that id and never the
        // starting 0.
        int id = 0;
        missingId: {
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.buttonClose;
            TextView buttonClose = ViewBindings.findChildViewById(rootView, id);
            if (buttonClose == null) {
                break missingId;
            }
            id = R.id.buttonContinue;
            CustomButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
            if (buttonContinue == null) {
                break missingId;
            }
            return new GoalsDialogBinding((LinearLayout) rootView, imageView, buttonClose, buttonContinue);
        }
        // For example, a missing buttonContinue leaves id equal to R.id.buttonContinue, whose full
        // resource name then appears in the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
