/*
 * Inflates popup_info and binds its title text, source text and close button to final fields of a
 * LinearLayout-rooted holder; inflate delegates to bind, which fills the constructor or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.custom.CustomButton;

/**
 * The views of layout popup_info that its screen reads.
 */
public final class InfoPopupBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView titleText;
    public final TextView textSource;
    public final CustomButton closeButton;

    public InfoPopupBinding(LinearLayout rootView, TextView titleText, TextView textSource, CustomButton closeButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.textSource = textSource;
        this.closeButton = closeButton;
    }

    /**
     * No parent means no layout parameters come from a container.
     */
    public static InfoPopupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToRoot false keeps the returned view the layout root that bind casts;
     * attaching, when asked, needs a non-null parent.
     */
    public static InfoPopupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static InfoPopupBinding bind(View rootView) {
        // Set before each lookup so the throw below names whichever of the three views was first
        // found missing.
        int id = 0;
        missingId: {
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.textSource;
            TextView textSource = ViewBindings.findChildViewById(rootView, id);
            if (textSource == null) {
                break missingId;
            }
            id = R.id.closeButton;
            CustomButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            // The cast happens after the three lookups succeed; a root other than a LinearLayout
            // fails here with a ClassCastException.
            return new InfoPopupBinding((LinearLayout) rootView, titleText, textSource, closeButton);
        }
        // Only a break reaches this line; the id is shown by its resource name.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
