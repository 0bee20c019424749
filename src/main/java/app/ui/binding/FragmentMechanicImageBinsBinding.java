/*
 * Binds an inflated layout's views to final fields: a FrameLayout root, a nested binding for an
 * included timer sub-layout, a TextView, a FrameLayout layer and three LinearLayouts. Construction
 * runs from inflate through bind to the constructor; bind resolves each id in order and stops at
 * the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;

/**
 * The views of layout fragment_mechanic_image_bins that its callers read.
 */
public final class FragmentMechanicImageBinsBinding implements ViewBinding {
    public final FrameLayout rootView;
    /**
     * circularTimer is a nested binding, and txtTimer is a separate TextView found under its own
     * id; nothing here links the two.
     */
    public final LayoutCircularTimerBinding circularTimer;
    public final TextView txtTimer;
    public final FrameLayout fallingItemsLayer;
    public final LinearLayout frontLayer;
    public final LinearLayout layoutBinNames;
    public final LinearLayout resultLayer;

    public FragmentMechanicImageBinsBinding(FrameLayout rootView, LayoutCircularTimerBinding circularTimer, TextView txtTimer, FrameLayout fallingItemsLayer, LinearLayout frontLayer, LinearLayout layoutBinNames, LinearLayout resultLayer) {
        this.rootView = rootView;
        this.circularTimer = circularTimer;
        this.txtTimer = txtTimer;
        this.fallingItemsLayer = fallingItemsLayer;
        this.frontLayer = frontLayer;
        this.layoutBinNames = layoutBinNames;
        this.resultLayer = resultLayer;
    }

    public static FragmentMechanicImageBinsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach, so addView is the only attach step and the root is never
     * added twice.
     */
    public static FragmentMechanicImageBinsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mechanic_image_bins, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static FragmentMechanicImageBinsBinding bind(View rootView) {
        int id = 0;
        missingId: {
            id = R.id.circularTimer;
            // The included timer is found as a plain View first, so its absence is reported as
            // R.id.circularTimer before its own bind is tried.
            View circularTimerView = ViewBindings.findChildViewById(rootView, id);
            if (circularTimerView == null) {
                break missingId;
            }
            // Runs before the txtTimer lookup; if it throws, that exception passes up unchanged
            // instead of the missing-id message.
            LayoutCircularTimerBinding circularTimer = LayoutCircularTimerBinding.bind(circularTimerView);
            id = R.id.txtTimer;
            TextView txtTimer = ViewBindings.findChildViewById(rootView, id);
            if (txtTimer == null) {
                break missingId;
            }
            id = R.id.fallingItemsLayer;
            FrameLayout fallingItemsLayer = ViewBindings.findChildViewById(rootView, id);
            if (fallingItemsLayer == null) {
                break missingId;
            }
            id = R.id.frontLayer;
            LinearLayout frontLayer = ViewBindings.findChildViewById(rootView, id);
            if (frontLayer == null) {
                break missingId;
            }
            id = R.id.layoutBinNames;
            LinearLayout layoutBinNames = ViewBindings.findChildViewById(rootView, id);
            if (layoutBinNames == null) {
                break missingId;
            }
            id = R.id.resultLayer;
            LinearLayout resultLayer = ViewBindings.findChildViewById(rootView, id);
            if (resultLayer == null) {
                break missingId;
            }
            // Reached only when all six ids resolved; the cast of rootView throws
            // ClassCastException if the root is not a FrameLayout.
            return new FragmentMechanicImageBinsBinding((FrameLayout) rootView, circularTimer, txtTimer, fallingItemsLayer, frontLayer, layoutBinNames, resultLayer);
        }
        // Each break follows an assignment to id, so the reported name is never that of the
        // initial 0.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
