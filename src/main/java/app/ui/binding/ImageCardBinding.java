/*
 * Binds a bin-option card under a FrameLayout root. One lookup resolves two images, a
 * ConstraintLayout container and a title, and stores them in final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalnolor.haby.android.R;

import binding.LearningExperienceFlag;

public final class ImageCardBinding implements LearningExperienceFlag {
    public final FrameLayout rootView;
    public final ImageView imageView;
    public final ConstraintLayout contentLayout;
    public final ImageView image;
    public final TextView textTitle;

    /**
     * Parameter order differs from field order: the third argument fills image and the fourth
     * fills contentLayout.
     */
    public ImageCardBinding(FrameLayout rootView, ImageView imageView, ImageView secondaryImage,
                            ConstraintLayout contentLayout, TextView titleView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.image = secondaryImage;
        this.textTitle = titleView;
    }

    @Override
    public View getRoot() { return rootView; }

    /**
     * Layout item_bin_option: the bin's background, icon and title over mainContainer.
     */
    public static ImageCardBinding bind(View rootView) {
        // v[2], found under the mainContainer id, becomes contentLayout, which getMainContainer
        // returns.
        View[] v = LayoutViews.find(rootView, R.id.imageView, R.id.image, R.id.mainContainer, R.id.textTitle);
        return new ImageCardBinding((FrameLayout) rootView, (ImageView) v[0], (ImageView) v[1],
            (ConstraintLayout) v[2], (TextView) v[3]);
    }

    public ConstraintLayout getMainContainer() { return contentLayout; }
}
