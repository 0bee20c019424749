/*
 * Acts as the refresh and scroll listener for topic tabs. onRefresh stops the spinner and asks the
 * parent MyTopicsFragment's view model to reload topics and user data. Scroll changes go to d,
 * which fetches OTHER topics once the bottom is reached.
 */
package com.dalnolor.haby.android.presentation.topics.tabs

import androidx.core.widget.NestedScrollView
import androidx.core.widget.NestedScrollView.OnScrollChangeListener as k_2
import com.dalnolor.haby.android.data.repository.TopicsRuntimeRepository.TopicType
import com.dalnolor.haby.android.presentation.custom.InjectedBaseFragment
import com.dalnolor.haby.android.presentation.topics.MyTopicsFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener as OnRefreshCallback

class TabScrollCallback<T: InjectedBaseFragment>(
    private val owner: T,
    private val index: Int,
) : OnRefreshCallback, k_2 {


    override fun onRefresh() {
        // Index 0 expects the owner to be a DiscoverTopicsTab and any other index a
        // CompletedTopicsTab; a mismatch fails the cast with ClassCastException.
        when (index) {
            0 -> {
                val tab = owner as DiscoverTopicsTab
                tab.binding.swipeRefreshLayout.isRefreshing = false
                val parent = tab.requireParentFragment() as MyTopicsFragment
                parent.viewModel.loadAllTopics(false)
                parent.viewModel.refreshUserData()
            }
            else -> {
                val tab = owner as CompletedTopicsTab
                tab.binding.swipeRefreshLayout.isRefreshing = false
                val parent = tab.requireParentFragment() as MyTopicsFragment
                parent.viewModel.loadAllTopics(false)
                parent.viewModel.refreshUserData()
            }
        }
    }

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) = d(v)

    fun d(v: NestedScrollView) {
        // d always casts to DiscoverTopicsTab, so scroll events work only with that owner.
        val tab = owner as DiscoverTopicsTab
        // bottom way reached
        val isBottomOfTheScroll = tab.binding.otherTopicsSection.expanded
                && tab.binding.scrollView.getChildAt(tab.binding.scrollView.childCount - 1).bottom - tab.binding.scrollView.height - tab.binding.scrollView.scrollY <= 0
        // Bottom means the last child's bottom minus the view height minus scrollY is at most 0,
        // for example 3000 − 1000 − 2000 = 0. It counts only while the other-topics section is
        // expanded.
        if (isBottomOfTheScroll) {
            if (!tab.viewModel.isTopicTypeEnabled(TopicType.OTHER)) {
                tab.viewModel.fetchTopics(listOf(TopicType.OTHER), false)
            }
        }
    }
}
