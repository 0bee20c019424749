/*
 * Binds the special gift popup's close image, title and open control under a LinearLayout root.
 * The inflate overloads share the three-argument path, which inflates without attaching, adds to
 * parent when asked, and calls bind. bind finds the three views in order and throws at the first
 * absent one.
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
 * The views of layout popup_special_gift that SpecialGiftPopup reads: open the gift or close.
 */
public final class PopupSpecialGiftBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView buttonClose;
    public final TextView textTitle;
    public final TextView buttonOpen;

    public PopupSpecialGiftBinding(LinearLayout rootView, ImageView buttonClose, TextView textTitle, TextView buttonOpen) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.textTitle = textTitle;
        this.buttonOpen = buttonOpen;
    }

    public static PopupSpecialGiftBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PopupSpecialGiftBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Supplies parent for layout params only; the root is not added to it.
        return inflate(inflater, parent, false);
    }

    public static PopupSpecialGiftBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_special_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static PopupSpecialGiftBinding bind(View rootView) {
        // id starts at 0 but is set before any break is possible, so the throw always receives the
        // id of a looked-up view.
        int id = 0;
        missingId: {
            id = R.id.buttonClose;
            ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
            if (buttonClose == null) {
                break missingId;
            }
            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }
            id = R.id.buttonOpen;
            // The open control is looked up as a TextView, so a different view type under this id
            // throws ClassCastException at this assignment.
            TextView buttonOpen = ViewBindings.findChildViewById(rootView, id);
            if (buttonOpen == null) {
                break missingId;
            }
            // Reached only when all three lookups succeed. The cast requires the layout's root to
            // be a LinearLayout.
            return new PopupSpecialGiftBinding((LinearLayout) rootView, buttonClose, textTitle, buttonOpen);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
