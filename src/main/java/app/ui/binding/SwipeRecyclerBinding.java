/*
 * Holds a SwipeRefreshLayout root and its RecyclerView as passed in; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class SwipeRecyclerBinding implements ViewBinding {
    public final SwipeRefreshLayout rootView;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshView;
    /**
     * rootView and refreshView are separate fields of the same type. The constructor stores
     * whatever it is given in each, with no check that they are the same view.
     */
    public SwipeRecyclerBinding(SwipeRefreshLayout rootView, RecyclerView recyclerView, SwipeRefreshLayout refreshView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshView = refreshView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
