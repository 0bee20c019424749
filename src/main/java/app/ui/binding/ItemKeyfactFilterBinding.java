package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;

/**
 * The views of layout item_keyfact_filter: firstView is the checkbox, secondView the title, as KeyfactFilterAdapter reads them.
 */
public final class ItemKeyfactFilterBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final AppCompatCheckBox firstView;
    public final TextView secondView;

    public ItemKeyfactFilterBinding(LinearLayout rootView, AppCompatCheckBox firstView, TextView secondView) {
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    public static ItemKeyfactFilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemKeyfactFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_keyfact_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static ItemKeyfactFilterBinding bind(View rootView) {
        int id = 0;
        missingId: {
            id = R.id.checkFilter;
            AppCompatCheckBox firstView = ViewBindings.findChildViewById(rootView, id);
            if (firstView == null) {
                break missingId;
            }
            id = R.id.textFilter;
            TextView secondView = ViewBindings.findChildViewById(rootView, id);
            if (secondView == null) {
                break missingId;
            }
            return new ItemKeyfactFilterBinding((LinearLayout) rootView, firstView, secondView);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
