/*
 * Binds the views of one inflated layout, whose root is a LinearLayout rather than a FrameLayout,
 * to four final child fields: two FrameLayouts and two LinearLayouts. inflate produces the tree,
 * and bind resolves the four ids in order before constructing the instance.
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

/**
 * The views of layout fragment_mechanic_image_text_gap that its callers read.
 */
public final class FragmentMechanicImageTextGapBinding implements ViewBinding {
    /**
     * Typed LinearLayout to match the cast in bind and the return type of getRoot.
     */
    public final LinearLayout rootView;
    public final FrameLayout imageContainer;
    public final LinearLayout optionsColumn;
    public final FrameLayout connectorsContainer;
    public final LinearLayout answersColumn;

    public FragmentMechanicImageTextGapBinding(LinearLayout rootView, FrameLayout imageContainer, LinearLayout optionsColumn, FrameLayout connectorsContainer, LinearLayout answersColumn) {
        this.rootView = rootView;
        this.imageContainer = imageContainer;
        this.optionsColumn = optionsColumn;
        this.connectorsContainer = connectorsContainer;
        this.answersColumn = answersColumn;
    }

    public static FragmentMechanicImageTextGapBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent only controls the addView step; a true value with a null parent throws
     * NullPointerException there.
     */
    public static FragmentMechanicImageTextGapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mechanic_image_text_gap, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static FragmentMechanicImageTextGapBinding bind(View rootView) {
        // The id is recorded before each lookup. For example, with imageContainer and
        // optionsColumn found but connectorsContainer absent, the message names
        // R.id.connectorsContainer and answersColumn is never looked up.
        int id = 0;
        missingId: {
            id = R.id.imageContainer;
            FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
            if (imageContainer == null) {
                break missingId;
            }
            id = R.id.optionsColumn;
            LinearLayout optionsColumn = ViewBindings.findChildViewById(rootView, id);
            if (optionsColumn == null) {
                break missingId;
            }
            id = R.id.connectorsContainer;
            FrameLayout connectorsContainer = ViewBindings.findChildViewById(rootView, id);
            if (connectorsContainer == null) {
                break missingId;
            }
            id = R.id.answersColumn;
            LinearLayout answersColumn = ViewBindings.findChildViewById(rootView, id);
            if (answersColumn == null) {
                break missingId;
            }
            // A root that is not a LinearLayout makes this cast throw ClassCastException, even
            // with all four children present.
            return new FragmentMechanicImageTextGapBinding((LinearLayout) rootView, imageContainer, optionsColumn, connectorsContainer, answersColumn);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    /**
     * Covariant return type, so callers get a LinearLayout without casting.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
