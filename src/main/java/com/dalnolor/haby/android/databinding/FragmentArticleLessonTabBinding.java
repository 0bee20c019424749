/*
 * Builds the holder for an article lesson page, either from a LayoutInflater or from a root that
 * already exists. Both inflate overloads end in bind, which resolves the scroll view, the body
 * text and the theory panel in that order and casts the root to FrameLayout. rootView is public
 * here, so callers may read it directly as well as through getRoot.
 */
package com.dalnolor.haby.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.lesson.TheoryTypesView;

/**
 * An article lesson's page: the article's text, and at its end the panel of the lesson's other theories.
 */
public final class FragmentArticleLessonTabBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ScrollView scrollView;
    public final TextView bodyText;
    public final TheoryTypesView theoryView;

    public FragmentArticleLessonTabBinding(FrameLayout rootView, ScrollView scrollView, TextView bodyText, TheoryTypesView theoryView) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.bodyText = bodyText;
        this.theoryView = theoryView;
    }

    /**
     * With no parent, the root's layout_ attributes have nothing to resolve against, and nothing
     * is attached.
     */
    public static FragmentArticleLessonTabBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentArticleLessonTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_article_lesson_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static FragmentArticleLessonTabBinding bind(View rootView) {
        // The labeled block lets every failed lookup jump straight to the single throw while
        // keeping the failing id. Success returns from inside the block.
        int id = 0;
        missingId: {
            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.bodyText;
            TextView bodyText = ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }
            // theoryView is looked up last, so if both it and bodyText are absent, the message
            // names bodyText.
            id = R.id.theoryView;
            TheoryTypesView theoryView = ViewBindings.findChildViewById(rootView, id);
            if (theoryView == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout's root is not a FrameLayout.
            return new FragmentArticleLessonTabBinding((FrameLayout) rootView, scrollView, bodyText, theoryView);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
