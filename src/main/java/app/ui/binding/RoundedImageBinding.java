/*
 * Binds a FrameLayout root that holds a plain image and a RoundedImageView. It throws
 * NullPointerException naming the first child it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.appsflyer.R;
import com.makeramen.roundedimageview.RoundedImageView;

import binding.LearningExperienceFlag;

public final class RoundedImageBinding implements LearningExperienceFlag {
    public final FrameLayout rootView;
    public final ImageView imageView;
    /**
     * Not a separate child: bind stores the root itself here, so contentLayout and rootView refer
     * to the same object.
     */
    public final FrameLayout contentLayout;
    public final RoundedImageView roundedImage;

    public RoundedImageBinding(FrameLayout rootView, ImageView imageView,
                               FrameLayout contentLayout, RoundedImageView roundedImage) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.roundedImage = roundedImage;
    }

    @Override
    public View getRoot() { return rootView; }

    public static RoundedImageBinding bind(View rootView) {
        // This lookup runs before the root is cast, so an absent image is reported even when the
        // root is not a FrameLayout.
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362117);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(2131362117));
        }

        FrameLayout rootLayout = (FrameLayout) rootView;
        // The rounded image's id comes from the imported R class, whereas the first lookup uses a
        // literal number.
        RoundedImageView roundedImage = (RoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.image);
        if (roundedImage == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.image));
        }

        return new RoundedImageBinding(rootLayout, imageView,
                rootLayout, roundedImage);
    }
}
