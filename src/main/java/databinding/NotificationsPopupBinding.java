/*
 * Holds the notifications popup's five views under a frame root. These are its title, a switch, a
 * button, an overlay layout and a circular progress indicator. Every inflate overload builds
 * notifications_popup and passes the root to bind. bind checks the five ids in order and throws
 * with the name of the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.custom.CustomButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * The views of layout notifications_popup that NotificationsPopup reads: the reminder switch and continue.
 */
public final class NotificationsPopupBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView textTitle;
    /**
     * A switch widget class from the com.kyleduo.switchbutton library, not the platform's own
     * switch.
     */
    public final SwitchButton switchButton;
    public final CustomButton button;
    public final FrameLayout layoutDisableLayer;
    /**
     * A Material Components progress indicator class; the layout must declare this exact class
     * under this id, or the assignment in bind fails.
     */
    public final CircularProgressIndicator circularProgressIndicator;

    public NotificationsPopupBinding(FrameLayout rootView, TextView textTitle, SwitchButton switchButton, CustomButton button, FrameLayout layoutDisableLayer, CircularProgressIndicator circularProgressIndicator) {
        this.rootView = rootView;
        this.textTitle = textTitle;
        this.switchButton = switchButton;
        this.button = button;
        this.layoutDisableLayer = layoutDisableLayer;
        this.circularProgressIndicator = circularProgressIndicator;
    }

    /**
     * Same as inflate(inflater, null, false): no parent layout params and no attaching.
     */
    public static NotificationsPopupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params; the popup is not added to it.
     */
    public static NotificationsPopupBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * The inflater gets attach set to false so that it returns the popup's own frame; the frame is
     * added to the parent only on request, and then the parent must not be null.
     */
    public static NotificationsPopupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.notifications_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static NotificationsPopupBinding bind(View rootView) {
        // Tracks the current lookup. If the title and switch are found but the button is not, id
        // is R.id.button at the break and the message names it.
        int id = 0;
        missingId: {
            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }
            id = R.id.switchButton;
            SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
            if (switchButton == null) {
                break missingId;
            }
            id = R.id.button;
            CustomButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = R.id.layoutDisableLayer;
            FrameLayout layoutDisableLayer = ViewBindings.findChildViewById(rootView, id);
            if (layoutDisableLayer == null) {
                break missingId;
            }
            id = R.id.circularProgressIndicator;
            // The cast to CircularProgressIndicator happens at this assignment, so a view of
            // another class under this id throws ClassCastException rather than returning null.
            CircularProgressIndicator circularProgressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (circularProgressIndicator == null) {
                break missingId;
            }
            // Throws ClassCastException if the popup's root is not a FrameLayout.
            return new NotificationsPopupBinding((FrameLayout) rootView, textTitle, switchButton, button, layoutDisableLayer, circularProgressIndicator);
        }
        // Reached only through a break out of the labeled block.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
