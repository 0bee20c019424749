/*
 * Turns the popup_goals layout into typed view references: inflate builds the tree, bind finds
 * each required child by id, and the constructor keeps the root and nine children in final fields.
 * Every inflate path ends in bind, which either returns a full binding or throws, so a binding
 * made this way never holds a null view. Nothing changes after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.custom.CustomButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * The views of layout popup_goals that its screen reads.
 */
public final class GoalsPopupBinding implements ViewBinding {
    /**
     * Same object that getRoot returns, cast from the view passed to bind.
     */
    public final ConstraintLayout rootView;
    public final FrameLayout buttonBack;
    public final LinearLayout layoutTextTitleContainer;
    public final TextView textSubtitle;
    public final TextView textDescription;
    public final ImageView imageHaby;
    public final RecyclerView recyclerView;
    public final CustomButton button;
    public final FrameLayout layoutDisableLayer;
    public final CircularProgressIndicator circularProgressIndicator;

    public GoalsPopupBinding(ConstraintLayout rootView, FrameLayout buttonBack, LinearLayout layoutTextTitleContainer, TextView textSubtitle, TextView textDescription, ImageView imageHaby, RecyclerView recyclerView, CustomButton button, FrameLayout layoutDisableLayer, CircularProgressIndicator circularProgressIndicator) {
        this.rootView = rootView;
        this.buttonBack = buttonBack;
        this.layoutTextTitleContainer = layoutTextTitleContainer;
        this.textSubtitle = textSubtitle;
        this.textDescription = textDescription;
        this.imageHaby = imageHaby;
        this.recyclerView = recyclerView;
        this.button = button;
        this.layoutDisableLayer = layoutDisableLayer;
        this.circularProgressIndicator = circularProgressIndicator;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container; use the
     * three-argument form when they matter.
     */
    public static GoalsPopupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot stays false so the inflater returns the layout's own root instead of the
     * parent, which bind needs for its cast; the parent still supplies layout parameters. With
     * attachToParent true the parent must be non-null, since addView is called on it.
     */
    public static GoalsPopupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_goals, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static GoalsPopupBinding bind(View rootView) {
        // Tracks the id of the current lookup, so after a break it names the view found missing;
        // the starting zero is always overwritten first.
        int id = 0;
        // Lookups run in listed order and the first null breaks out to the throw, so later views
        // go unchecked; a view with the right id but another type fails with a ClassCastException
        // at its assignment instead.
        missingId: {
            id = R.id.buttonBack;
            FrameLayout buttonBack = ViewBindings.findChildViewById(rootView, id);
            if (buttonBack == null) {
                break missingId;
            }
            id = R.id.layoutTextTitleContainer;
            LinearLayout layoutTextTitleContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutTextTitleContainer == null) {
                break missingId;
            }
            id = R.id.textSubtitle;
            TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (textSubtitle == null) {
                break missingId;
            }
            id = R.id.textDescription;
            TextView textDescription = ViewBindings.findChildViewById(rootView, id);
            if (textDescription == null) {
                break missingId;
            }
            id = R.id.imageHaby;
            ImageView imageHaby = ViewBindings.findChildViewById(rootView, id);
            if (imageHaby == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.button;
            CustomButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = R.id.layoutDisableLayer;
            FrameLayout layoutDisableLayer = ViewBindings.findChildViewById(rootView, id);
            if (layoutDisableLayer == null) {
                break missingId;
            }
            id = R.id.circularProgressIndicator;
            CircularProgressIndicator circularProgressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (circularProgressIndicator == null) {
                break missingId;
            }
            // The root is cast only after all nine lookups pass, so a missing child is reported
            // before a root of the wrong type.
            return new GoalsPopupBinding((ConstraintLayout) rootView, buttonBack, layoutTextTitleContainer, textSubtitle, textDescription, imageHaby, recyclerView, button, layoutDisableLayer, circularProgressIndicator);
        }
        // Reached only through a break; getResourceName gives the id's resource name, so a missing
        // recyclerView is reported by that name, not as a bare integer.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
