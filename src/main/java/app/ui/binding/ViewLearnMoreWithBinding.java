package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;

/**
 * One theory the lesson also offers ("Learn more with"): its icon and label.
 */
public final class ViewLearnMoreWithBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView imageIcon;
    public final TextView textLabel;

    public ViewLearnMoreWithBinding(FrameLayout rootView, ImageView imageIcon, TextView textLabel) {
        this.rootView = rootView;
        this.imageIcon = imageIcon;
        this.textLabel = textLabel;
    }

    public static ViewLearnMoreWithBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewLearnMoreWithBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_learn_more_with, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static ViewLearnMoreWithBinding bind(View rootView) {
        int id = 0;
        missingId: {
            id = R.id.imageIcon;
            ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageIcon == null) {
                break missingId;
            }
            id = R.id.textLabel;
            TextView textLabel = ViewBindings.findChildViewById(rootView, id);
            if (textLabel == null) {
                break missingId;
            }
            return new ViewLearnMoreWithBinding((FrameLayout) rootView, imageIcon, textLabel);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
