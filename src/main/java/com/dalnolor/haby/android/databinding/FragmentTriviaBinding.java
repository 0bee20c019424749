/*
 * Gives typed access to the text, image and RecyclerView of the fragment_trivia layout. Both
 * inflate overloads reach bind, which looks up the three children in order and throws on the first
 * one that is absent. There is no two-argument inflate here, so a caller with a parent passes
 * attachToParent explicitly.
 */
package com.dalnolor.haby.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;

/**
 * The views of layout fragment_trivia that its callers read.
 */
public final class FragmentTriviaBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView nameText;
    public final ImageView imageTrivia;
    public final RecyclerView listView;

    public FragmentTriviaBinding(LinearLayout rootView, TextView nameText, ImageView imageTrivia, RecyclerView listView) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.imageTrivia = imageTrivia;
        this.listView = listView;
    }

    public static FragmentTriviaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentTriviaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout root that bind expects.
        // Attaching is done by hand, and then parent must not be null.
        View root = inflater.inflate(R.layout.fragment_trivia, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static FragmentTriviaBinding bind(View rootView) {
        // Holds the id being looked up, so a break leaves the missing view's id here for the
        // message.
        int id = 0;
        missingId: {
            id = R.id.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.imageTrivia;
            ImageView imageTrivia = ViewBindings.findChildViewById(rootView, id);
            if (imageTrivia == null) {
                break missingId;
            }
            id = R.id.listView;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }
            // The cast requires the layout's root element to be a LinearLayout.
            return new FragmentTriviaBinding((LinearLayout) rootView, nameText, imageTrivia, listView);
        }
        // Example: with nameText and imageTrivia present but listView absent, the message names
        // the resource of R.id.listView.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
