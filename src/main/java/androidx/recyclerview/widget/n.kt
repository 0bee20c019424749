package androidx.recyclerview.widget

import com.dalnolor.haby.android.data.repository.TopicsRuntimeRepository.TopicType
import com.dalnolor.haby.android.presentation.topics.tabs.CompletedTopicsTab

/**
 * The app's list scroll listeners; kind 3: the completed topics tab asks for the next page of its
 * topics when the list is scrolled to its end.
 */
class n(private val target: Any, private val kind: Int) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (kind == 3 && dy > 0 && !recyclerView.canScrollVertically(1)) {
            val viewModel = (target as CompletedTopicsTab).viewModel
            if (!viewModel.isTopicTypeEnabled(TopicType.COMPLETED)) {
                viewModel.fetchTopics(listOf(TopicType.COMPLETED), false)
            }
        }
    }
}
