/*
 * Keeps direct references to the views of one inflated layout: a FrameLayout root and eleven
 * children. Most of them are LinearLayout containers paired with TextViews, plus one FrameLayout
 * holding an ImageView and another holding a TextView. inflate builds the tree from the layout
 * resource and passes it to bind. bind looks up all eleven ids in declaration order and constructs
 * the instance only when every one is found. bind can also be used on its own for a tree inflated
 * elsewhere. All fields are final and fixed at construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;

/**
 * The views of layout fragment_mechanic_image_order that its callers read.
 */
public final class FragmentMechanicImageOrderBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView textCondition;
    /**
     * Each container is a separate field from the TextView that follows it; bind resolves both ids
     * independently and does not check that one sits inside the other.
     */
    public final LinearLayout layoutLeftOptionContainer;
    public final TextView textLeftOption;
    public final LinearLayout layoutRightOptionContainer;
    public final TextView textRightOption;
    public final LinearLayout answersContainer;
    public final LinearLayout optionsContainer;
    /**
     * containerImageZoomed and imageZoomed, like containerTextTitle and textTitle, are found by id
     * anywhere below the root, so their nesting comes from the layout alone.
     */
    public final FrameLayout containerImageZoomed;
    public final ImageView imageZoomed;
    public final FrameLayout containerTextTitle;
    public final TextView textTitle;

    public FragmentMechanicImageOrderBinding(FrameLayout rootView, TextView textCondition, LinearLayout layoutLeftOptionContainer, TextView textLeftOption, LinearLayout layoutRightOptionContainer, TextView textRightOption, LinearLayout answersContainer, LinearLayout optionsContainer, FrameLayout containerImageZoomed, ImageView imageZoomed, FrameLayout containerTextTitle, TextView textTitle) {
        this.rootView = rootView;
        this.textCondition = textCondition;
        this.layoutLeftOptionContainer = layoutLeftOptionContainer;
        this.textLeftOption = textLeftOption;
        this.layoutRightOptionContainer = layoutRightOptionContainer;
        this.textRightOption = textRightOption;
        this.answersContainer = answersContainer;
        this.optionsContainer = optionsContainer;
        this.containerImageZoomed = containerImageZoomed;
        this.imageZoomed = imageZoomed;
        this.containerTextTitle = containerTextTitle;
        this.textTitle = textTitle;
    }

    /**
     * Without a parent, the root's layout params are not built for any container, and the root is
     * left detached.
     */
    public static FragmentMechanicImageOrderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing a parent with attachToParent false still lets the inflater shape the root's layout
     * params for it. A true value adds the root through addView, which needs a non-null parent.
     */
    public static FragmentMechanicImageOrderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mechanic_image_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static FragmentMechanicImageOrderBinding bind(View rootView) {
        // id is updated before each lookup so the error names the first absent view. For example,
        // if only textTitle is missing, ten lookups succeed and the message names R.id.textTitle,
        // the last id tried.
        int id = 0;
        missingId: {
            id = R.id.textCondition;
            TextView textCondition = ViewBindings.findChildViewById(rootView, id);
            if (textCondition == null) {
                break missingId;
            }
            id = R.id.layoutLeftOptionContainer;
            LinearLayout layoutLeftOptionContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutLeftOptionContainer == null) {
                break missingId;
            }
            id = R.id.textLeftOption;
            TextView textLeftOption = ViewBindings.findChildViewById(rootView, id);
            if (textLeftOption == null) {
                break missingId;
            }
            id = R.id.layoutRightOptionContainer;
            LinearLayout layoutRightOptionContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutRightOptionContainer == null) {
                break missingId;
            }
            id = R.id.textRightOption;
            TextView textRightOption = ViewBindings.findChildViewById(rootView, id);
            if (textRightOption == null) {
                break missingId;
            }
            id = R.id.answersContainer;
            LinearLayout answersContainer = ViewBindings.findChildViewById(rootView, id);
            if (answersContainer == null) {
                break missingId;
            }
            id = R.id.optionsContainer;
            LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
            if (optionsContainer == null) {
                break missingId;
            }
            id = R.id.containerImageZoomed;
            FrameLayout containerImageZoomed = ViewBindings.findChildViewById(rootView, id);
            if (containerImageZoomed == null) {
                break missingId;
            }
            id = R.id.imageZoomed;
            ImageView imageZoomed = ViewBindings.findChildViewById(rootView, id);
            if (imageZoomed == null) {
                break missingId;
            }
            id = R.id.containerTextTitle;
            FrameLayout containerTextTitle = ViewBindings.findChildViewById(rootView, id);
            if (containerTextTitle == null) {
                break missingId;
            }
            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }
            // The eleven children are passed in the same order as the constructor's parameters;
            // the cast fails with ClassCastException if the root is not a FrameLayout.
            return new FragmentMechanicImageOrderBinding((FrameLayout) rootView, textCondition, layoutLeftOptionContainer, textLeftOption, layoutRightOptionContainer, textRightOption, answersContainer, optionsContainer, containerImageZoomed, imageZoomed, containerTextTitle, textTitle);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
