/*
 * Collects the saved keyfacts screen's views: a header image, two expandable panels that each hold
 * a RecyclerView (topics and tags), a reset text, a guideline, and a swipe-to-refresh area around
 * the keyfacts list. The inflate overloads build fragment_saved_keyfacts and hand its top view to
 * bind. bind searches nine ids in order and either returns a binding whose fields are all non-null
 * or throws at the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.custom.ExpandableView;

/**
 * The views of layout fragment_saved_keyfacts that SavedKeyfactsFragment reads.
 */
public final class FragmentSavedKeyfactsBinding implements ViewBinding {
    /**
     * bind casts its argument to ConstraintLayout, so this field and getRoot hold the exact view
     * that was passed to bind.
     */
    public final ConstraintLayout rootView;
    public final ImageView image;
    public final ExpandableView expandableTopics;
    /**
     * The topics list and the tags list each sit beside an ExpandableView of the same kind. All
     * three RecyclerViews share one type and are told apart only by their ids.
     */
    public final RecyclerView recyclerTopics;
    public final ExpandableView expandableTags;
    public final RecyclerView recyclerTags;
    public final TextView textReset;
    /**
     * Typed as a plain View, so callers get only View methods on it, and the lookup matches any
     * view that carries this id.
     */
    public final View guideline;
    /**
     * Looked up from the top view like every other field, so recyclerKeyfacts is found through the
     * top view rather than through swipeRefresh.
     */
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerKeyfacts;

    public FragmentSavedKeyfactsBinding(ConstraintLayout rootView, ImageView image, ExpandableView expandableTopics, RecyclerView recyclerTopics, ExpandableView expandableTags, RecyclerView recyclerTags, TextView textReset, View guideline, SwipeRefreshLayout swipeRefresh, RecyclerView recyclerKeyfacts) {
        this.rootView = rootView;
        this.image = image;
        this.expandableTopics = expandableTopics;
        this.recyclerTopics = recyclerTopics;
        this.expandableTags = expandableTags;
        this.recyclerTags = recyclerTags;
        this.textReset = textReset;
        this.guideline = guideline;
        this.swipeRefresh = swipeRefresh;
        this.recyclerKeyfacts = recyclerKeyfacts;
    }

    public static FragmentSavedKeyfactsBinding inflate(LayoutInflater inflater) {
        // Uses no parent, so the top view is created detached and without layout parameters from a
        // parent.
        return inflate(inflater, null, false);
    }

    public static FragmentSavedKeyfactsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The false argument keeps root equal to the inflated top view that bind expects;
        // inflating with attach set would return the parent. Attaching, if requested, comes
        // afterwards, and a null parent then makes addView throw.
        View root = inflater.inflate(R.layout.fragment_saved_keyfacts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static FragmentSavedKeyfactsBinding bind(View rootView) {
        // Always names the lookup in progress, so after a break the message refers to that view;
        // the initial 0 is never used.
        int id = 0;
        missingId: {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.expandableTopics;
            ExpandableView expandableTopics = ViewBindings.findChildViewById(rootView, id);
            if (expandableTopics == null) {
                break missingId;
            }
            id = R.id.recyclerTopics;
            RecyclerView recyclerTopics = ViewBindings.findChildViewById(rootView, id);
            if (recyclerTopics == null) {
                break missingId;
            }
            id = R.id.expandableTags;
            ExpandableView expandableTags = ViewBindings.findChildViewById(rootView, id);
            if (expandableTags == null) {
                break missingId;
            }
            id = R.id.recyclerTags;
            RecyclerView recyclerTags = ViewBindings.findChildViewById(rootView, id);
            if (recyclerTags == null) {
                break missingId;
            }
            id = R.id.textReset;
            TextView textReset = ViewBindings.findChildViewById(rootView, id);
            if (textReset == null) {
                break missingId;
            }
            id = R.id.guideline;
            View guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }
            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }
            id = R.id.recyclerKeyfacts;
            RecyclerView recyclerKeyfacts = ViewBindings.findChildViewById(rootView, id);
            if (recyclerKeyfacts == null) {
                break missingId;
            }
            // Reached only after all nine lookups have succeeded.
            return new FragmentSavedKeyfactsBinding((ConstraintLayout) rootView, image, expandableTopics, recyclerTopics, expandableTags, recyclerTags, textReset, guideline, swipeRefresh, recyclerKeyfacts);
        }
        // For example, if expandableTags is missing, id equals R.id.expandableTags, and
        // recyclerTags and the views after it are never searched.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
