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

/**
 * The views of layout subscription_item_headway that its screen reads.
 */
public final class SubscriptionItemHeadwayBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final FrameLayout button;
    public final LinearLayout layoutButton;
    public final ImageView image;
    public final TextView textTitle;
    public final TextView textPriceNew;
    public final TextView textPriceOld;
    public final TextView labelFive;
    public final TextView textDiscount;
    public final ImageView imageBottomSeparator;
    public final TextView textDiscountCard;

    public SubscriptionItemHeadwayBinding(FrameLayout rootView, FrameLayout button, LinearLayout layoutButton, ImageView image, TextView textTitle, TextView textPriceNew, TextView textPriceOld, TextView labelFive, TextView textDiscount, ImageView imageBottomSeparator, TextView textDiscountCard) {
        this.rootView = rootView;
        this.button = button;
        this.layoutButton = layoutButton;
        this.image = image;
        this.textTitle = textTitle;
        this.textPriceNew = textPriceNew;
        this.textPriceOld = textPriceOld;
        this.labelFive = labelFive;
        this.textDiscount = textDiscount;
        this.imageBottomSeparator = imageBottomSeparator;
        this.textDiscountCard = textDiscountCard;
    }

    public static SubscriptionItemHeadwayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SubscriptionItemHeadwayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.subscription_item_headway, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static SubscriptionItemHeadwayBinding bind(View rootView) {
        int id = 0;
        missingId: {
            id = R.id.button;
            FrameLayout button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = R.id.layoutButton;
            LinearLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
            if (layoutButton == null) {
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
            id = R.id.textPriceNew;
            TextView textPriceNew = ViewBindings.findChildViewById(rootView, id);
            if (textPriceNew == null) {
                break missingId;
            }
            id = R.id.textPriceOld;
            TextView textPriceOld = ViewBindings.findChildViewById(rootView, id);
            if (textPriceOld == null) {
                break missingId;
            }
            id = R.id.textPricePerWeek;
            TextView labelFive = ViewBindings.findChildViewById(rootView, id);
            if (labelFive == null) {
                break missingId;
            }
            id = R.id.textDiscount;
            TextView textDiscount = ViewBindings.findChildViewById(rootView, id);
            if (textDiscount == null) {
                break missingId;
            }
            id = R.id.imageBottomSeparator;
            ImageView imageBottomSeparator = ViewBindings.findChildViewById(rootView, id);
            if (imageBottomSeparator == null) {
                break missingId;
            }
            id = R.id.textDiscountCard;
            TextView textDiscountCard = ViewBindings.findChildViewById(rootView, id);
            if (textDiscountCard == null) {
                break missingId;
            }
            return new SubscriptionItemHeadwayBinding((FrameLayout) rootView, button, layoutButton, image, textTitle, textPriceNew, textPriceOld, labelFive, textDiscount, imageBottomSeparator, textDiscountCard);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
