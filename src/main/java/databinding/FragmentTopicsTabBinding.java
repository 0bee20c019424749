package databinding;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of layout swipe_recycler that the completed topics tab reads; the root is the swipe
 * refresh layout itself.
 */
public final class FragmentTopicsTabBinding implements ViewBinding {
    private final SwipeRefreshLayout rootView;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;

    public FragmentTopicsTabBinding(SwipeRefreshLayout rootView, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
