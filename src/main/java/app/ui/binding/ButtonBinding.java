/*
 * Keeps direct references to the views of R.layout.layout_custom_button. Either inflate overload
 * inflates the layout and hands the root to bind. bind looks up five child ids in a fixed order
 * and builds the binding only when all of them are found. The first missing id ends the search
 * with a NullPointerException that names it. The finished binding holds the root plus the five
 * views in final fields, so it stays tied to the one view tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.custom.ShadowLayout;

/**
 * The views of layout layout_custom_button that its screen reads.
 */
public final class ButtonBinding implements ViewBinding {
    /**
     * Public here as well as returned by getRoot. bind casts the inflated root to FrameLayout, so
     * a layout with another root type fails there with ClassCastException.
     */
    public final FrameLayout rootView;
    public final ShadowLayout shadowContainer;
    public final FrameLayout button;
    public final TextView textButton;
    public final ImageView icon;
    public final ProgressBar loadingIndicator;

    public ButtonBinding(FrameLayout rootView, ShadowLayout shadowContainer, FrameLayout button, TextView textButton, ImageView icon, ProgressBar loadingIndicator) {
        this.rootView = rootView;
        this.shadowContainer = shadowContainer;
        this.button = button;
        this.textButton = textButton;
        this.icon = icon;
        this.loadingIndicator = loadingIndicator;
    }

    public static ButtonBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout params from, so the root's
        // layout_ attributes are not applied and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static ButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the root view itself is returned, not the parent, and can
        // be handed to bind. Attaching is done by hand below, and the parent, if given, still
        // supplies layout params.
        View root = inflater.inflate(R.layout.layout_custom_button, parent, false);
        // When attachToParent is true, parent must be non-null, or this call ends in a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static ButtonBinding bind(View rootView) {
        // Reassigned before every lookup, so after a break the message at the end names the view
        // that was missing. The starting 0 is never what gets reported.
        int id = 0;
        missingId: {
            id = R.id.shadowContainer;
            ShadowLayout shadowContainer = ViewBindings.findChildViewById(rootView, id);
            if (shadowContainer == null) {
                break missingId;
            }
            id = R.id.button;
            FrameLayout button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = R.id.textButton;
            TextView textButton = ViewBindings.findChildViewById(rootView, id);
            if (textButton == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.loadingIndicator;
            ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }
            return new ButtonBinding((FrameLayout) rootView, shadowContainer, button, textButton, icon, loadingIndicator);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
