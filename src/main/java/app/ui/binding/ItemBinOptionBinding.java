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
 * The views of layout item_bin_option that its callers read.
 */
public final class ItemBinOptionBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final LinearLayout mainContainer;
    public final ImageView imageView;
    public final ImageView image;
    public final TextView textTitle;

    public ItemBinOptionBinding(FrameLayout rootView, LinearLayout mainContainer, ImageView imageView, ImageView image, TextView textTitle) {
        this.rootView = rootView;
        this.mainContainer = mainContainer;
        this.imageView = imageView;
        this.image = image;
        this.textTitle = textTitle;
    }

    public static ItemBinOptionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemBinOptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_bin_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static ItemBinOptionBinding bind(View rootView) {
        int id = 0;
        missingId: {
            id = R.id.mainContainer;
            LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainContainer == null) {
                break missingId;
            }
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }
            return new ItemBinOptionBinding((FrameLayout) rootView, mainContainer, imageView, image, textTitle);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
