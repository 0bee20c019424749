/*
 * Holds a FrameLayout root with a RecyclerView, a SwipeRefreshLayout and a TextView. There is no
 * factory, so the caller passes each view to the constructor, and getRoot returns the frame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class SwipeRefreshBinding implements ViewBinding {
    public final FrameLayout rootFrame;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView textView;

    public SwipeRefreshBinding(FrameLayout frameLayout, RecyclerView recyclerView,
        SwipeRefreshLayout swipeRefreshLayout, TextView textView) {
        this.rootFrame = frameLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = swipeRefreshLayout;
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return this.rootFrame;
    }
}
