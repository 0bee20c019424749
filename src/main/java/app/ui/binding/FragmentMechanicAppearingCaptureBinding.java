/*
 * Holds the appearing capture screen's root FrameLayout, four views under it, and a nested binding
 * for the circular timer. inflate creates the tree and calls bind. bind checks the ids in order,
 * finds the timer's root view and passes it to LayoutCircularTimerBinding.bind. It stores that
 * nested binding rather than the raw view. The first absent id ends the labeled block and is named
 * in the thrown message. Otherwise the holder is built around the cast root, which getRoot
 * returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.mechanics.common.CaptureCounterLayout;
import com.dalnolor.haby.android.presentation.mechanics.common.CaptureResultLayout;

/**
 * The views of layout fragment_mechanic_appearing_capture that its callers read.
 */
public final class FragmentMechanicAppearingCaptureBinding implements ViewBinding {
    /**
     * Public; getRoot returns the same object.
     */
    public final FrameLayout rootView;
    public final LinearLayout captureArea;
    public final CaptureCounterLayout captureCounterLayout;
    /**
     * A binding, not a view: callers reach the timer's own views through it, not through this
     * class.
     */
    public final LayoutCircularTimerBinding circularTimer;
    public final FrameLayout itemsContainer;
    public final CaptureResultLayout captureResultLayout;

    /**
     * Takes the timer as an already built binding, so constructing this holder needs
     * LayoutCircularTimerBinding first.
     */
    public FragmentMechanicAppearingCaptureBinding(FrameLayout rootView, LinearLayout captureArea, CaptureCounterLayout captureCounterLayout, LayoutCircularTimerBinding circularTimer, FrameLayout itemsContainer, CaptureResultLayout captureResultLayout) {
        this.rootView = rootView;
        this.captureArea = captureArea;
        this.captureCounterLayout = captureCounterLayout;
        this.circularTimer = circularTimer;
        this.itemsContainer = itemsContainer;
        this.captureResultLayout = captureResultLayout;
    }

    /**
     * A null parent with no attach; the attach branch is skipped, so addView is not called.
     */
    public static FragmentMechanicAppearingCaptureBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated detached and added only when attachToParent is true, which then needs a non-null
     * parent.
     */
    public static FragmentMechanicAppearingCaptureBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mechanic_appearing_capture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static FragmentMechanicAppearingCaptureBinding bind(View rootView) {
        // id records the id being tried, so the throw below names the view that was not found.
        int id = 0;
        missingId: {
            id = R.id.captureArea;
            LinearLayout captureArea = ViewBindings.findChildViewById(rootView, id);
            if (captureArea == null) {
                break missingId;
            }
            id = R.id.captureCounterLayout;
            CaptureCounterLayout captureCounterLayout = ViewBindings.findChildViewById(rootView, id);
            if (captureCounterLayout == null) {
                break missingId;
            }
            // Only the timer's root view is checked here. What happens if its inner views are
            // absent is decided inside LayoutCircularTimerBinding.bind.
            id = R.id.circularTimer;
            View circularTimerView = ViewBindings.findChildViewById(rootView, id);
            if (circularTimerView == null) {
                break missingId;
            }
            // The nested bind runs while id still holds R.id.circularTimer.
            LayoutCircularTimerBinding circularTimer = LayoutCircularTimerBinding.bind(circularTimerView);
            // id is reassigned after the nested bind, so a later absent view is named by its own
            // id, not the timer's.
            id = R.id.itemsContainer;
            FrameLayout itemsContainer = ViewBindings.findChildViewById(rootView, id);
            if (itemsContainer == null) {
                break missingId;
            }
            id = R.id.captureResultLayout;
            CaptureResultLayout captureResultLayout = ViewBindings.findChildViewById(rootView, id);
            if (captureResultLayout == null) {
                break missingId;
            }
            // Reached only after all five ids are found. The cast throws ClassCastException if the
            // root is not a FrameLayout.
            return new FragmentMechanicAppearingCaptureBinding((FrameLayout) rootView, captureArea, captureCounterLayout, circularTimer, itemsContainer, captureResultLayout);
        }
        // Only a break leads here, so id is never its starting 0.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
