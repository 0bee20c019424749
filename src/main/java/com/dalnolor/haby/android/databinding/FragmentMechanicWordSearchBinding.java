/*
 * Binds the views of layout fragment_mechanic_word_search under a LinearLayout root: a title
 * TextView, a ScrollView, a FrameLayout, a WordSearchView and a FlowLayout from the flowlayout
 * library. inflate builds the view tree, and bind resolves the five ids in field order. It returns
 * a binding only when every view is found.
 */
package com.dalnolor.haby.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.mechanics.word_search.WordSearchView;
import com.nex3z.flowlayout.FlowLayout;

/**
 * The views of layout fragment_mechanic_word_search that its callers read.
 */
public final class FragmentMechanicWordSearchBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView textTitle;
    public final ScrollView wordsScroll;
    public final FrameLayout wordsGridContainer;
    public final WordSearchView wordsGrid;
    public final FlowLayout optionsFlowLayout;

    public FragmentMechanicWordSearchBinding(LinearLayout rootView, TextView textTitle, ScrollView wordsScroll, FrameLayout wordsGridContainer, WordSearchView wordsGrid, FlowLayout optionsFlowLayout) {
        this.rootView = rootView;
        this.textTitle = textTitle;
        this.wordsScroll = wordsScroll;
        this.wordsGridContainer = wordsGridContainer;
        this.wordsGrid = wordsGrid;
        this.optionsFlowLayout = optionsFlowLayout;
    }

    /**
     * No parent: the root stays detached and gets no container layout params.
     */
    public static FragmentMechanicWordSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null. The root is added after inflation, not by
     * the inflater.
     */
    public static FragmentMechanicWordSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mechanic_word_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static FragmentMechanicWordSearchBinding bind(View rootView) {
        // Set before each lookup, so the NullPointerException below always reports the id whose
        // lookup returned null.
        int id = 0;
        missingId: {
            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }
            id = R.id.wordsScroll;
            ScrollView wordsScroll = ViewBindings.findChildViewById(rootView, id);
            if (wordsScroll == null) {
                break missingId;
            }
            id = R.id.wordsGridContainer;
            FrameLayout wordsGridContainer = ViewBindings.findChildViewById(rootView, id);
            if (wordsGridContainer == null) {
                break missingId;
            }
            // findChildViewById searches below rootView's direct children, so wordsGrid is found
            // even when it sits inside another container.
            id = R.id.wordsGrid;
            WordSearchView wordsGrid = ViewBindings.findChildViewById(rootView, id);
            if (wordsGrid == null) {
                break missingId;
            }
            id = R.id.optionsFlowLayout;
            FlowLayout optionsFlowLayout = ViewBindings.findChildViewById(rootView, id);
            if (optionsFlowLayout == null) {
                break missingId;
            }
            // The root must be a LinearLayout. Any other root type throws ClassCastException even
            // though every child was found.
            return new FragmentMechanicWordSearchBinding((LinearLayout) rootView, textTitle, wordsScroll, wordsGridContainer, wordsGrid, optionsFlowLayout);
        }
        // The name comes from rootView's resources, for example package:id/wordsGrid when the grid
        // is missing.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
