/*
 * Gives typed access to the three views of layout fragment_dialogue_lesson_tab: a
 * NestedScrollView, a RecyclerView and a TheoryTypesView. Both inflate calls end in bind, which
 * looks the views up in that order and builds the binding only when all three are found. getRoot
 * returns the FrameLayout root that bind was given.
 */
package com.dalnolor.haby.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.lesson.TheoryTypesView;

/**
 * A dialogue lesson's page: the lines shown so far, and at the end the panel of the lesson's other theories.
 */
public final class FragmentDialogueLessonTabBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final NestedScrollView scrollView;
    public final RecyclerView recyclerView;
    public final TheoryTypesView theoryTypesView;

    public FragmentDialogueLessonTabBinding(FrameLayout rootView, NestedScrollView scrollView, RecyclerView recyclerView, TheoryTypesView theoryTypesView) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.theoryTypesView = theoryTypesView;
    }

    public static FragmentDialogueLessonTabBinding inflate(LayoutInflater inflater) {
        // Without a parent, the root is not attached and gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    public static FragmentDialogueLessonTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching is asked for, so the result is the layout's own root
        // and not the parent. A parent, when given, still supplies the root's layout params.
        View root = inflater.inflate(R.layout.fragment_dialogue_lesson_tab, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must not be null, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static FragmentDialogueLessonTabBinding bind(View rootView) {
        // Reassigned before each lookup, so after a break it names the view that was not found.
        // Only the first missing view in lookup order is reported.
        int id = 0;
        missingId: {
            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.theoryTypesView;
            TheoryTypesView theoryTypesView = ViewBindings.findChildViewById(rootView, id);
            if (theoryTypesView == null) {
                break missingId;
            }
            return new FragmentDialogueLessonTabBinding((FrameLayout) rootView, scrollView, recyclerView, theoryTypesView);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
