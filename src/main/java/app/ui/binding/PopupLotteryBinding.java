/*
 * Binds the lottery popup's animation view, gift frame, coin container and close control under a
 * FrameLayout root. Only the three-argument inflate exists, so callers always name a parent and
 * whether to attach. It inflates, optionally adds the root to parent, then calls bind. bind finds
 * the four views in order and throws at the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.rive.runtime.kotlin.RiveAnimationView;
import com.dalnolor.haby.android.R;

/**
 * The views of layout popup_lottery that LotteryPopup and its touch listener read.
 */
public final class PopupLotteryBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final RiveAnimationView ponyAnimationView;
    public final FrameLayout giftFrame;
    public final FrameLayout layoutCoinsContainer;
    /**
     * Here the close control is a TextView, not an ImageView as in the other popups that name a
     * buttonClose. The lookup assigns it as a TextView, so the layout must match.
     */
    public final TextView buttonClose;

    public PopupLotteryBinding(FrameLayout rootView, RiveAnimationView ponyAnimationView, FrameLayout giftFrame, FrameLayout layoutCoinsContainer, TextView buttonClose) {
        this.rootView = rootView;
        this.ponyAnimationView = ponyAnimationView;
        this.giftFrame = giftFrame;
        this.layoutCoinsContainer = layoutCoinsContainer;
        this.buttonClose = buttonClose;
    }

    public static PopupLotteryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by the addView below, never by the inflater, so parent may be
        // null only when attachToParent is false.
        View root = inflater.inflate(R.layout.popup_lottery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static PopupLotteryBinding bind(View rootView) {
        int id = 0;
        missingId: {
            // If the layout lacks both the animation view and the close control, this first lookup
            // breaks, and the message names ponyAnimationView's resource.
            id = R.id.ponyAnimationView;
            RiveAnimationView ponyAnimationView = ViewBindings.findChildViewById(rootView, id);
            if (ponyAnimationView == null) {
                break missingId;
            }
            id = R.id.giftFrame;
            FrameLayout giftFrame = ViewBindings.findChildViewById(rootView, id);
            if (giftFrame == null) {
                break missingId;
            }
            id = R.id.layoutCoinsContainer;
            FrameLayout layoutCoinsContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutCoinsContainer == null) {
                break missingId;
            }
            id = R.id.buttonClose;
            TextView buttonClose = ViewBindings.findChildViewById(rootView, id);
            if (buttonClose == null) {
                break missingId;
            }
            return new PopupLotteryBinding((FrameLayout) rootView, ponyAnimationView, giftFrame, layoutCoinsContainer, buttonClose);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
