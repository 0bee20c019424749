/*
 * Holds the views of R.layout.fragment_bonus: a description, a days row, an indicator, a
 * ViewPager2 with left and right arrow images, and a CustomButton. inflate passes the inflated
 * root to bind, which resolves the seven ids in order and throws on the first absent one.
 * getViewPager returns the same pager object as the public field, so code reaching the pager by
 * either route acts on one view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.custom.CustomButton;

/**
 * The views of layout fragment_bonus that its callers read.
 */
public final class FragmentBonusBinding implements ViewBinding {
    /**
     * Private, so the root is reached through getRoot, typed as ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final TextView textDescription;
    public final LinearLayout daysLayout;
    /**
     * A plain View, so the layout may use any view class for indicator.
     */
    public final View indicator;
    public final ViewPager2 pager;
    /**
     * buttonLeft and buttonRight are ImageViews, not CustomButton; only button uses the custom
     * class. If the types in the layout disagree, bind fails with ClassCastException.
     */
    public final ImageView buttonLeft;
    public final ImageView buttonRight;
    public final CustomButton button;

    public FragmentBonusBinding(ConstraintLayout rootView, TextView textDescription, LinearLayout daysLayout, View indicator, ViewPager2 pager, ImageView buttonLeft, ImageView buttonRight, CustomButton button) {
        this.rootView = rootView;
        this.textDescription = textDescription;
        this.daysLayout = daysLayout;
        this.indicator = indicator;
        this.pager = pager;
        this.buttonLeft = buttonLeft;
        this.buttonRight = buttonRight;
        this.button = button;
    }

    public static FragmentBonusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so this returns the ConstraintLayout root for bind. The parent is
        // used only for layout params, unless attachToParent asks for addView.
        View root = inflater.inflate(R.layout.fragment_bonus, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static FragmentBonusBinding bind(View rootView) {
        int id = 0;
        // Seven lookups run in the order of the fields. The first null jumps past the return to
        // the throw, with id naming that view.
        missingId: {
            id = R.id.textDescription;
            TextView textDescription = ViewBindings.findChildViewById(rootView, id);
            if (textDescription == null) {
                break missingId;
            }
            id = R.id.daysLayout;
            LinearLayout daysLayout = ViewBindings.findChildViewById(rootView, id);
            if (daysLayout == null) {
                break missingId;
            }
            id = R.id.indicator;
            View indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }
            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }
            id = R.id.buttonLeft;
            ImageView buttonLeft = ViewBindings.findChildViewById(rootView, id);
            if (buttonLeft == null) {
                break missingId;
            }
            id = R.id.buttonRight;
            ImageView buttonRight = ViewBindings.findChildViewById(rootView, id);
            if (buttonRight == null) {
                break missingId;
            }
            id = R.id.button;
            CustomButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            // Reached only with every view non-null. The cast fixes the root type to
            // ConstraintLayout.
            return new FragmentBonusBinding((ConstraintLayout) rootView, textDescription, daysLayout, indicator, pager, buttonLeft, buttonRight, button);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    /** The pager under the name the arrow buttons' listener reads it by. */
    public ViewPager2 getViewPager() {
        return pager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
