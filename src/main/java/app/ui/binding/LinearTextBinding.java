package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Exposes only the LinearLayout root, which is the first constructor argument.
 */
public final class LinearTextBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public LinearTextBinding(LinearLayout linearLayout, TextView textView,
        TextView textViewTwo) {
        this.rootLayout = linearLayout;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
