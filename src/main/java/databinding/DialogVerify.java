/*
 * Keeps the views of an activated-subscription dialog layout after inflating or binding it.
 * inflate creates the layout, optionally attaches it, and hands the root to bind. bind checks the
 * six child ids in order and throws at the first one that is missing; otherwise every field is set
 * once and never changes.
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
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * The views of layout dialog_activated_subscription that its screen reads.
 */
public final class DialogVerify implements ViewBinding {
    public final FrameLayout rootView;
    public final LinearLayout layoutContainer;
    public final ImageView buttonClose;
    public final TextView textFreeTrailMessage;
    public final TextView textInfoMessage;
    public final CustomButton buttonContinue;
    public final CircularProgressIndicator loader;

    public DialogVerify(FrameLayout rootView, LinearLayout layoutContainer, ImageView buttonClose, TextView textFreeTrailMessage, TextView textInfoMessage, CustomButton buttonContinue, CircularProgressIndicator loader) {
        this.rootView = rootView;
        this.layoutContainer = layoutContainer;
        this.buttonClose = buttonClose;
        this.textFreeTrailMessage = textFreeTrailMessage;
        this.textInfoMessage = textInfoMessage;
        this.buttonContinue = buttonContinue;
        this.loader = loader;
    }

    /**
     * With a null parent and no attaching, the root is built without parent layout params and left
     * detached.
     */
    public static DialogVerify inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true the parent must be non-null, since parent.addView is called
     * directly.
     */
    public static DialogVerify inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps root as the layout's own view, which bind needs
        // so it can cast it to FrameLayout.
        View root = inflater.inflate(R.layout.dialog_activated_subscription, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static DialogVerify bind(View rootView) {
        // Reassigned before every lookup, so the throw names the exact id that failed. The initial
        // 0 is never used.
        int id = 0;
        // Each break exits here straight to the throw, skipping the return.
        missingId: {
            id = R.id.layoutContainer;
            LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainer == null) {
                break missingId;
            }
            id = R.id.buttonClose;
            ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
            if (buttonClose == null) {
                break missingId;
            }
            id = R.id.textFreeTrailMessage;
            TextView textFreeTrailMessage = ViewBindings.findChildViewById(rootView, id);
            if (textFreeTrailMessage == null) {
                break missingId;
            }
            id = R.id.textInfoMessage;
            TextView textInfoMessage = ViewBindings.findChildViewById(rootView, id);
            if (textInfoMessage == null) {
                break missingId;
            }
            id = R.id.buttonContinue;
            CustomButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
            if (buttonContinue == null) {
                break missingId;
            }
            id = R.id.loader;
            CircularProgressIndicator loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }
            // All six children were found. The root itself is only cast, and a root that is not a
            // FrameLayout throws ClassCastException.
            return new DialogVerify((FrameLayout) rootView, layoutContainer, buttonClose, textFreeTrailMessage, textInfoMessage, buttonContinue, loader);
        }
        // getResourceName expands the int id into its full resource name, such as the one for
        // R.id.loader when the loader is missing.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    /**
     * Returns the root that was given to bind or to the constructor.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
