/*
 * Binds the font size popup's two buttons and their two labels to a LinearLayout root. inflate
 * hands the fresh root to bind. bind finds the four views in the order larger button, its label,
 * smaller button, its label, and throws at the first one missing. The binding exposes them as
 * public final fields, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.custom.CustomButton;

/**
 * The font size popup: larger (imageView, its label subtitleView) and smaller (secondaryImage, its label labelView).
 */
public final class PopupFontResizerBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final CustomButton imageView;
    public final TextView subtitleView;
    public final CustomButton secondaryImage;
    public final TextView labelView;

    public PopupFontResizerBinding(LinearLayout rootView, CustomButton imageView, TextView subtitleView, CustomButton secondaryImage, TextView labelView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.subtitleView = subtitleView;
        this.secondaryImage = secondaryImage;
        this.labelView = labelView;
    }

    public static PopupFontResizerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is called with attachToParent false and addView is called separately, so when
     * attaching is requested the root is already in parent before bind runs. A null parent with
     * attachToParent true throws at addView.
     */
    public static PopupFontResizerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_font_resizer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static PopupFontResizerBinding bind(View rootView) {
        // For example, a layout lacking labelView passes the first three lookups and breaks on the
        // fourth with id set to labelView's id, so the message names that resource.
        int id = 0;
        missingId: {
            id = R.id.imageView;
            CustomButton imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.subtitleView;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }
            id = R.id.secondaryImage;
            CustomButton secondaryImage = ViewBindings.findChildViewById(rootView, id);
            if (secondaryImage == null) {
                break missingId;
            }
            id = R.id.labelView;
            TextView labelView = ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }
            // The root cast requires a LinearLayout at the top of the layout; any other type
            // throws ClassCastException here.
            return new PopupFontResizerBinding((LinearLayout) rootView, imageView, subtitleView, secondaryImage, labelView);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
