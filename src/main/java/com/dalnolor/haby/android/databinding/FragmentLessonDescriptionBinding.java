/*
 * Binds the five views of layout fragment_lesson_description: an ImageView, two TextViews, a
 * RecyclerView and a CustomButton. Only the three-argument inflate is offered, and it passes the
 * inflated root to bind. bind checks each view in turn and throws at the first one that is absent.
 * The root is kept private and is reached through getRoot.
 */
package com.dalnolor.haby.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.custom.CustomButton;

/**
 * The views of layout fragment_lesson_description that its callers read.
 */
public final class FragmentLessonDescriptionBinding implements ViewBinding {
    /**
     * Private, unlike the child fields, so callers reach the FrameLayout only through getRoot.
     */
    private final FrameLayout rootView;
    public final ImageView buttonBack;
    public final TextView textTitle;
    public final TextView textSubtitle;
    public final RecyclerView recyclerView;
    public final CustomButton buttonStart;

    public FragmentLessonDescriptionBinding(FrameLayout rootView, ImageView buttonBack, TextView textTitle, TextView textSubtitle, RecyclerView recyclerView, CustomButton buttonStart) {
        this.rootView = rootView;
        this.buttonBack = buttonBack;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
        this.recyclerView = recyclerView;
        this.buttonStart = buttonStart;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Callers must pass attachToParent explicitly. When it is true, parent must be non-null or
     * addView throws a NullPointerException.
     */
    public static FragmentLessonDescriptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_lesson_description, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static FragmentLessonDescriptionBinding bind(View rootView) {
        // Each lookup throws at once instead of recording an id and breaking out. buttonBack is
        // checked first, so if it is missing none of the later lookups run.
        ImageView buttonBack = ViewBindings.findChildViewById(rootView, R.id.buttonBack);
        if (buttonBack == null) {
            // getResourceName gives the full name, package:id/buttonBack, so the message names the
            // view rather than its integer id.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.buttonBack));
        }
        TextView textTitle = ViewBindings.findChildViewById(rootView, R.id.textTitle);
        if (textTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textTitle));
        }
        TextView textSubtitle = ViewBindings.findChildViewById(rootView, R.id.textSubtitle);
        if (textSubtitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textSubtitle));
        }
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recyclerView));
        }
        CustomButton buttonStart = ViewBindings.findChildViewById(rootView, R.id.buttonStart);
        if (buttonStart == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.buttonStart));
        }
        // Reached only once all five views exist. The root must also be a FrameLayout, or the cast
        // throws ClassCastException.
        return new FragmentLessonDescriptionBinding((FrameLayout) rootView, buttonBack, textTitle, textSubtitle, recyclerView, buttonStart);
    }
}
