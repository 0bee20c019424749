/*
 * Binds the topic purchase popup's background, close frame, coin row, title and three action
 * buttons under a ConstraintLayout root. inflate adds the root to parent only when asked, then
 * calls bind. bind asks LayoutViews.find for all eight views at once and casts each one by its
 * position in the returned array.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.custom.CustomButton;

/**
 * The views of layout popup_topic_purchase that PopupTopicPurchase reads.
 */
public final class PopupTopicPurchaseBinding implements ViewBinding {
    /**
     * Named root rather than rootView, unlike the other bindings here; getRoot returns it.
     */
    public final ConstraintLayout root;
    public final ImageView backgroundImage;
    public final FrameLayout buttonClose;
    public final LinearLayout coinsContainer;
    public final TextView textCoins;
    public final TextView textTopicTitle;
    public final CustomButton buttonBuy;
    public final CustomButton buttonSubscribe;
    public final CustomButton buttonContinue;

    public PopupTopicPurchaseBinding(ConstraintLayout root, ImageView backgroundImage, FrameLayout buttonClose,
                                     LinearLayout coinsContainer, TextView textCoins, TextView textTopicTitle,
                                     CustomButton buttonBuy, CustomButton buttonSubscribe, CustomButton buttonContinue) {
        this.root = root;
        this.backgroundImage = backgroundImage;
        this.buttonClose = buttonClose;
        this.coinsContainer = coinsContainer;
        this.textCoins = textCoins;
        this.textTopicTitle = textTopicTitle;
        this.buttonBuy = buttonBuy;
        this.buttonSubscribe = buttonSubscribe;
        this.buttonContinue = buttonContinue;
    }

    public static PopupTopicPurchaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching happens through addView below, so parent may be null only when attachToParent
        // is false.
        View root = inflater.inflate(R.layout.popup_topic_purchase, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static PopupTopicPurchaseBinding bind(View rootView) {
        // find returns the views in the order of these ids and throws on the first missing one.
        // The index used for each cast below must stay in step with this list: inserting an id
        // shifts every later index.
        View[] views = LayoutViews.find(rootView, R.id.backgroundImage, R.id.buttonClose, R.id.coinsContainer, R.id.textCoins, R.id.textTopicTitle,
                R.id.buttonBuy, R.id.buttonSubscribe, R.id.buttonContinue);
        // Types are checked only by these casts, so a view of the wrong type throws
        // ClassCastException instead of the missing-view message.
        return new PopupTopicPurchaseBinding((ConstraintLayout) rootView, (ImageView) views[0], (FrameLayout) views[1],
                (LinearLayout) views[2], (TextView) views[3], (TextView) views[4], (CustomButton) views[5],
                (CustomButton) views[6], (CustomButton) views[7]);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
