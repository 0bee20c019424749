package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

/**
 * Inflates one layout and looks up its views, for the bindings here that serve several layouts.
 */
final class LayoutViews {
    private LayoutViews() {
    }

    /**
     * Inflates layout under parent, adding it to parent only when attachToParent is set.
     */
    static View inflate(LayoutInflater inflater, int layout, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return root;
    }

    /**
     * The views with these ids under root, in order. Throws, naming the first id missing.
     */
    static View[] find(View root, int... ids) {
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
            }
        }
        return views;
    }
}
