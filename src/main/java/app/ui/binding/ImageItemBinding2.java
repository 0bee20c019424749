/*
 * Binds a FrameLayout root and its single ImageView. When the image is absent it throws
 * NullPointerException with the id's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fyber.fairbid.sdk.R;

import binding.LearningExperienceFlag;

public final class ImageItemBinding2 implements LearningExperienceFlag {
    public final FrameLayout rootView;
    public final ImageView imageView;

    public ImageItemBinding2(FrameLayout rootView, ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    public View getRoot() { return rootView; }

    public static ImageItemBinding2 bind(View rootView) {
        int id = R.id.imageView;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        // The root is cast only after the image is found, so an absent image is reported before
        // any ClassCastException from a root that is not a FrameLayout.
        if (imageView != null) {
            return new ImageItemBinding2((FrameLayout) rootView, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(
                id)));
    }
}
