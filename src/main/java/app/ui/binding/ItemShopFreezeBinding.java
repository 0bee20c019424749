/*
 * Inflates item_shop_freeze and binds a frame, a title text and a button under a LinearLayout
 * root. All three inflate overloads end in bind, which looks the views up in order and builds the
 * binding or throws on the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.custom.CustomButton;

/**
 * The views of layout item_shop_freeze that the shop reads for its streak freezes: their count, its frame and the button.
 */
public final class ItemShopFreezeBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final FrameLayout frameView;
    public final TextView titleText;
    public final CustomButton buttonView;

    public ItemShopFreezeBinding(LinearLayout rootView, FrameLayout frameView, TextView titleText, CustomButton buttonView) {
        this.rootView = rootView;
        this.frameView = frameView;
        this.titleText = titleText;
        this.buttonView = buttonView;
    }

    public static ItemShopFreezeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Same as the three-argument form with attachToParent false: the parent shapes layout
     * parameters but the caller must add the root.
     */
    public static ItemShopFreezeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * Detached inflation makes the result the layout root, not the parent; a true attachToParent
     * needs a non-null parent for addView.
     */
    public static ItemShopFreezeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_shop_freeze, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static ItemShopFreezeBinding bind(View rootView) {
        // Names the current lookup, so the throw reports the first missing view, e.g. buttonView
        // when frameView and titleText exist.
        int id = 0;
        missingId: {
            id = R.id.frameView;
            FrameLayout frameView = ViewBindings.findChildViewById(rootView, id);
            if (frameView == null) {
                break missingId;
            }
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.buttonView;
            // A view with this id that is not a CustomButton fails with a ClassCastException at
            // this assignment.
            CustomButton buttonView = ViewBindings.findChildViewById(rootView, id);
            if (buttonView == null) {
                break missingId;
            }
            // Reached after all three lookups; the cast requires a LinearLayout root.
            return new ItemShopFreezeBinding((LinearLayout) rootView, frameView, titleText, buttonView);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
