package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;

/**
 * The views of layout exercise_item that its callers read.
 */
public final class FallingRulesBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final LinearLayout layout;
    public final ImageView icon;
    public final TextView textTitle;
    public final TextView subtitleText;

    public FallingRulesBinding(FrameLayout rootView, LinearLayout layout, ImageView icon, TextView textTitle, TextView subtitleText) {
        this.rootView = rootView;
        this.layout = layout;
        this.icon = icon;
        this.textTitle = textTitle;
        this.subtitleText = subtitleText;
    }

    public static FallingRulesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FallingRulesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.exercise_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static FallingRulesBinding bind(View rootView) {
        int id = 0;
        missingId: {
            id = R.id.layout;
            LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }
            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            return new FallingRulesBinding((FrameLayout) rootView, layout, icon, textTitle, subtitleText);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
