/*
 * Inflates item_shop_button and binds its LinearLayout root and one button; every inflate overload
 * ends in bind, which returns the binding or throws if the button is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.custom.CustomButton;

/**
 * The views of layouts item_shop_button (the shop's free chest) and item_shop_close (its close row) that the shop reads: the row and its button.
 */
public final class ItemShopButtonBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final CustomButton button;

    public ItemShopButtonBinding(LinearLayout rootView, CustomButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    public static ItemShopButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Supplies the parent for layout parameters without attaching, leaving addView to the caller.
     */
    public static ItemShopButtonBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * attachToRoot false keeps the returned view the layout root that bind casts; attachToParent
     * true requires a non-null parent.
     */
    public static ItemShopButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_shop_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static ItemShopButtonBinding bind(View rootView) {
        // Only R.id.button is looked up, so the throw can only name that id.
        int id = 0;
        missingId: {
            id = R.id.button;
            CustomButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            // Throws a ClassCastException if the root is not a LinearLayout.
            return new ItemShopButtonBinding((LinearLayout) rootView, button);
        }
        // Reported by resource name, not number.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
