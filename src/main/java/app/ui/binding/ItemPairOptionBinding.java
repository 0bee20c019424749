package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;

/**
 * The views of layout item_pair_option that its callers read.
 */
public final class ItemPairOptionBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final View circleLeft;
    public final TextView textLabel;
    public final View circleRight;

    public ItemPairOptionBinding(FrameLayout rootView, View circleLeft, TextView textLabel, View circleRight) {
        this.rootView = rootView;
        this.circleLeft = circleLeft;
        this.textLabel = textLabel;
        this.circleRight = circleRight;
    }

    public static ItemPairOptionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPairOptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_pair_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static ItemPairOptionBinding bind(View rootView) {
        int id = 0;
        missingId: {
            id = R.id.circleLeft;
            View circleLeft = ViewBindings.findChildViewById(rootView, id);
            if (circleLeft == null) {
                break missingId;
            }
            id = R.id.textLabel;
            TextView textLabel = ViewBindings.findChildViewById(rootView, id);
            if (textLabel == null) {
                break missingId;
            }
            id = R.id.circleRight;
            View circleRight = ViewBindings.findChildViewById(rootView, id);
            if (circleRight == null) {
                break missingId;
            }
            return new ItemPairOptionBinding((FrameLayout) rootView, circleLeft, textLabel, circleRight);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
