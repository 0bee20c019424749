package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.custom.CustomButton;

/**
 * The views of layout explanation_sheet that its callers read.
 */
public final class ExplanationSheetBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout container;
    public final ImageView icon;
    public final TextView titleText;
    public final TextView subtitleText;
    public final View actionView;
    public final ProgressBar progress;
    public final CustomButton button;

    public ExplanationSheetBinding(LinearLayout rootView, LinearLayout container, ImageView icon, TextView titleText, TextView subtitleText, View actionView, ProgressBar progress, CustomButton button) {
        this.rootView = rootView;
        this.container = container;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionView = actionView;
        this.progress = progress;
        this.button = button;
    }

    public static ExplanationSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ExplanationSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.explanation_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static ExplanationSheetBinding bind(View rootView) {
        int id = 0;
        missingId: {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.actionView;
            View actionView = ViewBindings.findChildViewById(rootView, id);
            if (actionView == null) {
                break missingId;
            }
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            id = R.id.button;
            CustomButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            return new ExplanationSheetBinding((LinearLayout) rootView, container, icon, titleText, subtitleText, actionView, progress, button);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
