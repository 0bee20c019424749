package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.custom.CustomButton;
import com.dalnolor.haby.android.presentation.custom.CustomRecyclerView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * The views of layout popup_subscriptions that its screen reads.
 */
public final class PopupSubscriptionsBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ScrollView scrollView;
    public final ConstraintLayout layoutContent;
    public final ImageView buttonClose;
    public final TextView textTitle;
    public final ImageView imageIcon;
    public final LinearLayout layoutDidYouKnow;
    public final FrameLayout layoutRecyclerView;
    public final CustomRecyclerView recyclerView;
    public final TextView textDescription;
    public final CustomButton buttonContinue;
    public final TextView textRestore;
    public final FrameLayout layoutDisableLayer;
    public final CircularProgressIndicator loadingIndicatorProfile;
    /** The purchase frame, the remind-me-later text and the headline texts of the headway and impulse paywalls. */
    public final FrameLayout frameLayout;
    public final TextView textRemind;
    public final TextView itemOne;
    public final TextView itemFour;

    public PopupSubscriptionsBinding(FrameLayout rootView, ScrollView scrollView, ConstraintLayout layoutContent, ImageView buttonClose, TextView textTitle, ImageView imageIcon, LinearLayout layoutDidYouKnow, FrameLayout layoutRecyclerView, CustomRecyclerView recyclerView, TextView textDescription, CustomButton buttonContinue, TextView textRestore, FrameLayout layoutDisableLayer, CircularProgressIndicator loadingIndicatorProfile, FrameLayout frameLayout, TextView textRemind, TextView itemOne, TextView itemFour) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.layoutContent = layoutContent;
        this.buttonClose = buttonClose;
        this.textTitle = textTitle;
        this.imageIcon = imageIcon;
        this.layoutDidYouKnow = layoutDidYouKnow;
        this.layoutRecyclerView = layoutRecyclerView;
        this.recyclerView = recyclerView;
        this.textDescription = textDescription;
        this.buttonContinue = buttonContinue;
        this.textRestore = textRestore;
        this.layoutDisableLayer = layoutDisableLayer;
        this.loadingIndicatorProfile = loadingIndicatorProfile;
        this.frameLayout = frameLayout;
        this.textRemind = textRemind;
        this.itemOne = itemOne;
        this.itemFour = itemFour;
    }

    public static PopupSubscriptionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PopupSubscriptionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_subscriptions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static PopupSubscriptionsBinding bind(View rootView) {
        int id = 0;
        missingId: {
            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.layoutContent;
            ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }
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
            id = R.id.imageIcon;
            ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageIcon == null) {
                break missingId;
            }
            id = R.id.layoutDidYouKnow;
            LinearLayout layoutDidYouKnow = ViewBindings.findChildViewById(rootView, id);
            if (layoutDidYouKnow == null) {
                break missingId;
            }
            id = R.id.layoutRecyclerView;
            FrameLayout layoutRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (layoutRecyclerView == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.textDescription;
            TextView textDescription = ViewBindings.findChildViewById(rootView, id);
            if (textDescription == null) {
                break missingId;
            }
            id = R.id.buttonContinue;
            CustomButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
            if (buttonContinue == null) {
                break missingId;
            }
            id = R.id.textRestore;
            TextView textRestore = ViewBindings.findChildViewById(rootView, id);
            if (textRestore == null) {
                break missingId;
            }
            id = R.id.layoutDisableLayer;
            FrameLayout layoutDisableLayer = ViewBindings.findChildViewById(rootView, id);
            if (layoutDisableLayer == null) {
                break missingId;
            }
            id = R.id.loadingIndicatorProfile;
            CircularProgressIndicator loadingIndicatorProfile = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicatorProfile == null) {
                break missingId;
            }
            id = R.id.frameLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            id = R.id.textRemind;
            TextView textRemind = ViewBindings.findChildViewById(rootView, id);
            id = R.id.itemOne;
            TextView itemOne = ViewBindings.findChildViewById(rootView, id);
            id = R.id.itemFour;
            TextView itemFour = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null || textRemind == null || itemOne == null || itemFour == null) {
                break missingId;
            }
            return new PopupSubscriptionsBinding((FrameLayout) rootView, scrollView, layoutContent, buttonClose, textTitle, imageIcon, layoutDidYouKnow, layoutRecyclerView, recyclerView, textDescription, buttonContinue, textRestore, layoutDisableLayer, loadingIndicatorProfile, frameLayout, textRemind, itemOne, itemFour);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
