/*
 * Binds a FrameLayout that holds one TextView. inflate inflates simple_frame with the caller's
 * attach choice, looks the text up with findViewById and builds layoutType 0. getRoot ignores the
 * type and returns the frame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SimpleFrameBinding implements ViewBinding {
    // Selects which of the merged layouts this binding was created for
    public final int layoutType;
    public final FrameLayout frameLayout;
    public final TextView textView;

    @Override
    public View getRoot() {
        switch (this.layoutType) {
            default:
                return this.frameLayout;
        }
    }

    /** Inflates layout simple_frame, a frame holding one text. */
    public static SimpleFrameBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.dalnolor.haby.android.R.layout.simple_frame, parent, attachToParent);
        // findViewById returns null instead of throwing when the id is absent, so a layout without
        // textView yields a binding whose textView is null.
        return new SimpleFrameBinding((FrameLayout) root, (TextView) root.findViewById(com.dalnolor.haby.android.R.id.textView), 0);
    }

    public SimpleFrameBinding(FrameLayout frameLayout, TextView textView, int layoutType) {
        this.layoutType = layoutType;
        this.frameLayout = frameLayout;
        this.textView = textView;
    }
}
