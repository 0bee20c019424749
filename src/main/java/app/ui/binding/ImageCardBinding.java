package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dalnolor.haby.android.R;

import binding.LearningExperienceFlag;

/**
 * Binding with a FrameLayout root, a primary ImageView and a ConstraintLayout content area.
 * getRoot() returns the root without casting.
 */
public final class ImageCardBinding implements LearningExperienceFlag {
    public final FrameLayout rootView;
    public final ImageView imageView;
    public final ConstraintLayout contentLayout;
    public final ImageView image;
    public final TextView textTitle;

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
        int id = R.id.imageView;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image != null) {
                id = R.id.mainContainer;
                ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
                if (mainContainer != null) {
                    id = R.id.textTitle;
                    TextView textTitle = ViewBindings.findChildViewById(rootView, id);
                    if (textTitle != null) {
                        return new ImageCardBinding((FrameLayout) rootView, imageView, image, mainContainer, textTitle);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public ConstraintLayout getMainContainer() { return contentLayout; }
}
