/*
 * Sets up a two-page pager, discover then completed, with titles derived from TopicsTabsType, and
 * starts the first load through a TopicsViewModel scoped to the activity.
 */
package com.dalnolor.haby.android.presentation.topics

import android.os.Bundle
import android.view.View
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.databinding.FragmentMyTopicsBinding
import com.dalnolor.haby.android.presentation.custom.InjectedBaseFragment
import com.dalnolor.haby.android.presentation.topics.tabs.CompletedTopicsTab
import com.dalnolor.haby.android.presentation.topics.tabs.DiscoverTopicsTab
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import viewbinding.viewBinding

/**
 * Home's first tab: the topics to discover (recent, special, other) and the completed ones, one
 * page each. The lists are loaded once; pulling a page down reloads them.
 */
class MyTopicsFragment : InjectedBaseFragment(R.layout.fragment_my_topics) {
    /**
     * Activity-scoped, so the loaded topics outlive this fragment's view being recreated.
     */
    val viewModel: TopicsViewModel by sharedViewModel()
    private val binding by viewBinding(FragmentMyTopicsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // childFragmentManager is used because the tab pages are fragments nested in this one.
        binding.viewPager.adapter = TopicsPagerAdapter(
            childFragmentManager,
            listOf(DiscoverTopicsTab(), CompletedTopicsTab()),
            TopicsTabsType.values().map {
                // One title per TopicsTabsType value, in enum order; any value other than DISCOVER
                // gets the completed title.
                getString(if (it == TopicsTabsType.DISCOVER) R.string.topics_tab_discover else R.string.topics_tab_completed)
            }
        )
        // The tabs are built from the adapter's page titles.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // Loads only while the repository holds no topics, so coming back reuses them; a load that
        // leaves the list empty is tried again the next time the view is created.
        if (viewModel.userRepository.topics.isEmpty()) {
            viewModel.loadAllTopics(false)
            viewModel.refreshUserData()
        }
    }
}
