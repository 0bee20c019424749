/*
 * Holds a FrameLayout root with a RippleBackground and a label TextView, exactly as passed to the
 * constructor, with no lookups. getRoot returns the FrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.skyfishjy.library.RippleBackground;

public final class RippleBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final RippleBackground rippleView;
    public final TextView labelText;
    /**
     * Stores the three views without null checks.
     */
    public RippleBinding(FrameLayout rootView, RippleBackground rippleView, TextView labelText) {
        this.rootView = rootView;
        this.rippleView = rippleView;
        this.labelText = labelText;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
