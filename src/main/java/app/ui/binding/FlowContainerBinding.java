package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnolor.haby.android.R;

import com.nex3z.flowlayout.FlowLayout;

/**
 * A LinearLayout root wrapping one FlowLayout. Both are stored as they were passed.
 */
public final class FlowContainerBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final FlowLayout flowLayout;
    /** The flow layout under the name the theory panel reads it by. */
    public final FlowLayout theoryTypesContainer;
    public FlowContainerBinding(LinearLayout rootView, FlowLayout flowLayout) {
        this.rootView = rootView;
        this.flowLayout = flowLayout;
        this.theoryTypesContainer = flowLayout;
    }

    /**
     * Binds flow_container (the theory panel's flow layout, id theoryTypesContainer) under the given LinearLayout;
     * throws, naming the id, when it is missing.
     */
    public static FlowContainerBinding bind(View rootView) {
        FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, R.id.theoryTypesContainer);
        if (flowLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.theoryTypesContainer));
        }
        return new FlowContainerBinding((LinearLayout) rootView, flowLayout);
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
