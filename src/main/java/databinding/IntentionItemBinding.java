/*
 * Holds the title, image and check box of one intentions_item row under its constraint layout
 * root. inflate builds the row and hands it to bind. bind checks for those three children in order
 * and throws with the name of the first one it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;

/**
 * The views of layout intentions_item that its screen reads.
 */
public final class IntentionItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView textTitle;
    public final ImageView image;
    public final CheckBox checkBox;

    /**
     * Stores the views as given; bind has already checked them for null.
     */
    public IntentionItemBinding(ConstraintLayout rootView, TextView textTitle, ImageView image, CheckBox checkBox) {
        this.rootView = rootView;
        this.textTitle = textTitle;
        this.image = image;
        this.checkBox = checkBox;
    }

    /**
     * Same as inflate(inflater, null, false): the row gets no parent layout params and is not
     * attached.
     */
    public static IntentionItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater always gets attach set to false, so bind receives the row's own root; the row
     * is added to the parent only when attachToParent is true, which then needs a non-null parent.
     */
    public static IntentionItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.intentions_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static IntentionItemBinding bind(View rootView) {
        // Tracks the id being looked up. If textTitle and image are found but checkBox is not, id
        // is R.id.checkBox at the break and the message names it.
        int id = 0;
        missingId: {
            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.checkBox;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }
            // Throws ClassCastException if the row's root is not a ConstraintLayout.
            return new IntentionItemBinding((ConstraintLayout) rootView, textTitle, image, checkBox);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
