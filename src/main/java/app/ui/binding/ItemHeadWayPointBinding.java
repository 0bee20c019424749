package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;

/**
 * The views of layout item_head_way_point that HeadWayProgressBar reads for one section: its number, title and the bar after it.
 */
public final class ItemHeadWayPointBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView textLabel;
    public final TextView titleText;
    public final ProgressBar progressBar;

    public ItemHeadWayPointBinding(LinearLayout rootView, TextView textLabel, TextView titleText, ProgressBar progressBar) {
        this.rootView = rootView;
        this.textLabel = textLabel;
        this.titleText = titleText;
        this.progressBar = progressBar;
    }

    public static ItemHeadWayPointBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemHeadWayPointBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static ItemHeadWayPointBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_head_way_point, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static ItemHeadWayPointBinding bind(View rootView) {
        int id = 0;
        missingId: {
            id = R.id.textLabel;
            TextView textLabel = ViewBindings.findChildViewById(rootView, id);
            if (textLabel == null) {
                break missingId;
            }
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            return new ItemHeadWayPointBinding((LinearLayout) rootView, textLabel, titleText, progressBar);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
