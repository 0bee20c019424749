/*
 * Inflates layout_circular_timer and binds a progress bar and a text view under a FrameLayout
 * root; bind returns the binding or throws on the first of the two that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;

/**
 * The views of layout layout_circular_timer that its callers read.
 */
public final class LayoutCircularTimerBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ProgressBar timerProgress;
    public final TextView timerText;

    public LayoutCircularTimerBinding(FrameLayout rootView, ProgressBar timerProgress, TextView timerText) {
        this.rootView = rootView;
        this.timerProgress = timerProgress;
        this.timerText = timerText;
    }

    public static LayoutCircularTimerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot false keeps the result the layout root; attachToParent true calls addView and
     * so needs a non-null parent.
     */
    public static LayoutCircularTimerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_circular_timer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static LayoutCircularTimerBinding bind(View rootView) {
        // The id being sought; a missing timerProgress stops the search before timerText is tried,
        // so only one id is ever reported.
        int id = 0;
        missingId: {
            id = R.id.timerProgress;
            // A view with this id of a type other than ProgressBar fails with a ClassCastException
            // here.
            ProgressBar timerProgress = ViewBindings.findChildViewById(rootView, id);
            if (timerProgress == null) {
                break missingId;
            }
            id = R.id.timerText;
            TextView timerText = ViewBindings.findChildViewById(rootView, id);
            if (timerText == null) {
                break missingId;
            }
            // Requires a FrameLayout root, else this cast throws.
            return new LayoutCircularTimerBinding((FrameLayout) rootView, timerProgress, timerText);
        }
        // Names the id by resource name.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
