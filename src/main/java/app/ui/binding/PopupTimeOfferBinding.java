/*
 * Binds the time-limited offer popup under a FrameLayout root: close image, content column, price,
 * open control, restore text, the two terms texts, a disabling overlay and a loading indicator.
 * Three inflate overloads end in the three-argument form. It inflates without attaching, adds to
 * parent only on request, and hands the root to bind. bind looks up the nine views in declaration
 * order and either builds the binding or throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * The views of layout popup_time_offer that TimeOfferPopup and TimeOfferResultCallback read: the offer, its price, buy, restore and the terms.
 */
public final class PopupTimeOfferBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView buttonClose;
    public final LinearLayout layoutContent;
    public final TextView textPrice;
    public final TextView buttonOpen;
    public final TextView textRestore;
    public final TextView textTermsOfUse;
    public final TextView textPrivacyPolicy;
    public final FrameLayout layoutDisableLayer;
    public final CircularProgressIndicator loadingIndicatorTimeOffer;

    public PopupTimeOfferBinding(FrameLayout rootView, ImageView buttonClose, LinearLayout layoutContent, TextView textPrice, TextView buttonOpen, TextView textRestore, TextView textTermsOfUse, TextView textPrivacyPolicy, FrameLayout layoutDisableLayer, CircularProgressIndicator loadingIndicatorTimeOffer) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.layoutContent = layoutContent;
        this.textPrice = textPrice;
        this.buttonOpen = buttonOpen;
        this.textRestore = textRestore;
        this.textTermsOfUse = textTermsOfUse;
        this.textPrivacyPolicy = textPrivacyPolicy;
        this.layoutDisableLayer = layoutDisableLayer;
        this.loadingIndicatorTimeOffer = loadingIndicatorTimeOffer;
    }

    public static PopupTimeOfferBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout attributes are not turned into layout params during
        // inflation.
        return inflate(inflater, null, false);
    }

    public static PopupTimeOfferBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Never attaches, whatever the parent; only its layout params are used.
        return inflate(inflater, parent, false);
    }

    public static PopupTimeOfferBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and the addView below does it instead. So
        // when attachToParent is true, bind runs on a root that is already in parent. A null
        // parent with true throws at addView.
        View root = inflater.inflate(R.layout.popup_time_offer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static PopupTimeOfferBinding bind(View rootView) {
        // The labelled block turns every missing view into a break. The single throw after it
        // reads id, which the last assignment before the break left pointing at the missing view.
        int id = 0;
        missingId: {
            id = R.id.buttonClose;
            ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
            if (buttonClose == null) {
                break missingId;
            }
            id = R.id.layoutContent;
            LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }
            id = R.id.textPrice;
            TextView textPrice = ViewBindings.findChildViewById(rootView, id);
            if (textPrice == null) {
                break missingId;
            }
            id = R.id.buttonOpen;
            TextView buttonOpen = ViewBindings.findChildViewById(rootView, id);
            if (buttonOpen == null) {
                break missingId;
            }
            id = R.id.textRestore;
            TextView textRestore = ViewBindings.findChildViewById(rootView, id);
            if (textRestore == null) {
                break missingId;
            }
            // The two terms texts are required like the rest. A layout without them fails bind
            // here rather than leaving the fields null.
            id = R.id.textTermsOfUse;
            TextView textTermsOfUse = ViewBindings.findChildViewById(rootView, id);
            if (textTermsOfUse == null) {
                break missingId;
            }
            id = R.id.textPrivacyPolicy;
            TextView textPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (textPrivacyPolicy == null) {
                break missingId;
            }
            id = R.id.layoutDisableLayer;
            FrameLayout layoutDisableLayer = ViewBindings.findChildViewById(rootView, id);
            if (layoutDisableLayer == null) {
                break missingId;
            }
            id = R.id.loadingIndicatorTimeOffer;
            CircularProgressIndicator loadingIndicatorTimeOffer = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicatorTimeOffer == null) {
                break missingId;
            }
            // Arguments are in constructor order. The FrameLayout cast fails with
            // ClassCastException if the layout's root changes type.
            return new PopupTimeOfferBinding((FrameLayout) rootView, buttonClose, layoutContent, textPrice, buttonOpen, textRestore, textTermsOfUse, textPrivacyPolicy, layoutDisableLayer, loadingIndicatorTimeOffer);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
