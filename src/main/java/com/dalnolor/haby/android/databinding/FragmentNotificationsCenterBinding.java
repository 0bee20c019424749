/*
 * Wraps the inflated fragment_notifications_center layout. inflate builds it and passes the root
 * to bind, which finds a SwipeRefreshLayout, a RecyclerView and a TextView by id and keeps them in
 * final fields next to the FrameLayout root that getRoot returns. bind also works on a root of
 * that layout that is already inflated.
 */
package com.dalnolor.haby.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;

/**
 * The views of layout fragment_notifications_center that its callers read.
 */
public final class FragmentNotificationsCenterBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final TextView textNoNotifications;

    public FragmentNotificationsCenterBinding(FrameLayout rootView, SwipeRefreshLayout refreshLayout, RecyclerView recyclerView, TextView textNoNotifications) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.textNoNotifications = textNoNotifications;
    }

    public static FragmentNotificationsCenterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only to build layout params; attachToParent is applied
        // afterwards, so the value handed to bind is the inflated FrameLayout, not the parent.
        View root = inflater.inflate(R.layout.fragment_notifications_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static FragmentNotificationsCenterBinding bind(View rootView) {
        // Each lookup first stores its id here, so breaking out after the first null lookup leaves
        // the failing id for the message, and the views after it are not searched.
        int id = 0;
        missingId: {
            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            // The typed local means that a view of another class under this id fails with
            // ClassCastException instead of the missing-view error.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.textNoNotifications;
            TextView textNoNotifications = ViewBindings.findChildViewById(rootView, id);
            if (textNoNotifications == null) {
                break missingId;
            }
            // The root is cast to FrameLayout only after all three lookups have succeeded.
            return new FragmentNotificationsCenterBinding((FrameLayout) rootView, refreshLayout, recyclerView, textNoNotifications);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
