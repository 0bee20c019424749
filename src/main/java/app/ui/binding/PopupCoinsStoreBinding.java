package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.custom.CustomButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * The views of layout popup_coins_store that CoinsStorePopup reads: the coins owned, the coin packs and close.
 */
public final class PopupCoinsStoreBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final CustomButton bodyView;
    public final TextView textView;
    public final CircularProgressIndicator progressIndicator;
    public final RecyclerView dealViews;

    public PopupCoinsStoreBinding(LinearLayout rootView, CustomButton bodyView, TextView textView, CircularProgressIndicator progressIndicator, RecyclerView dealViews) {
        this.rootView = rootView;
        this.bodyView = bodyView;
        this.textView = textView;
        this.progressIndicator = progressIndicator;
        this.dealViews = dealViews;
    }

    public static PopupCoinsStoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PopupCoinsStoreBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static PopupCoinsStoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_coins_store, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static PopupCoinsStoreBinding bind(View rootView) {
        int id = 0;
        missingId: {
            id = R.id.bodyView;
            CustomButton bodyView = ViewBindings.findChildViewById(rootView, id);
            if (bodyView == null) {
                break missingId;
            }
            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            id = R.id.progressIndicator;
            CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }
            id = R.id.dealViews;
            RecyclerView dealViews = ViewBindings.findChildViewById(rootView, id);
            if (dealViews == null) {
                break missingId;
            }
            return new PopupCoinsStoreBinding((LinearLayout) rootView, bodyView, textView, progressIndicator, dealViews);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
