/*
 * Binds the list popup's close image, three texts, list, action button, disabling overlay and
 * progress indicator under a FrameLayout root. Three inflate overloads funnel into the
 * three-argument one. That overload inflates without attaching, adds the root to parent only when
 * asked, and calls bind. bind finds eight views in a fixed order and throws at the first one
 * missing. Callers reach the views through the public final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.custom.CustomButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * The views of layout popup_intentions that the onboarding list popups read (intentions, age, improvement areas, learning times).
 */
public final class PopupIntentionsBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView buttonClose;
    public final TextView titleText;
    public final TextView textDescription;
    public final TextView subtitleText;
    /**
     * Holds the RecyclerView that bind finds under the id of the same name.
     */
    public final RecyclerView progress;
    public final CustomButton actionView;
    public final FrameLayout layoutDisableLayer;
    public final CircularProgressIndicator circularProgressIndicator;

    public PopupIntentionsBinding(FrameLayout rootView, ImageView buttonClose, TextView titleText, TextView textDescription, TextView subtitleText, RecyclerView progress, CustomButton actionView, FrameLayout layoutDisableLayer, CircularProgressIndicator circularProgressIndicator) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.titleText = titleText;
        this.textDescription = textDescription;
        this.subtitleText = subtitleText;
        this.progress = progress;
        this.actionView = actionView;
        this.layoutDisableLayer = layoutDisableLayer;
        this.circularProgressIndicator = circularProgressIndicator;
    }

    public static PopupIntentionsBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build the root's layout params from, so the
        // root's own layout attributes are dropped until it is added somewhere.
        return inflate(inflater, null, false);
    }

    public static PopupIntentionsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Uses parent only for layout params and never attaches. To attach, call the
        // three-argument form with true.
        return inflate(inflater, parent, false);
    }

    /**
     * Both shorter overloads end here, so the layout id and the attach handling live in one place.
     */
    public static PopupIntentionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_intentions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static PopupIntentionsBinding bind(View rootView) {
        // id is reassigned before each lookup so that the exception after the labelled block
        // reports the id that failed. The labelled break skips the return and lands on the throw.
        int id = 0;
        missingId: {
            id = R.id.buttonClose;
            ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
            if (buttonClose == null) {
                break missingId;
            }
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.textDescription;
            TextView textDescription = ViewBindings.findChildViewById(rootView, id);
            if (textDescription == null) {
                break missingId;
            }
            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.progress;
            RecyclerView progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            id = R.id.actionView;
            CustomButton actionView = ViewBindings.findChildViewById(rootView, id);
            if (actionView == null) {
                break missingId;
            }
            id = R.id.layoutDisableLayer;
            FrameLayout layoutDisableLayer = ViewBindings.findChildViewById(rootView, id);
            if (layoutDisableLayer == null) {
                break missingId;
            }
            id = R.id.circularProgressIndicator;
            // This is the last lookup, so reaching the return means all eight views were found.
            CircularProgressIndicator circularProgressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (circularProgressIndicator == null) {
                break missingId;
            }
            // Arguments follow the lookup order. The root cast needs the layout's top view to be a
            // FrameLayout, or it throws ClassCastException.
            return new PopupIntentionsBinding((FrameLayout) rootView, buttonClose, titleText, textDescription, subtitleText, progress, actionView, layoutDisableLayer, circularProgressIndicator);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
