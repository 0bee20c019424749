/*
 * Holds the friends list tab's root FrameLayout and five views found under it, so callers read
 * them as fields instead of searching the tree. inflate builds the tree from the layout and passes
 * it to bind. bind checks each view in a fixed order and builds the holder only when all five are
 * found. getRoot returns the same root that bind cast and stored, for the caller to show.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;

/**
 * The views of layout fragment_friends_list_tab that its callers read.
 */
public final class FragmentFriendsListTabBinding implements ViewBinding {
    /**
     * Private; callers reach this same object through getRoot.
     */
    private final FrameLayout rootView;
    public final LinearLayout layoutFriendsList;
    public final TextView tvListNumber;
    public final RecyclerView recyclerView;
    public final LinearLayout layoutEmptyList;
    public final TextView tv;

    /**
     * Stores each view as passed, with no null check, so a caller that bypasses bind must supply
     * non-null views from one tree.
     */
    public FragmentFriendsListTabBinding(FrameLayout rootView, LinearLayout layoutFriendsList, TextView tvListNumber, RecyclerView recyclerView, LinearLayout layoutEmptyList, TextView tv) {
        this.rootView = rootView;
        this.layoutFriendsList = layoutFriendsList;
        this.tvListNumber = tvListNumber;
        this.recyclerView = recyclerView;
        this.layoutEmptyList = layoutEmptyList;
        this.tv = tv;
    }

    /**
     * The layout is always inflated detached (false), so parent only lends its layout params to
     * the root. When attachToParent is true, addView then inserts it, which needs a non-null
     * parent. bind runs on the same root in both cases.
     */
    public static FragmentFriendsListTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_friends_list_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static FragmentFriendsListTabBinding bind(View rootView) {
        // id always holds the id being tried, so a break leaves it naming the view that was not
        // found. For example, if layoutFriendsList is found but tvListNumber is not, id is
        // R.id.tvListNumber at the break, and the three later lookups never run.
        int id = 0;
        missingId: {
            id = R.id.layoutFriendsList;
            LinearLayout layoutFriendsList = ViewBindings.findChildViewById(rootView, id);
            if (layoutFriendsList == null) {
                break missingId;
            }
            id = R.id.tvListNumber;
            TextView tvListNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvListNumber == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.layoutEmptyList;
            LinearLayout layoutEmptyList = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmptyList == null) {
                break missingId;
            }
            id = R.id.tv;
            TextView tv = ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }
            // Reached only after all five lookups succeed. The cast requires the layout's root to
            // be a FrameLayout; any other root type throws ClassCastException here.
            return new FragmentFriendsListTabBinding((FrameLayout) rootView, layoutFriendsList, tvListNumber, recyclerView, layoutEmptyList, tv);
        }
        // Reached only through a break, and each break follows an assignment, so id here is never
        // its starting 0.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
