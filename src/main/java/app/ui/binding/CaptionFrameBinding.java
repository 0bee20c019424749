package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * A FrameLayout root with a single caption TextView. Both are stored as given, without checks.
 */
public final class CaptionFrameBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView captionText;
    public CaptionFrameBinding(FrameLayout rootView, TextView captionText) {
        this.rootView = rootView;
        this.captionText = captionText;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
