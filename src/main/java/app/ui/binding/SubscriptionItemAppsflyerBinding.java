package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;

/**
 * The views of layout subscription_item_appsflyer that its screen reads.
 */
public final class SubscriptionItemAppsflyerBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final FrameLayout button;
    public final ImageView image;
    public final TextView textTitle;
    public final TextView textPriceOld;
    public final TextView textPriceNew;
    public final TextView textDiscount;

    public SubscriptionItemAppsflyerBinding(FrameLayout rootView, FrameLayout button, ImageView image, TextView textTitle, TextView textPriceOld, TextView textPriceNew, TextView textDiscount) {
        this.rootView = rootView;
        this.button = button;
        this.image = image;
        this.textTitle = textTitle;
        this.textPriceOld = textPriceOld;
        this.textPriceNew = textPriceNew;
        this.textDiscount = textDiscount;
    }

    public static SubscriptionItemAppsflyerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SubscriptionItemAppsflyerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.subscription_item_appsflyer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static SubscriptionItemAppsflyerBinding bind(View rootView) {
        int id = 0;
        missingId: {
            id = R.id.button;
            FrameLayout button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }
            id = R.id.textPriceOld;
            TextView textPriceOld = ViewBindings.findChildViewById(rootView, id);
            if (textPriceOld == null) {
                break missingId;
            }
            id = R.id.textPriceNew;
            TextView textPriceNew = ViewBindings.findChildViewById(rootView, id);
            if (textPriceNew == null) {
                break missingId;
            }
            id = R.id.textDiscount;
            TextView textDiscount = ViewBindings.findChildViewById(rootView, id);
            if (textDiscount == null) {
                break missingId;
            }
            return new SubscriptionItemAppsflyerBinding((FrameLayout) rootView, button, image, textTitle, textPriceOld, textPriceNew, textDiscount);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
