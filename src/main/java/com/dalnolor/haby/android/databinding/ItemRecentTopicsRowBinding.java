package com.dalnolor.haby.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.topics.tabs.RecentTopicCard;

/**
 * The views of layout item_recent_topics_row that its callers read.
 */
public final class ItemRecentTopicsRowBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RecentTopicCard viewRecentTopicFirst;
    public final RecentTopicCard viewRecentTopicSecond;

    public ItemRecentTopicsRowBinding(LinearLayout rootView, RecentTopicCard viewRecentTopicFirst, RecentTopicCard viewRecentTopicSecond) {
        this.rootView = rootView;
        this.viewRecentTopicFirst = viewRecentTopicFirst;
        this.viewRecentTopicSecond = viewRecentTopicSecond;
    }

    public LinearLayout asLinearLayout() {
        return rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemRecentTopicsRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_recent_topics_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static ItemRecentTopicsRowBinding bind(View rootView) {
        RecentTopicCard viewRecentTopicFirst = ViewBindings.findChildViewById(rootView, R.id.viewRecentTopicFirst);
        if (viewRecentTopicFirst == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.viewRecentTopicFirst));
        }
        RecentTopicCard viewRecentTopicSecond = ViewBindings.findChildViewById(rootView, R.id.viewRecentTopicSecond);
        if (viewRecentTopicSecond == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.viewRecentTopicSecond));
        }
        return new ItemRecentTopicsRowBinding((LinearLayout) rootView, viewRecentTopicFirst, viewRecentTopicSecond);
    }
}
