package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class FrameImageTextBinding implements ViewBinding {
    public final FrameLayout rootFrame;
    public final FrameLayout frameTwo;
    public final AppCompatImageView imageView;
    public final TextView textView;

    /**
     * The first FrameLayout is the root returned by getRoot and the second is frameTwo. Swapping
     * them still compiles.
     */
    public FrameImageTextBinding(FrameLayout frameLayoutOne, FrameLayout frameLayoutTwo,
        AppCompatImageView appCompatImageView, TextView textView) {
        this.rootFrame = frameLayoutOne;
        this.frameTwo = frameLayoutTwo;
        this.imageView = appCompatImageView;
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return this.rootFrame;
    }
}
