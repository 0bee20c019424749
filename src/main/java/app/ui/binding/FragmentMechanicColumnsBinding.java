/*
 * Holds direct references to the views of one inflated layout: a FrameLayout root and six
 * children, among them a text view, two linear columns and a scroll view. Both inflate overloads
 * build the view tree from the layout resource and pass it to bind, which resolves each child by
 * id in a fixed order and then calls the constructor. bind can also be called alone on a tree
 * inflated elsewhere. All fields are final and set once, so an instance stays tied to the tree it
 * was built from.
 */
package app.ui.binding;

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

/**
 * The columns mechanic's screen: the condition, the current option's column (with the right-answer border) and the answers' column.
 */
public final class FragmentMechanicColumnsBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final LinearLayout layoutContainer;
    public final TextView conditionText;
    public final LinearLayout optionsColumn;
    /**
     * Typed only as View, so callers get View methods such as visibility without a cast.
     */
    public final View imageCorrectResultBorder;
    public final ScrollView scrollView;
    public final LinearLayout answersColumn;

    public FragmentMechanicColumnsBinding(FrameLayout rootView, LinearLayout layoutContainer, TextView conditionText, LinearLayout optionsColumn, View imageCorrectResultBorder, ScrollView scrollView, LinearLayout answersColumn) {
        this.rootView = rootView;
        this.layoutContainer = layoutContainer;
        this.conditionText = conditionText;
        this.optionsColumn = optionsColumn;
        this.imageCorrectResultBorder = imageCorrectResultBorder;
        this.scrollView = scrollView;
        this.answersColumn = answersColumn;
    }

    public static FragmentMechanicColumnsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater even when attachToParent is false, so the root's layout
     * params are made for that parent; attaching happens afterwards through addView. Passing true
     * with a null parent ends in a NullPointerException at addView.
     */
    public static FragmentMechanicColumnsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mechanic_columns, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static FragmentMechanicColumnsBinding bind(View rootView) {
        // After a break, id still holds the id of the first view not found. For example, if
        // scrollView is absent, the four earlier lookups succeed, id is R.id.scrollView, and the
        // message carries that resource's name.
        int id = 0;
        missingId: {
            id = R.id.layoutContainer;
            LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainer == null) {
                break missingId;
            }
            id = R.id.conditionText;
            TextView conditionText = ViewBindings.findChildViewById(rootView, id);
            if (conditionText == null) {
                break missingId;
            }
            id = R.id.optionsColumn;
            LinearLayout optionsColumn = ViewBindings.findChildViewById(rootView, id);
            if (optionsColumn == null) {
                break missingId;
            }
            id = R.id.imageCorrectResultBorder;
            View imageCorrectResultBorder = ViewBindings.findChildViewById(rootView, id);
            if (imageCorrectResultBorder == null) {
                break missingId;
            }
            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.answersColumn;
            LinearLayout answersColumn = ViewBindings.findChildViewById(rootView, id);
            if (answersColumn == null) {
                break missingId;
            }
            // Reached only when all six children were found; the cast throws ClassCastException if
            // the root passed in is not a FrameLayout.
            return new FragmentMechanicColumnsBinding((FrameLayout) rootView, layoutContainer, conditionText, optionsColumn, imageCorrectResultBorder, scrollView, answersColumn);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
