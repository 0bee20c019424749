/*
 * Binds a FrameLayout root to its single caption TextView. bind finds the child by id and fails
 * fast when it is absent, and getRoot returns the FrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;

public final class CaptionFrameBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView captionText;
    public CaptionFrameBinding(FrameLayout rootView, TextView captionText) {
        this.rootView = rootView;
        this.captionText = captionText;
    }

    /**
     * Binds a FrameLayout that holds layout caption_frame.
     */
    public static CaptionFrameBinding bind(View rootView) {
        TextView captionText = ViewBindings.findChildViewById(rootView, R.id.captionText);
        // Throws with the resource name of captionText, so a layout without that child fails at
        // bind time rather than on first use.
        if (captionText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.captionText));
        }
        // The cast throws ClassCastException if rootView is not a FrameLayout.
        return new CaptionFrameBinding((FrameLayout) rootView, captionText);
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
