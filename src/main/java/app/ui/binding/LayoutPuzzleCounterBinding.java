/*
 * Inflates layout_puzzle_counter and binds a frame, an image and a count text under a LinearLayout
 * root. inflate ends in bind, which checks the three views in order and either builds the binding
 * or throws on the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;

/**
 * The fifteen puzzle's move counter: its frame, the moves' icon and the count.
 */
public final class LayoutPuzzleCounterBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final FrameLayout frameView;
    public final ImageView buttonView;
    public final TextView textCount;

    public LayoutPuzzleCounterBinding(LinearLayout rootView, FrameLayout frameView, ImageView buttonView, TextView textCount) {
        this.rootView = rootView;
        this.frameView = frameView;
        this.buttonView = buttonView;
        this.textCount = textCount;
    }

    public static LayoutPuzzleCounterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only contributes layout parameters to the detached root; attaching it, when
     * asked, needs a non-null parent.
     */
    public static LayoutPuzzleCounterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_puzzle_counter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static LayoutPuzzleCounterBinding bind(View rootView) {
        // Reset before each lookup so the throw reports the first missing view, e.g. textCount
        // when the frame and image exist.
        int id = 0;
        missingId: {
            id = R.id.frameView;
            FrameLayout frameView = ViewBindings.findChildViewById(rootView, id);
            if (frameView == null) {
                break missingId;
            }
            id = R.id.buttonView;
            // A view with this id that is not an ImageView fails with a ClassCastException at this
            // assignment.
            ImageView buttonView = ViewBindings.findChildViewById(rootView, id);
            if (buttonView == null) {
                break missingId;
            }
            id = R.id.textCount;
            TextView textCount = ViewBindings.findChildViewById(rootView, id);
            if (textCount == null) {
                break missingId;
            }
            // Reached only after all three lookups succeed; the root must be a LinearLayout for
            // this cast.
            return new LayoutPuzzleCounterBinding((LinearLayout) rootView, frameView, buttonView, textCount);
        }
        // Reached only by a break; the id is shown by its resource name.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
