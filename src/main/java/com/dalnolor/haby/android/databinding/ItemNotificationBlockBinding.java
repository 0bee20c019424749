package com.dalnolor.haby.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.custom.CustomRecyclerView;

/**
 * The views of layout item_notification_block that its callers read.
 */
public final class ItemNotificationBlockBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView titleText;
    public final CustomRecyclerView recyclerView;

    public ItemNotificationBlockBinding(LinearLayout rootView, TextView titleText, CustomRecyclerView recyclerView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
    }

    public static ItemNotificationBlockBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_notification_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static ItemNotificationBlockBinding bind(View rootView) {
        int id = 0;
        missingId: {
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            return new ItemNotificationBlockBinding((LinearLayout) rootView, titleText, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
