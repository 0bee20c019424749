/*
 * Gathers the freeze store popup's fourteen views and its frame root into one holder, so the popup
 * code works with typed fields. Each inflate overload builds freeze_store_popup and passes the
 * root to bind. bind checks the fourteen ids one after another and builds the binding only when
 * all of them exist. Otherwise it throws with the name of the first missing id.
 */
package databinding;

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
import com.dalnolor.haby.android.presentation.custom.CustomButton;

/**
 * The views of layout freeze_store_popup that FreezeStorePopup reads: the freezes owned, the coins, and buy or use.
 */
public final class FreezeStorePopupBinding implements ViewBinding {
    /**
     * Public, so it is the same object that getRoot returns.
     */
    public final FrameLayout rootView;
    public final CustomButton buttonClose;
    public final LinearLayout coinsContainer;
    public final TextView textCoins;
    public final TextView textCareful;
    public final TextView textDescription;
    public final TextView textEquipped;
    public final FrameLayout freezeContainer;
    public final LinearLayout layoutFreezes;
    public final ImageView imageCristalFirst;
    public final ImageView imageCristalSecond;
    public final ImageView iconBuyFor;
    public final TextView textBuy;
    public final CustomButton buttonBuyFreeze;
    public final FrameLayout disableLayer;

    /**
     * Stores the views as given, with no checks; bind passes them in the same order as the fields
     * are declared.
     */
    public FreezeStorePopupBinding(FrameLayout rootView, CustomButton buttonClose, LinearLayout coinsContainer, TextView textCoins, TextView textCareful, TextView textDescription, TextView textEquipped, FrameLayout freezeContainer, LinearLayout layoutFreezes, ImageView imageCristalFirst, ImageView imageCristalSecond, ImageView iconBuyFor, TextView textBuy, CustomButton buttonBuyFreeze, FrameLayout disableLayer) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.coinsContainer = coinsContainer;
        this.textCoins = textCoins;
        this.textCareful = textCareful;
        this.textDescription = textDescription;
        this.textEquipped = textEquipped;
        this.freezeContainer = freezeContainer;
        this.layoutFreezes = layoutFreezes;
        this.imageCristalFirst = imageCristalFirst;
        this.imageCristalSecond = imageCristalSecond;
        this.iconBuyFor = iconBuyFor;
        this.textBuy = textBuy;
        this.buttonBuyFreeze = buttonBuyFreeze;
        this.disableLayer = disableLayer;
    }

    /**
     * Same as inflate(inflater, null, false): no parent layout params and no attaching.
     */
    public static FreezeStorePopupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only for layout params; the popup's root is not added to it.
     */
    public static FreezeStorePopupBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * Calling the inflater with attach set to false makes it return the popup's own frame, not the
     * parent, so bind searches the right tree; adding it to the parent is done afterwards and only
     * on request.
     */
    public static FreezeStorePopupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.freeze_store_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static FreezeStorePopupBinding bind(View rootView) {
        // Holds the id being looked up, so the throw after the block reports the one that failed.
        // For example, with the first five views present and freezeContainer absent, id is
        // R.id.freezeContainer when the block is left.
        int id = 0;
        missingId: {
            id = R.id.buttonClose;
            // The result is cast to the declared type at this assignment, so a view of another
            // class under this id throws ClassCastException instead of being skipped.
            CustomButton buttonClose = ViewBindings.findChildViewById(rootView, id);
            if (buttonClose == null) {
                break missingId;
            }
            id = R.id.coinsContainer;
            LinearLayout coinsContainer = ViewBindings.findChildViewById(rootView, id);
            if (coinsContainer == null) {
                break missingId;
            }
            id = R.id.textCoins;
            TextView textCoins = ViewBindings.findChildViewById(rootView, id);
            if (textCoins == null) {
                break missingId;
            }
            id = R.id.textCareful;
            TextView textCareful = ViewBindings.findChildViewById(rootView, id);
            if (textCareful == null) {
                break missingId;
            }
            id = R.id.textDescription;
            TextView textDescription = ViewBindings.findChildViewById(rootView, id);
            if (textDescription == null) {
                break missingId;
            }
            id = R.id.textEquipped;
            TextView textEquipped = ViewBindings.findChildViewById(rootView, id);
            if (textEquipped == null) {
                break missingId;
            }
            id = R.id.freezeContainer;
            // Two containers of different classes are checked here, a FrameLayout and then a
            // LinearLayout, and each must match its declared type.
            FrameLayout freezeContainer = ViewBindings.findChildViewById(rootView, id);
            if (freezeContainer == null) {
                break missingId;
            }
            id = R.id.layoutFreezes;
            LinearLayout layoutFreezes = ViewBindings.findChildViewById(rootView, id);
            if (layoutFreezes == null) {
                break missingId;
            }
            id = R.id.imageCristalFirst;
            // The two crystal images have separate ids and are checked separately, so the message
            // tells which of the two is missing.
            ImageView imageCristalFirst = ViewBindings.findChildViewById(rootView, id);
            if (imageCristalFirst == null) {
                break missingId;
            }
            id = R.id.imageCristalSecond;
            ImageView imageCristalSecond = ViewBindings.findChildViewById(rootView, id);
            if (imageCristalSecond == null) {
                break missingId;
            }
            id = R.id.iconBuyFor;
            ImageView iconBuyFor = ViewBindings.findChildViewById(rootView, id);
            if (iconBuyFor == null) {
                break missingId;
            }
            id = R.id.textBuy;
            TextView textBuy = ViewBindings.findChildViewById(rootView, id);
            if (textBuy == null) {
                break missingId;
            }
            id = R.id.buttonBuyFreeze;
            CustomButton buttonBuyFreeze = ViewBindings.findChildViewById(rootView, id);
            if (buttonBuyFreeze == null) {
                break missingId;
            }
            id = R.id.disableLayer;
            FrameLayout disableLayer = ViewBindings.findChildViewById(rootView, id);
            if (disableLayer == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a FrameLayout; it runs only after all
            // fourteen lookups have passed.
            return new FreezeStorePopupBinding((FrameLayout) rootView, buttonClose, coinsContainer, textCoins, textCareful, textDescription, textEquipped, freezeContainer, layoutFreezes, imageCristalFirst, imageCristalSecond, iconBuyFor, textBuy, buttonBuyFreeze, disableLayer);
        }
        // Only a break from the labeled block reaches this line; getResourceName maps the numeric
        // id to its resource name.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    /**
     * Returns FrameLayout, narrowing ViewBinding.getRoot, so callers need no cast.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
