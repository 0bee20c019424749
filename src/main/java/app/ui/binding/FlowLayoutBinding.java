/*
 * Holds a ConstraintLayout root together with a FrameLayout and a FlowLayout under it. There is no
 * factory, so callers pass all three views to the constructor, and getRoot returns the
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nex3z.flowlayout.FlowLayout;

public final class FlowLayoutBinding implements ViewBinding {
    public final ConstraintLayout constraintRoot;
    public final FrameLayout frameView;
    public final FlowLayout flowLayout;

    public FlowLayoutBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout,
        FlowLayout flowLayout) {
        this.constraintRoot = constraintLayout;
        this.frameView = frameLayout;
        this.flowLayout = flowLayout;
    }

    @Override
    public View getRoot() {
        return this.constraintRoot;
    }
}
