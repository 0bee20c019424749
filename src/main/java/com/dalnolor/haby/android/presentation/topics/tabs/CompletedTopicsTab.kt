/*
 * Shows the completed topics in a two-column grid inside a swipe-refresh layout, reading them from
 * the TopicsViewModel shared with the hosting activity. updateUI pulls the COMPLETED list and
 * either builds the adapter on first use or swaps new contents into the existing adapter's list.
 * It runs once when the view is created and again whenever the observed topics live data emits a
 * pair whose second flag is true.
 */
package com.dalnolor.haby.android.presentation.topics.tabs

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.n
import com.google.android.play.core.appupdate.p_2
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.repository.TopicIconsCache
import com.dalnolor.haby.android.data.repository.TopicsRuntimeRepository.TopicType
import com.dalnolor.haby.android.presentation.custom.InjectedBaseFragment
import com.dalnolor.haby.android.presentation.topics.TopicsViewModel
import delegate.CachedAdBase
import com.dalnolor.haby.android.presentation.topics.tabs.TopicsGridAdapter as CompletedTopicsAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CompletedTopicsTab : InjectedBaseFragment(R.layout.swipe_recycler) {

    val viewModel by sharedViewModel<TopicsViewModel>()
    val binding by CachedAdBase.viewBinding(this, CompletedTopicsTabBinding)
    private val repository by inject<TopicIconsCache>()

    /**
     * When the completed list is empty it returns before touching the adapter, so a grid that
     * already shows items keeps showing them.
     */
    private fun updateUI() {
        val data = viewModel.getTopicsByType(TopicType.COMPLETED)

        if(data.isEmpty()){
            return
        }

        // The adapter is created only once; later calls reuse it and replace only its contents.
        if(binding.recyclerView.adapter == null){
            binding.recyclerView.apply {
                // Two spans, vertical, not reversed, so topics fill rows left to right, two per
                // row.
                layoutManager = GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false)
                adapter = CompletedTopicsAdapter(
                    context = requireContext(),
                    onTopicClicked = {
                        viewModel.selectTopic(it, true)
                    },
                    iconsDrawables = repository.primaryDrawables,
                    iconsDrawablesDark = repository.secondaryDrawables,
                    topics = data
                )
            }
        }else{
            val adapter = (binding.recyclerView.adapter as CompletedTopicsAdapter)
            // This compares list contents, so an emission with the same topics skips the clear and
            // refresh, and so does passing the adapter's own list back in.
            if(data != adapter.topics){
                adapter.topics.clear()
                adapter.topics.addAll(data)
                // A full data-set change rebinds every visible card, because the whole list was
                // replaced.
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.swipeRefreshLayout.setOnRefreshListener(TabScrollCallback(this, 2))
        binding.recyclerView.setOnScrollListener(n(this, 3))

        // Emissions whose second flag is false leave the grid unchanged.
        p_2.A(this, viewModel.getTopicsState().topicsLiveData, {
            if(it.second){
                updateUI()
            }
        })

        // Fills the grid at once from the current view-model state instead of waiting for the next
        // emission.
        updateUI()
    }

}
