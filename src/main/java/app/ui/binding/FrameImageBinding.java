package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.android.R;

/**
 * A FrameLayout root, passed first to the constructor, and its image.
 */
public final class FrameImageBinding implements ViewBinding {
    public final FrameLayout rootFrame;
    public final ImageView image;

    public FrameImageBinding(FrameLayout frameLayout, ImageView imageView) {
        this.rootFrame = frameLayout;
        this.image = imageView;
    }

    /**
     * Layout frame_image, inflated into rootView (a bin's thumbnail, BinImageView).
     */
    public static FrameImageBinding bind(View rootView) {
        return new FrameImageBinding((FrameLayout) rootView, (ImageView) LayoutViews.find(rootView, R.id.image)[0]);
    }

    @Override
    public View getRoot() {
        return this.rootFrame;
    }
}
