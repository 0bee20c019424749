/*
 * Binds a pair-point item: a FrameLayout holding a nested container and a label. inflate attaches
 * the layout to a parent and then binds that parent, so the parent becomes the root the binding
 * refers to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalnolor.haby.android.R;

import binding.LearningExperienceFlag;

public final class FrameTextBinding implements LearningExperienceFlag {
    public final FrameLayout rootView;
    public final FrameLayout contentLayout;
    public final TextView titleView;

    public FrameTextBinding(FrameLayout rootView, FrameLayout contentLayout, TextView titleView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
    }

    @Override
    public View getRoot() { return rootView; }

    /**
     * Adds layout item_pair_point to parent, which becomes the root.
     */
    public static FrameTextBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The two-argument inflate attaches to parent when parent is non-null. bind then searches
        // parent and casts it, so parent has to be a FrameLayout that now contains the container
        // and textLabel ids.
        inflater.inflate(R.layout.item_pair_point, parent);
        return bind(parent);
    }

    public static FrameTextBinding bind(View rootView) {
        View[] v = LayoutViews.find(rootView, R.id.container, R.id.textLabel);
        return new FrameTextBinding((FrameLayout) rootView, (FrameLayout) v[0], (TextView) v[1]);
    }

    public TextView getTextLabel() { return titleView; }
}
