package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Looks up the views of one layout for the bindings here that serve several layouts.
 */
final class RequiredViews {
    private RequiredViews() {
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
