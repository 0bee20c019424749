/*
 * Binds a TabLayout and a ViewPager from layout fragment_my_topics under a LinearLayout root,
 * which is kept private behind getRoot. The single inflate method inflates the layout and calls
 * bind, which throws as soon as either view is missing.
 */
package com.dalnolor.haby.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.dalnolor.haby.android.R;
import com.google.android.material.tabs.TabLayout;

/**
 * The views of layout fragment_my_topics that its callers read.
 */
public final class FragmentMyTopicsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    public FragmentMyTopicsBinding(LinearLayout rootView, TabLayout tabLayout, ViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The only inflate offered, so callers always state the parent and whether to attach. Passing
     * true with a null parent throws NullPointerException.
     */
    public static FragmentMyTopicsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_my_topics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static FragmentMyTopicsBinding bind(View rootView) {
        // tabLayout is checked before viewPager, so when both are absent only tabLayout is named
        // in the message.
        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tabLayout);
        if (tabLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tabLayout));
        }
        ViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.viewPager));
        }
        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new FragmentMyTopicsBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
}
