package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Exposes only the FrameLayout root, passed first to the constructor.
 */
public final class FrameImageBinding implements ViewBinding {
    public final FrameLayout rootFrame;

    public FrameImageBinding(FrameLayout frameLayout, ImageView imageView) {
        this.rootFrame = frameLayout;
    }

    @Override
    public View getRoot() {
        return this.rootFrame;
    }
}
