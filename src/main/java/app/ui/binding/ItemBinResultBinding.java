/*
 * Inflates item_bin_result and holds its bin name text, count text, flow layout and divider view
 * under a FrameLayout root. Both inflate overloads route through bind, which checks the four
 * children in order and either builds the binding or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;
import com.nex3z.flowlayout.FlowLayout;

/**
 * The views of layout item_bin_result that its callers read.
 */
public final class ItemBinResultBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView textBinName;
    public final TextView textCount;
    public final FlowLayout flowLayout;
    /**
     * Declared as plain View, so any view type carrying this id satisfies the lookup.
     */
    public final View imgDivider;

    public ItemBinResultBinding(FrameLayout rootView, TextView textBinName, TextView textCount, FlowLayout flowLayout, View imgDivider) {
        this.rootView = rootView;
        this.textBinName = textBinName;
        this.textCount = textCount;
        this.flowLayout = flowLayout;
        this.imgDivider = imgDivider;
    }

    public static ItemBinResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot false makes inflate return the layout's FrameLayout root, not the parent; a
     * true attachToParent needs a non-null parent for addView.
     */
    public static ItemBinResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_bin_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static ItemBinResultBinding bind(View rootView) {
        // Last id tried; after a break it is the id of the missing view, e.g. imgDivider when only
        // the divider is absent.
        int id = 0;
        missingId: {
            id = R.id.textBinName;
            TextView textBinName = ViewBindings.findChildViewById(rootView, id);
            if (textBinName == null) {
                break missingId;
            }
            id = R.id.textCount;
            TextView textCount = ViewBindings.findChildViewById(rootView, id);
            if (textCount == null) {
                break missingId;
            }
            id = R.id.flowLayout;
            FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
            if (flowLayout == null) {
                break missingId;
            }
            id = R.id.imgDivider;
            // Unlike the other lookups this one cannot fail on type, only on a missing id.
            View imgDivider = ViewBindings.findChildViewById(rootView, id);
            if (imgDivider == null) {
                break missingId;
            }
            // Reached only when all four views exist; the root cast to FrameLayout can still throw
            // a ClassCastException.
            return new ItemBinResultBinding((FrameLayout) rootView, textBinName, textCount, flowLayout, imgDivider);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
