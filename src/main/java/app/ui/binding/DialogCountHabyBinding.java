package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;

/**
 * The views of layout dialog_count_haby that its callers read.
 */
public final class DialogCountHabyBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final LinearLayout frameView;

    public DialogCountHabyBinding(FrameLayout rootView, LinearLayout frameView) {
        this.rootView = rootView;
        this.frameView = frameView;
    }

    public static DialogCountHabyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogCountHabyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_count_haby, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static DialogCountHabyBinding bind(View rootView) {
        int id = 0;
        missingId: {
            id = R.id.frameView;
            LinearLayout frameView = ViewBindings.findChildViewById(rootView, id);
            if (frameView == null) {
                break missingId;
            }
            return new DialogCountHabyBinding((FrameLayout) rootView, frameView);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
