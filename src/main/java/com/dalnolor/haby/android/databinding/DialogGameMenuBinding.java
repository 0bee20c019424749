package com.dalnolor.haby.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;

/**
 * The views of layout dialog_game_menu that its callers read.
 */
public final class DialogGameMenuBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView firstView;
    public final TextView secondView;
    public final TextView thirdView;
    public final TextView fourthView;
    public final ImageView fifthView;

    public DialogGameMenuBinding(LinearLayout rootView, TextView firstView, TextView secondView, TextView thirdView, TextView fourthView, ImageView fifthView) {
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogGameMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_game_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static DialogGameMenuBinding bind(View rootView) {
        TextView firstView = ViewBindings.findChildViewById(rootView, R.id.buttonContinue);
        if (firstView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.buttonContinue));
        }
        TextView secondView = ViewBindings.findChildViewById(rootView, R.id.buttonHowToPlay);
        if (secondView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.buttonHowToPlay));
        }
        TextView thirdView = ViewBindings.findChildViewById(rootView, R.id.buttonLeave);
        if (thirdView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.buttonLeave));
        }
        TextView fourthView = ViewBindings.findChildViewById(rootView, R.id.buttonRestart);
        if (fourthView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.buttonRestart));
        }
        ImageView fifthView = ViewBindings.findChildViewById(rootView, R.id.imageMenu);
        if (fifthView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.imageMenu));
        }
        return new DialogGameMenuBinding((LinearLayout) rootView, firstView, secondView, thirdView, fourthView, fifthView);
    }
}
