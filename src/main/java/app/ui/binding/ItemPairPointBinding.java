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
 * The views of layout item_pair_point that its callers read.
 */
public final class ItemPairPointBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView textLabel;

    public ItemPairPointBinding(FrameLayout rootView, TextView textLabel) {
        this.rootView = rootView;
        this.textLabel = textLabel;
    }

    public static ItemPairPointBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPairPointBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_pair_point, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static ItemPairPointBinding bind(View rootView) {
        int id = 0;
        missingId: {
            id = R.id.textLabel;
            TextView textLabel = ViewBindings.findChildViewById(rootView, id);
            if (textLabel == null) {
                break missingId;
            }
            return new ItemPairPointBinding((FrameLayout) rootView, textLabel);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
