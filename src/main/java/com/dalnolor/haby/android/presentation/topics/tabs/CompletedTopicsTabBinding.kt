/*
 * Builds a FragmentTopicsTabBinding from the swipe_recycler root view by finding the recyclerView
 * child and casting the root to SwipeRefreshLayout. It is used as the binding factory for
 * CompletedTopicsTab.
 */
package com.dalnolor.haby.android.presentation.topics.tabs

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalnolor.haby.android.R
import databinding.FragmentTopicsTabBinding
import androidx.viewbinding.ViewBindings

internal object CompletedTopicsTabBinding: (View) -> FragmentTopicsTabBinding {
  override fun invoke(root: View): FragmentTopicsTabBinding {
    val view = root
    val id = R.id.recyclerView
    val recyclerView = ViewBindings.findChildViewById(view, id) as RecyclerView?
    if (recyclerView == null) {
      val resourceName = root.resources.getResourceName(id)
      // A layout without this id fails at bind time with an exception that names the resource.
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    // The root view is also the swipe refresh layout
    return FragmentTopicsTabBinding(
      root as SwipeRefreshLayout,
      recyclerView,
      root,
    )
  }
}
