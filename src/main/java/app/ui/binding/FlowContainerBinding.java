package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.nex3z.flowlayout.FlowLayout;

/**
 * A LinearLayout root wrapping one FlowLayout. Both are stored as they were passed.
 */
public final class FlowContainerBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final FlowLayout flowLayout;
    public FlowContainerBinding(LinearLayout rootView, FlowLayout flowLayout) {
        this.rootView = rootView;
        this.flowLayout = flowLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
