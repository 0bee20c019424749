package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;

/**
 * The views of layout item_bin_thumbnail that its callers read.
 */
public final class ItemBinThumbnailBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView image;

    public ItemBinThumbnailBinding(FrameLayout rootView, ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    public static ItemBinThumbnailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemBinThumbnailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_bin_thumbnail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static ItemBinThumbnailBinding bind(View rootView) {
        int id = 0;
        missingId: {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            return new ItemBinThumbnailBinding((FrameLayout) rootView, image);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
