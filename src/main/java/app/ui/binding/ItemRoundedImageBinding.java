package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The views of layout rounded_image that its callers read.
 */
public final class ItemRoundedImageBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final RoundedImageView roundedImage;
    public final ImageView imageView;

    public ItemRoundedImageBinding(FrameLayout rootView, RoundedImageView roundedImage, ImageView imageView) {
        this.rootView = rootView;
        this.roundedImage = roundedImage;
        this.imageView = imageView;
    }

    public static ItemRoundedImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRoundedImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rounded_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static ItemRoundedImageBinding bind(View rootView) {
        int id = 0;
        missingId: {
            id = R.id.roundedImage;
            RoundedImageView roundedImage = ViewBindings.findChildViewById(rootView, id);
            if (roundedImage == null) {
                break missingId;
            }
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            return new ItemRoundedImageBinding((FrameLayout) rootView, roundedImage, imageView);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
