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
 * The views of layout popup_update that its screen reads.
 */
public final class PopupUpdateBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView buttonClose;
    public final TextView textTitle;
    public final TextView textSubtitle;
    public final TextView buttonUpdate;
    public final TextView buttonLater;

    public PopupUpdateBinding(LinearLayout rootView, ImageView buttonClose, TextView textTitle, TextView textSubtitle, TextView buttonUpdate, TextView buttonLater) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
        this.buttonUpdate = buttonUpdate;
        this.buttonLater = buttonLater;
    }

    public static PopupUpdateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PopupUpdateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static PopupUpdateBinding bind(View rootView) {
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
            id = R.id.textSubtitle;
            TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (textSubtitle == null) {
                break missingId;
            }
            id = R.id.buttonUpdate;
            TextView buttonUpdate = ViewBindings.findChildViewById(rootView, id);
            if (buttonUpdate == null) {
                break missingId;
            }
            id = R.id.buttonLater;
            TextView buttonLater = ViewBindings.findChildViewById(rootView, id);
            if (buttonLater == null) {
                break missingId;
            }
            return new PopupUpdateBinding((LinearLayout) rootView, buttonClose, textTitle, textSubtitle, buttonUpdate, buttonLater);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
