package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;
import com.skyfishjy.library.RippleBackground;

/**
 * The views of layout ripple_item_view that its callers read.
 */
public final class ItemWordOptionBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final RippleBackground rippleView;
    public final TextView labelText;

    public ItemWordOptionBinding(FrameLayout rootView, RippleBackground rippleView, TextView labelText) {
        this.rootView = rootView;
        this.rippleView = rippleView;
        this.labelText = labelText;
    }

    public static ItemWordOptionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemWordOptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ripple_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static ItemWordOptionBinding bind(View rootView) {
        int id = 0;
        missingId: {
            id = R.id.rippleView;
            RippleBackground rippleView = ViewBindings.findChildViewById(rootView, id);
            if (rippleView == null) {
                break missingId;
            }
            id = R.id.labelText;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }
            return new ItemWordOptionBinding((FrameLayout) rootView, rippleView, labelText);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
