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
 * The views of layout item_capture_counter that its callers read.
 */
public final class ItemCaptureCounterBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView imageView;
    public final TextView counterText;

    public ItemCaptureCounterBinding(LinearLayout rootView, ImageView imageView, TextView counterText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.counterText = counterText;
    }

    public static ItemCaptureCounterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemCaptureCounterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_capture_counter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static ItemCaptureCounterBinding bind(View rootView) {
        int id = 0;
        missingId: {
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.counterText;
            TextView counterText = ViewBindings.findChildViewById(rootView, id);
            if (counterText == null) {
                break missingId;
            }
            return new ItemCaptureCounterBinding((LinearLayout) rootView, imageView, counterText);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
