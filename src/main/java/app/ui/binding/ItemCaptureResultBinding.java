package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;

/**
 * The views of layout item_capture_result that its callers read.
 */
public final class ItemCaptureResultBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView imageView;
    public final TextView textTitle;

    public ItemCaptureResultBinding(LinearLayout rootView, ImageView imageView, TextView textTitle) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textTitle = textTitle;
    }

    public static ItemCaptureResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemCaptureResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_capture_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static ItemCaptureResultBinding bind(View rootView) {
        int id = 0;
        missingId: {
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }
            return new ItemCaptureResultBinding((LinearLayout) rootView, imageView, textTitle);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
