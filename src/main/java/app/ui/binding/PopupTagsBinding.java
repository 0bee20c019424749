package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.custom.CustomButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.nex3z.flowlayout.FlowLayout;

/**
 * The views of layout popup_tags that TagsPopup reads: the interest tags with save.
 */
public final class PopupTagsBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView textTitle;
    public final TextView textDescription;
    public final FlowLayout tagsFlowLayout;
    public final CustomButton buttonSelectAll;
    public final CustomButton secondaryButton;
    public final FrameLayout layoutDisableLayer;
    public final CircularProgressIndicator circularProgressIndicator;

    public PopupTagsBinding(FrameLayout rootView, TextView textTitle, TextView textDescription, FlowLayout tagsFlowLayout, CustomButton buttonSelectAll, CustomButton secondaryButton, FrameLayout layoutDisableLayer, CircularProgressIndicator circularProgressIndicator) {
        this.rootView = rootView;
        this.textTitle = textTitle;
        this.textDescription = textDescription;
        this.tagsFlowLayout = tagsFlowLayout;
        this.buttonSelectAll = buttonSelectAll;
        this.secondaryButton = secondaryButton;
        this.layoutDisableLayer = layoutDisableLayer;
        this.circularProgressIndicator = circularProgressIndicator;
    }

    public static PopupTagsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PopupTagsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static PopupTagsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_tags, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static PopupTagsBinding bind(View rootView) {
        int id = 0;
        missingId: {
            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }
            id = R.id.textDescription;
            TextView textDescription = ViewBindings.findChildViewById(rootView, id);
            if (textDescription == null) {
                break missingId;
            }
            id = R.id.tagsFlowLayout;
            FlowLayout tagsFlowLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagsFlowLayout == null) {
                break missingId;
            }
            id = R.id.buttonSelectAll;
            CustomButton buttonSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (buttonSelectAll == null) {
                break missingId;
            }
            id = R.id.secondaryButton;
            CustomButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }
            id = R.id.layoutDisableLayer;
            FrameLayout layoutDisableLayer = ViewBindings.findChildViewById(rootView, id);
            if (layoutDisableLayer == null) {
                break missingId;
            }
            id = R.id.circularProgressIndicator;
            CircularProgressIndicator circularProgressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (circularProgressIndicator == null) {
                break missingId;
            }
            return new PopupTagsBinding((FrameLayout) rootView, textTitle, textDescription, tagsFlowLayout, buttonSelectAll, secondaryButton, layoutDisableLayer, circularProgressIndicator);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
