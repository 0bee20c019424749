/*
 * Inflates key_fact_item and binds an icon, a title text and share and save images under a
 * LinearLayout root. inflate hands the root to bind, which looks the four children up in order and
 * builds the binding, or throws naming the first one absent.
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

/**
 * The views of layout key_fact_item that its callers read.
 */
public final class KeyFactItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView imageIcon;
    public final TextView textTitle;
    public final ImageView buttonShare;
    public final ImageView buttonSave;

    public KeyFactItemBinding(LinearLayout rootView, ImageView imageIcon, TextView textTitle, ImageView buttonShare, ImageView buttonSave) {
        this.rootView = rootView;
        this.imageIcon = imageIcon;
        this.textTitle = textTitle;
        this.buttonShare = buttonShare;
        this.buttonSave = buttonSave;
    }

    public static KeyFactItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated detached so the returned view is the layout root for bind's cast; attaching on
     * request needs a non-null parent.
     */
    public static KeyFactItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.key_fact_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static KeyFactItemBinding bind(View rootView) {
        // Overwritten before each lookup, so at the throw it holds the id that came back null.
        int id = 0;
        missingId: {
            id = R.id.imageIcon;
            ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageIcon == null) {
                break missingId;
            }
            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }
            id = R.id.buttonShare;
            // Lookups follow field order; a missing buttonShare stops bind before buttonSave is
            // tried.
            ImageView buttonShare = ViewBindings.findChildViewById(rootView, id);
            if (buttonShare == null) {
                break missingId;
            }
            id = R.id.buttonSave;
            ImageView buttonSave = ViewBindings.findChildViewById(rootView, id);
            if (buttonSave == null) {
                break missingId;
            }
            // All four children exist by now; the cast still throws if the root is not a
            // LinearLayout.
            return new KeyFactItemBinding((LinearLayout) rootView, imageIcon, textTitle, buttonShare, buttonSave);
        }
        // Only reached through a break; the message shows the resource name of the id.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
