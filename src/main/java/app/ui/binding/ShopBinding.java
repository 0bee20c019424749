/*
 * Binds the shop popup under a FrameLayout root: close image, coin and gem counts, chest title, an
 * item list, the welcome gift and subscription cards with their buttons, an overlay, and three
 * nested item bindings. The inflate overloads end in the three-argument form, which inflates, adds
 * to parent when asked, and calls bind. bind finds each view in declaration order and throws at
 * the first absent one. For the three included layouts, it first finds the container view, then
 * builds a nested binding on it before moving on.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;

/**
 * The views of layout popup_shop that ShopPopup reads: coins, the free chest for a rewarded ad, streak freezes, coin packs and the offers.
 */
public final class ShopBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView buttonClose;
    public final TextView textCoins;
    public final TextView textChestTitle;
    /**
     * A nested binding rather than a view, built on the view found by the chestContainer id; that
     * layout's views are reached through it.
     */
    public final ItemShopButtonBinding chestContainer;
    public final ItemShopFreezeBinding freezeContainer;
    public final TextView textGems;
    public final RecyclerView recyclerItems;
    public final LinearLayout layoutWelcomeGift;
    public final TextView buttonGetOffer;
    public final LinearLayout cardSubscription;
    public final TextView buttonTryForFree;
    /**
     * Same binding type as chestContainer, but bound separately on the view found by the
     * closeContainer id, so it is a distinct instance.
     */
    public final ItemShopButtonBinding closeContainer;
    public final FrameLayout layoutDisableLayer;

    public ShopBinding(FrameLayout rootView, ImageView buttonClose, TextView textCoins, TextView textChestTitle, ItemShopButtonBinding chestContainer, ItemShopFreezeBinding freezeContainer, TextView textGems, RecyclerView recyclerItems, LinearLayout layoutWelcomeGift, TextView buttonGetOffer, LinearLayout cardSubscription, TextView buttonTryForFree, ItemShopButtonBinding closeContainer, FrameLayout layoutDisableLayer) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.textCoins = textCoins;
        this.textChestTitle = textChestTitle;
        this.chestContainer = chestContainer;
        this.freezeContainer = freezeContainer;
        this.textGems = textGems;
        this.recyclerItems = recyclerItems;
        this.layoutWelcomeGift = layoutWelcomeGift;
        this.buttonGetOffer = buttonGetOffer;
        this.cardSubscription = cardSubscription;
        this.buttonTryForFree = buttonTryForFree;
        this.closeContainer = closeContainer;
        this.layoutDisableLayer = layoutDisableLayer;
    }

    /**
     * Passes no parent, so the root's layout params are not generated during inflation.
     */
    public static ShopBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ShopBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static ShopBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater. addView below attaches instead and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.popup_shop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static ShopBinding bind(View rootView) {
        // id records the lookup in progress so that the throw after the block names the missing
        // view. Nested bind calls do not set id, so any failure inside them does not pass through
        // this throw.
        int id = 0;
        missingId: {
            id = R.id.buttonClose;
            ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
            if (buttonClose == null) {
                break missingId;
            }
            id = R.id.textCoins;
            TextView textCoins = ViewBindings.findChildViewById(rootView, id);
            if (textCoins == null) {
                break missingId;
            }
            id = R.id.textChestTitle;
            TextView textChestTitle = ViewBindings.findChildViewById(rootView, id);
            if (textChestTitle == null) {
                break missingId;
            }
            id = R.id.chestContainer;
            // The container is fetched as a plain View and only then wrapped. A missing container
            // is reported here under chestContainer's id, before ItemShopButtonBinding.bind is
            // reached.
            View chestContainerView = ViewBindings.findChildViewById(rootView, id);
            if (chestContainerView == null) {
                break missingId;
            }
            // Runs before freezeContainer is looked up, so anything this call throws stops bind
            // with the later views unchecked.
            ItemShopButtonBinding chestContainer = ItemShopButtonBinding.bind(chestContainerView);
            id = R.id.freezeContainer;
            View freezeContainerView = ViewBindings.findChildViewById(rootView, id);
            if (freezeContainerView == null) {
                break missingId;
            }
            // Wraps the freeze container in its own binding type; this method does not look up
            // that container's children itself.
            ItemShopFreezeBinding freezeContainer = ItemShopFreezeBinding.bind(freezeContainerView);
            id = R.id.textGems;
            TextView textGems = ViewBindings.findChildViewById(rootView, id);
            if (textGems == null) {
                break missingId;
            }
            id = R.id.recyclerItems;
            RecyclerView recyclerItems = ViewBindings.findChildViewById(rootView, id);
            if (recyclerItems == null) {
                break missingId;
            }
            id = R.id.layoutWelcomeGift;
            LinearLayout layoutWelcomeGift = ViewBindings.findChildViewById(rootView, id);
            if (layoutWelcomeGift == null) {
                break missingId;
            }
            id = R.id.buttonGetOffer;
            TextView buttonGetOffer = ViewBindings.findChildViewById(rootView, id);
            if (buttonGetOffer == null) {
                break missingId;
            }
            id = R.id.cardSubscription;
            LinearLayout cardSubscription = ViewBindings.findChildViewById(rootView, id);
            if (cardSubscription == null) {
                break missingId;
            }
            id = R.id.buttonTryForFree;
            TextView buttonTryForFree = ViewBindings.findChildViewById(rootView, id);
            if (buttonTryForFree == null) {
                break missingId;
            }
            id = R.id.closeContainer;
            View closeContainerView = ViewBindings.findChildViewById(rootView, id);
            if (closeContainerView == null) {
                break missingId;
            }
            // The second ItemShopButtonBinding. Swapping the chestContainer and closeContainer ids
            // would swap which container each field wraps.
            ItemShopButtonBinding closeContainer = ItemShopButtonBinding.bind(closeContainerView);
            id = R.id.layoutDisableLayer;
            FrameLayout layoutDisableLayer = ViewBindings.findChildViewById(rootView, id);
            if (layoutDisableLayer == null) {
                break missingId;
            }
            // Fourteen arguments in constructor order. The nested bindings are passed rather than
            // their container views, and the FrameLayout cast requires that root type.
            return new ShopBinding((FrameLayout) rootView, buttonClose, textCoins, textChestTitle, chestContainer, freezeContainer, textGems, recyclerItems, layoutWelcomeGift, buttonGetOffer, cardSubscription, buttonTryForFree, closeContainer, layoutDisableLayer);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
