/*
 * Holds the captcha screen's root FrameLayout with a title, a grid of items and a plain background
 * view. inflate creates the tree and passes it to bind. bind checks the three ids in order inside
 * a labeled block and names the first absent one in the thrown message. getRoot returns the root
 * that bind cast and stored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;

/**
 * The views of layout fragment_mechanic_captcha that its callers read.
 */
public final class FragmentMechanicCaptchaBinding implements ViewBinding {
    /**
     * Public; getRoot returns this same object.
     */
    public final FrameLayout rootView;
    public final TextView icmCaptchaTitle;
    /**
     * A GridLayout here, while the appearing capture binding reads R.id.itemsContainer as a
     * FrameLayout. Each bind searches only its own root, so the type follows the layout being
     * bound.
     */
    public final GridLayout itemsContainer;
    /**
     * Plain View; bind only checks that it exists.
     */
    public final View bgIcmCaptchaBlur;

    /**
     * Stores the three views as passed, with no checks.
     */
    public FragmentMechanicCaptchaBinding(FrameLayout rootView, TextView icmCaptchaTitle, GridLayout itemsContainer, View bgIcmCaptchaBlur) {
        this.rootView = rootView;
        this.icmCaptchaTitle = icmCaptchaTitle;
        this.itemsContainer = itemsContainer;
        this.bgIcmCaptchaBlur = bgIcmCaptchaBlur;
    }

    /**
     * Delegates with no parent and no attach, so addView is never reached with a null parent.
     */
    public static FragmentMechanicCaptchaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached, adds to parent only when attachToParent is true, then binds the same
     * root.
     */
    public static FragmentMechanicCaptchaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mechanic_captcha, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static FragmentMechanicCaptchaBinding bind(View rootView) {
        // Each lookup first stores its id, so after a break id names the view that was not found.
        int id = 0;
        missingId: {
            id = R.id.icmCaptchaTitle;
            TextView icmCaptchaTitle = ViewBindings.findChildViewById(rootView, id);
            if (icmCaptchaTitle == null) {
                break missingId;
            }
            id = R.id.itemsContainer;
            GridLayout itemsContainer = ViewBindings.findChildViewById(rootView, id);
            if (itemsContainer == null) {
                break missingId;
            }
            id = R.id.bgIcmCaptchaBlur;
            View bgIcmCaptchaBlur = ViewBindings.findChildViewById(rootView, id);
            if (bgIcmCaptchaBlur == null) {
                break missingId;
            }
            // Reached only when all three views exist. The cast throws ClassCastException unless
            // the layout's root is a FrameLayout.
            return new FragmentMechanicCaptchaBinding((FrameLayout) rootView, icmCaptchaTitle, itemsContainer, bgIcmCaptchaBlur);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
