/*
 * Binds the timer layout's LinearLayout root and its one text view, either by inflating the layout
 * or from a root that is already inflated. Both inflate overloads end in bind, which builds the
 * binding only once the text view is found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;

/**
 * The fifteen puzzle's countdown (mm:ss).
 */
public final class LayoutPuzzleTimerBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView timerText;

    public LayoutPuzzleTimerBinding(LinearLayout rootView, TextView timerText) {
        this.rootView = rootView;
        this.timerText = timerText;
    }

    public static LayoutPuzzleTimerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutPuzzleTimerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach, so parent only supplies layout params. The addView
        // below does the attaching when asked, and it throws if attachToParent is true while
        // parent is null.
        View root = inflater.inflate(R.layout.layout_puzzle_timer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static LayoutPuzzleTimerBinding bind(View rootView) {
        int id = 0;
        missingId: {
            id = R.id.timerText;
            TextView timerText = ViewBindings.findChildViewById(rootView, id);
            if (timerText == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a LinearLayout. Any other root type makes this
            // line throw ClassCastException.
            return new LayoutPuzzleTimerBinding((LinearLayout) rootView, timerText);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
