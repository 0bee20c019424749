/*
 * Shows the user's saved key facts with topic and tag filter lists, and reloads them through
 * SavedKeyfactsViewModel whenever a filter selection is applied. onViewCreated wires everything.
 * It attaches handlers to the view model's error, keyfact and modify-result streams, builds the
 * three RecyclerView adapters from the first keyfact payload, and on later payloads swaps in new
 * items while carrying each checked state across by id. Collapsing either filter panel calls
 * applyFilters, which reads the checked ids, compares them with the last applied selection and
 * asks the view model to load. The fragment and view model share state through the shouldLoad,
 * isLoading and keyfacts fields, which the fragment resets before a fresh load.
 */
package com.dalnolor.haby.android.presentation.profile.keyfacts

import android.animation.LayoutTransition
import android.content.res.Configuration
import android.graphics.Paint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.play.core.appupdate.p_2
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.data.repository.KeyfactShareEntity
import com.dalnolor.haby.android.data.repository.ToolbarConfig
import app.ui.binding.FragmentSavedKeyfactsBinding
import com.dalnolor.haby.android.presentation.custom.InjectedBaseFragment
import com.dalnolor.haby.android.presentation.extension.setMarginEnd
import com.dalnolor.haby.android.presentation.extension.setMarginStart
import com.dalnolor.haby.android.presentation.extension.setMarginTop
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.lesson.description.LessonDescriptionFragment
import viewbinding.viewBinding
import util.dp
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.random.Random

class SavedKeyfactsFragment : InjectedBaseFragment(R.layout.fragment_saved_keyfacts) {
    private val binding: FragmentSavedKeyfactsBinding by viewBinding(FragmentSavedKeyfactsBinding::bind)
    private val viewModel by viewModel<SavedKeyfactsViewModel>()

    /**
     * Filled from resources in onViewCreated; until then it is empty. clearFilters and the
     * zero-count case of the topic label both use it.
     */
    private var allTopicsLabel = ""
    private var allTagsLabel = ""
    /**
     * Topic ids sent with the last applyFilters load. The next applyFilters compares against them,
     * and swipe-to-refresh reuses them as they stand.
     */
    private var selectedTopicIds: List<Int> = mutableListOf()
    private var selectedTagIds: List<Int> = mutableListOf()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sends the open event once each time the view is created, paired with the close event
        // sent in closeScreen.
        viewModel.trackEvent(
            EventTrackRequestBody(
                eventName = EventName.HABYPEDIA_OPEN.stringValue
            )
        )

        // Lets the root animate size and position changes of its children, such as the margin
        // shifts and panel visibility changes made in the keyfact handler.
        binding.root.layoutTransition.enableTransitionType(
            LayoutTransition.CHANGING
        )

        // The error handler stops the refresh spinner and sets shouldLoad true and isLoading
        // false, the same flag values swipe-to-refresh and applyFilters set before a reload.
        p_2.A(this, viewModel.errorEvents) {
            binding.swipeRefresh.isRefreshing = false
            viewModel.shouldLoad = true
            viewModel.isLoading = false
        }

        // While a filter panel is open, back collapses it through updateResetVisibility instead of
        // leaving; only with both panels closed does it run closeScreen.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (binding.expandableTopics.expanded || binding.expandableTags.expanded)
                updateResetVisibility()
            else
                closeScreen()
        }

        // toolbarSetup and backHandlerSetup are nullable functions on the base fragment's
        // repository, so each is skipped when unset.
        repository.toolbarSetup?.invoke(
            ToolbarConfig(
                resources.getString(R.string.habypedia),
                findNavController(),
            )
        )

        repository.backHandlerSetup?.invoke {
            closeScreen()
        }


        // Night mode YES gives dark; NO or UNDEFINED gives light; the initial true remains only if
        // the night bits match none of the three.
        var isDark = true
        when (requireContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> isDark = true
            Configuration.UI_MODE_NIGHT_NO -> isDark = false
            Configuration.UI_MODE_NIGHT_UNDEFINED -> isDark = false
        }

        // Random.nextInt(0, size) excludes size, so the index is always in range, but it throws
        // IllegalArgumentException if the image list is empty.
        if (!isDark) {
            binding.image.setImageResource(
                LessonDescriptionFragment.lightImages[Random.nextInt(
                    0,
                    LessonDescriptionFragment.lightImages.size
                )]
            )
        } else {
            binding.image.setImageResource(
                LessonDescriptionFragment.darkImages[Random.nextInt(
                    0,
                    LessonDescriptionFragment.darkImages.size
                )]
            )
        }

        // ORs in the underline flag so the text's existing paint flags are kept.
        binding.textReset.paintFlags = binding.textReset.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // Each of these strings is a format with one placeholder that the filter adapters' click
        // handlers fill with the checked count.
        val topicSingle = resources.getString(R.string.selected_topic_filter)
        val topicPlural = resources.getString(R.string.selected_topics_filter)
        val tagSingle = resources.getString(R.string.selected_tag_filter)
        val tagPlural = resources.getString(R.string.selected_tags_filter)

        allTopicsLabel = resources.getString(R.string.all_topics)
        allTagsLabel = resources.getString(R.string.all_tags)

        // The loading indicator and refresh spinner are stopped before the null check, so a null
        // payload still ends any visible loading.
        p_2.A(this, viewModel.keyfactsLiveData) { keyfacts ->
            repository.hideLoading()
            binding.swipeRefresh.isRefreshing = false

            if (keyfacts == null) return@A

            //TOPICS LIST
            if (binding.recyclerTopics.adapter == null) {
                // Built only from the first payload. The click handler recounts the checked items
                // each time: 0 shows allTopicsLabel, 1 formats topicSingle with "1", and 3 formats
                // topicPlural with "3".
                binding.recyclerTopics.adapter = KeyfactFilterAdapter(
                    requireContext(),
                    keyfacts.topics,
                    onClicked = {
                        val adapter = binding.recyclerTopics.adapter as KeyfactFilterAdapter
                        val selectedCount = adapter.items.filter { it.isChecked }.size
                        binding.expandableTopics.binding.label.text =
                            when (selectedCount) {
                                1 -> String.format(topicSingle, selectedCount.toString())
                                0 -> allTopicsLabel
                                else -> String.format(topicPlural, selectedCount.toString())
                            }
                    }
                )
                binding.expandableTopics.isVisible = true
            } else {
                // Later payloads take the topics from the live data's current value and copy
                // isChecked from the old adapter items by id, so checks survive a reload. Topics
                // missing from the new list drop their check. toMutableList copies only the list,
                // so isChecked is written onto the same objects the live data holds.
                val updTopics =
                    viewModel.keyfactsLiveData.value?.topics?.toMutableList()
                (binding.recyclerTopics.adapter as KeyfactFilterAdapter).items.forEach { item ->
                    updTopics?.firstOrNull { it.id == item.id }?.isChecked = item.isChecked
                }
                updTopics?.let {
                    (binding.recyclerTopics.adapter as KeyfactFilterAdapter).items = it
                    binding.recyclerTopics.adapter?.notifyDataSetChanged()
                }
            }

            //TAGS LIST
            if (binding.recyclerTags.adapter == null) {
                binding.recyclerTags.adapter = KeyfactFilterAdapter(
                    requireContext(),
                    keyfacts.tags,
                    onClicked = {
                        val adapter = binding.recyclerTags.adapter as KeyfactFilterAdapter
                        val selectedCount = adapter.items.filter { it.isChecked }.size
                        binding.expandableTags.binding.label.text =
                            when (selectedCount) {
                                1 -> String.format(tagSingle, selectedCount.toString())
                                0 -> allTagsLabel
                                else -> String.format(tagPlural, selectedCount.toString())
                            }
                    }
                )
                binding.expandableTags.isVisible = true
            } else {
                val updTags =
                    viewModel.keyfactsLiveData.value?.tags?.toMutableList()
                (binding.recyclerTags.adapter as KeyfactFilterAdapter).items.forEach { item ->
                    updTags?.firstOrNull { it.id == item.id }?.isChecked = item.isChecked
                }
                updTags?.let {
                    (binding.recyclerTags.adapter as KeyfactFilterAdapter).items = it
                    binding.recyclerTags.adapter?.notifyDataSetChanged()
                }
            }

            //KEYFACTS LIST
            if (binding.recyclerKeyfacts.adapter == null) {
                // The share callback publishes a KeyfactShareEntity through the repository. Delete
                // calls modifyKeyFacts with an empty first list and the item's id in the second,
                // then calls applyFilters(false) if the view model's keyfacts map ends up empty,
                // which clears the filters and reloads unfiltered.
                binding.recyclerKeyfacts.adapter = SavedKeyfactAdapter(
                    requireContext(),
                    keyfacts.keyfacts.toMutableList(),
                    resources.getString(R.string.topic_name),
                    onShareClicked = { item ->
                        repository.keyfactShareEvent.value = KeyfactShareEntity(item, null)
                    }, onDelete = { item ->
                        try {
                            viewLifecycleOwner.lifecycleScope.launch {
                                viewModel.modifyKeyFacts(emptyList(), listOf(item.id))

                                if (viewModel.keyfacts.isEmpty())
                                    applyFilters(false)
                            }
                        } catch (e: Exception) {}
                    }
                )
                binding.recyclerKeyfacts.setOnScrollListener(object :
                    RecyclerView.OnScrollListener() {
                })
            } else {
                (binding.recyclerKeyfacts.adapter as SavedKeyfactAdapter).items =
                    viewModel.keyfacts.values.toMutableList()
                // The items set just above come from the view model's keyfacts map values, not
                // from this payload's list.
                binding.recyclerKeyfacts.adapter?.notifyDataSetChanged()
            }

            // Publishes whether anything is saved, using the view model's map after this update.
            viewModel.userDataStorage.hasKeyfacts.value = viewModel.keyfacts.isNotEmpty()

            // A filter panel shows only when at least one key fact is saved and the payload has
            // options of that kind.
            binding.expandableTopics.isVisible =
                viewModel.keyfacts.isNotEmpty() && !viewModel.keyfactsLiveData.value?.topics.isNullOrEmpty()
            binding.expandableTags.isVisible =
                viewModel.keyfacts.isNotEmpty() && !viewModel.keyfactsLiveData.value?.tags.isNullOrEmpty()

            // && binds tighter than ||, so the reset link shows when a visible panel has at least
            // one checked item. For example, a checked tag with the tag panel hidden does not
            // count.
            binding.textReset.isVisible =
                (binding.recyclerTopics.adapter as KeyfactFilterAdapter?)?.items
                    ?.any { it.isChecked } == true && binding.expandableTopics.isVisible
                    ||
                    (binding.recyclerTags.adapter as KeyfactFilterAdapter?)?.items
                        ?.any { it.isChecked } == true && binding.expandableTags.isVisible

            // With both panels shown, each gets 16dp on the outer edge and 4dp on the inner, an
            // 8dp gap; a single panel gets 16dp each side; with none, the guideline moves up from
            // 84dp to 24dp.
            setMarginTop(84.dp, binding.guideline)
            if (binding.expandableTopics.isVisible && binding.expandableTags.isVisible) {
                setMarginStart(16.dp, binding.expandableTopics)
                setMarginEnd(4.dp, binding.expandableTopics)
                setMarginStart(4.dp, binding.expandableTags)
                setMarginEnd(16.dp, binding.expandableTags)
            } else if (binding.expandableTopics.isVisible) {
                setMarginStart(16.dp, binding.expandableTopics)
                setMarginEnd(16.dp, binding.expandableTopics)
            } else if (binding.expandableTags.isVisible) {
                setMarginStart(16.dp, binding.expandableTags)
                setMarginEnd(16.dp, binding.expandableTags)
            } else {
                setMarginTop(24.dp, binding.guideline)
            }
        }

        // After a modification result, refreshes only the filter adapters that already exist from
        // the result's topics and tags, copying checks by id as the keyfact handler does.
        p_2.A(this, viewModel.modifyResultLiveData) {
            if (binding.recyclerTopics.adapter != null) {
                val updTopics =
                    it.topics.toMutableList()
                (binding.recyclerTopics.adapter as KeyfactFilterAdapter).items.forEach { item ->
                    updTopics.firstOrNull { x -> x.id == item.id }?.isChecked = item.isChecked
                }
                (binding.recyclerTopics.adapter as KeyfactFilterAdapter).items = updTopics
                binding.recyclerTopics.adapter?.notifyDataSetChanged()
            }
            if (binding.recyclerTags.adapter != null) {
                val updTags = it.tags.toMutableList()
                (binding.recyclerTags.adapter as KeyfactFilterAdapter).items.forEach { item ->
                    updTags.firstOrNull { x -> x.id == item.id }?.isChecked = item.isChecked
                }
                (binding.recyclerTags.adapter as KeyfactFilterAdapter).items = updTags
                binding.recyclerTags.adapter?.notifyDataSetChanged()
            }
        }

        // Posted to the root's message queue, so this first-time call runs after the synchronous
        // applyFilters(false) at the end of onViewCreated. Because isFirstTime is true, it always
        // takes the clearing branch.
        binding.root.post {
            //APPLY FILTERS FOR THE FIRST TIME - load all
            applyFilters(true)
        }

        // Tapping the root area collapses any open panel and refreshes the reset link.
        binding.root.setOnClickListenerSafe {
            if (binding.expandableTopics.expanded
                || binding.expandableTags.expanded
            )
                updateResetVisibility()
        }
        // Only one panel stays open: opening topics collapses tags, and collapsing topics applies
        // the current selection.
        binding.expandableTopics.onExpandStateChanged = { isExpanding, options ->
            if (isExpanding && binding.expandableTags.expanded) {
                binding.expandableTags.setExpandedAnimated(false)
            }

            if (!isExpanding) {
                applyFilters(false)
            }
        }
        // Mirrors the topics handler, with the roles swapped.
        binding.expandableTags.onExpandStateChanged = { isExpanding, options ->
            if (isExpanding && binding.expandableTopics.expanded) {
                binding.expandableTopics.setExpandedAnimated(false)
            }

            if (!isExpanding) {
                applyFilters(false)
            }
        }

        binding.recyclerKeyfacts.addOnItemTouchListener(object :
            RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })

        binding.textReset.setOnClickListenerSafe {
            clearFilters()
        }

        // Refresh reuses the last applied ids rather than the current checks, so unapplied checks
        // do not affect it.
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.isLoading = false
            viewModel.shouldLoad = true
            viewModel.loadSavedKeyfacts(selectedTopicIds, selectedTagIds)
        }

        // Runs synchronously during view creation, before the posted first-time call.
        applyFilters(false)
    }

    /**
     * Tracks the close event, hides the loading indicator and pops this screen off the navigation
     * back stack.
     */
    private fun closeScreen() {
        viewModel.trackEvent(
            EventTrackRequestBody(
                eventName = EventName.HABYPEDIA_CLOSE.stringValue
            )
        )

        repository.hideLoading()
        findNavController().popBackStack()
    }

    /**
     * Collapses whichever panel is open and recomputes the reset link with the same rule as the
     * keyfact handler.
     */
    fun updateResetVisibility() {
        if (binding.expandableTopics.expanded)
            binding.expandableTopics.setExpandedAnimated(false)
        if (binding.expandableTags.expanded)
            binding.expandableTags.setExpandedAnimated(false)

        binding.textReset.isVisible =
            ((binding.recyclerTopics.adapter as KeyfactFilterAdapter?)?.items
                ?.any { it.isChecked } == true && binding.expandableTopics.isVisible
                    ||
                    (binding.recyclerTags.adapter as KeyfactFilterAdapter?)?.items
                        ?.any { it.isChecked } == true && binding.expandableTags.isVisible)
    }

    //LOAD DATA
    fun applyFilters(isFirstTime: Boolean) {
        // Any exception here is caught and ignored, so a failure leaves selectedTopicIds and
        // selectedTagIds unchanged.
        try {
            // Collects the ids of checked items; mapNotNull drops null ids, and a missing adapter
            // gives an empty list.
            val topicIds =
                (binding.recyclerTopics.adapter as KeyfactFilterAdapter?)?.items?.filter { it.isChecked }
                    ?.mapNotNull { it.id } ?: listOf()
            val tagIds =
                (binding.recyclerTags.adapter as KeyfactFilterAdapter?)?.items?.filter { it.isChecked }
                    ?.mapNotNull { it.id } ?: listOf()

            // The ids above are read before this clear, so with nothing saved the checks are
            // removed while topicIds and tagIds still hold the old selection.
            if (viewModel.keyfacts.isEmpty())
                clearFilters()

            //CHECK IF WE'VE CHANGED FROM THE LAST SELECTION
            if (selectedTopicIds.containsAll(topicIds) && topicIds.size == selectedTopicIds.size
                && selectedTagIds.containsAll(tagIds) && tagIds.size == selectedTagIds.size
                && viewModel.keyfacts.isNotEmpty() && !isFirstTime
            ) {
                // This branch runs when the selection matches the last one as a set of the same
                // size, keyfacts is non-empty and this is not the first call. For example, last
                // [1,2] and now [2,1] matches, while [1,2] against [1] does not. It loads without
                // clearing keyfacts or resetting the flags.
                repository.showLoading(true)
                viewModel.loadSavedKeyfacts(topicIds, tagIds)
            } else {
                repository.showLoading(true)
                // with nothing saved yet, reload without any filter
                val topics = if (viewModel.keyfacts.isEmpty()) emptyList() else topicIds
                val tags = if (viewModel.keyfacts.isEmpty()) emptyList() else tagIds
                // A changed selection, a first call or an empty map starts over: the map is
                // emptied, and isLoading false with shouldLoad true are set before loading.
                viewModel.keyfacts.clear()
                viewModel.isLoading = false
                viewModel.shouldLoad = true
                viewModel.loadSavedKeyfacts(topics, tags)
            }
            // Stored even when the load above used empty lists, so the next comparison is against
            // the checked ids read at the start.
            selectedTopicIds = topicIds.toMutableList()
            selectedTagIds = tagIds.toMutableList()
        } catch (e: Exception) {
        }
    }

    //CLEAR ALL FILTERS
    fun clearFilters() {
        //TOPICS
        binding.recyclerTopics.adapter?.let { adapter ->
            (adapter as KeyfactFilterAdapter).items.forEach {
                // Unchecks the adapter's item objects in place; no reload happens until
                // applyFilters runs.
                it.isChecked = false
            }
            binding.recyclerTopics.adapter?.notifyDataSetChanged()
        }
        //TAGS
        binding.recyclerTags.adapter?.let { adapter ->
            (adapter as KeyfactFilterAdapter).items.forEach {
                it.isChecked = false
            }
            binding.recyclerTags.adapter?.notifyDataSetChanged()
        }

        // Resets both panel labels and hides the reset link, matching the zero-count case of the
        // click handlers.
        binding.expandableTopics.binding.label.text = allTopicsLabel
        binding.expandableTags.binding.label.text = allTagsLabel

        binding.textReset.isVisible = false
    }
}
