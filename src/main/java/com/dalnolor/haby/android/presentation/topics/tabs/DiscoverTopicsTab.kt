/*
 * Shows the discover tab of topics: a practice session card, a checklist card, a topic suggestion
 * card and three collapsible sections of recent, special and other topics, all filled from the
 * shared TopicsViewModel. onViewCreated wires the listeners, restores each section's expanded flag
 * from shared preferences and passes several view-model sources to p_2.A with handlers that call
 * updateUI, show dialogs or toggle the cards. updateUI builds each list's adapter the first time
 * that list's topics are non-empty, and on later calls swaps the adapter's items only when they
 * differ. A repetition deep link held in mainViewModel.deepLinkData is acted on once a repetition
 * summary has loaded, or cleared when no sessions are available.
 */
package com.dalnolor.haby.android.presentation.topics.tabs

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.play.core.appupdate.p_2
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.AppsFlyerDeepLinkData
import com.dalnolor.haby.android.data.networking.model.UserCheckListItemSchema
import com.dalnolor.haby.android.data.repository.TopicIconsCache
import com.dalnolor.haby.android.data.repository.TopicsRuntimeRepository.TopicType
import app.ui.binding.FragmentDiscoverTopicsTabBinding
import com.dalnolor.haby.android.presentation.custom.CustomButton
import com.dalnolor.haby.android.presentation.custom.ExpandableView
import com.dalnolor.haby.android.presentation.custom.InjectedBaseFragment
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.profile.checklist.ChecklistAdapter
import com.dalnolor.haby.android.presentation.topics.TopicsAdapter as TopicsGridAdapter
import com.dalnolor.haby.android.presentation.topics.TopicsViewModel
import com.dalnolor.haby.android.util.firebase.DeepLinkHandler.DeepLinksEndpoint
import com.tbuonomo.viewpagerdotsindicator.attacher.e_2
import kotlin.math.floor
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import viewbinding.viewBinding

class DiscoverTopicsTab : InjectedBaseFragment(R.layout.fragment_discover_topics_tab) {
    val binding by viewBinding(FragmentDiscoverTopicsTabBinding::bind)
    /**
     * Public because TopicSuggestionSubmitAction calls tab.viewModel.sendSuggestedTopic;
     * sharedViewModel scopes the instance to the host activity rather than to this fragment.
     */
    val viewModel: TopicsViewModel by sharedViewModel()
    /**
     * Supplies the primaryDrawables and secondaryDrawables handed to both topic list adapters.
     */
    private val repository by inject<TopicIconsCache>()

    /**
     * Keeps viewModel.recentTopicsPosition.position equal to the pager's selected page, so a
     * rebuilt pager can return to that page when the last played topic is not in the recent list.
     */
    private val pageChangeCallback: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.recentTopicsPosition.position = position
            }
        }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.refresher.setOnRefreshListener {
            // The spinner is cleared before the reload, as on the completed topics' tab.
            binding.refresher.isRefreshing = false
            viewModel.refreshAllTopics()
        }
        binding.checkListCard.markCompleted()
        binding.newTopicCard.imageRippleEffect.setOnClickListenerSafe {
            showTopicSuggestionDialog()
        }
        // Builds the lists from the topics the view model already holds, before any update
        // arrives; isSessionEnd false lets the recent pager move to the page of the last played
        // topic.
        updateUI(areTopicsRefreshed = true, isSessionEnd = false)

        // Each section's expanded state is stored under its own preference key, and changeExpanded
        // runs only when the view differs from the stored flag; recent and special default to
        // collapsed when no key is stored.
        if (binding.expandableRecent.expanded != viewModel.preferences.sharedPreferences.getBoolean("38.the.app.recentTopicsExpanded", false))
            ExpandableView.changeExpanded(
                binding.expandableRecent,
                viewModel.preferences.sharedPreferences.getBoolean("38.the.app.recentTopicsExpanded", false)
            )
        // Every change is persisted, but only a change made by a click scrolls the section's top
        // into view; posting the scroll defers it until after the expand change has been handled
        // on the main thread.
        binding.expandableRecent.onExpandStateChanged = { expanded, isByClick ->
            viewModel.preferences.sharedPreferences.edit().putBoolean("38.the.app.recentTopicsExpanded", expanded).apply()
            if (isByClick) {
                binding.scrollView.post {
                    binding.scrollView.smoothScrollTo(0, binding.expandableRecent.top)
                }
            }
        }
        if (binding.expandableSpecial.expanded != viewModel.preferences.sharedPreferences.getBoolean("38.the.app.specialTopicsExpanded", false))
            ExpandableView.changeExpanded(
                binding.expandableSpecial,
                viewModel.preferences.sharedPreferences.getBoolean("38.the.app.specialTopicsExpanded", false)
            )
        binding.expandableSpecial.onExpandStateChanged = { expanded, isByClick ->
            viewModel.preferences.sharedPreferences.edit().putBoolean("38.the.app.specialTopicsExpanded", expanded).apply()
            if (isByClick) {
                binding.scrollView.post {
                    binding.scrollView.smoothScrollTo(0, binding.expandableSpecial.top)
                }
            }
        }
        // Unlike the other two sections, this one defaults to expanded when nothing is stored.
        if (binding.expandableOther.expanded != viewModel.preferences.sharedPreferences.getBoolean("38.the.app.otherTopicsExpanded", true))
            ExpandableView.changeExpanded(
                binding.expandableOther,
                viewModel.preferences.sharedPreferences.getBoolean("38.the.app.otherTopicsExpanded", true)
            )
        binding.expandableOther.onExpandStateChanged = { expanded, isByClick ->
            viewModel.preferences.sharedPreferences.edit().putBoolean("38.the.app.otherTopicsExpanded", expanded).apply()
            if (isByClick) {
                binding.scrollView.post {
                    binding.scrollView.smoothScrollTo(0, binding.expandableOther.top)
                }
            }
        }

        // The handler destructures its value into the two flags that updateUI takes.
        p_2.A(this, viewModel.recentTopicsPosition.topicsLiveData) { (areTopicsRefreshed, isSessionEnd) ->
            updateUI(areTopicsRefreshed, isSessionEnd)
        }

        p_2.A(this, viewModel.topicSuggested) {
            showSuggestedTopicSuccessDialog()
        }

        // The practice card shows only when a summary exists with available above zero; for
        // example, available 3 and completed 1 give setFlagsCount(3) and setActiveId(1). With no
        // sessions available, a pending repetition link is cleared so it is not acted on later.
        p_2.A(this, viewModel.userConfig.repetitionUpdated) {
            val summary1 = viewModel.userConfig.repetitionResponse

            if (summary1 != null) {
                if (summary1.available > 0) {
                    binding.practiceSessionView.isVisible = true
                    binding.practiceSessionView.setFlagsCount(summary1.available)
                    binding.practiceSessionView.setActiveId(summary1.completed)
                    binding.practiceSessionView.setOnClickListenerSafe {
                        viewModel.startRepetitionSession(summary1)
                    }
                    // A repetition link that arrived before this summary is handled here.
                    handleRepetitionDeepLink()
                } else {
                    clearRepetitionDeepLink()
                    binding.practiceSessionView.isVisible = false
                }
            } else {
                binding.practiceSessionView.isVisible = false
            }
        }
        // The card is hidden when the checklist cannot be read as a list, or when the item whose
        // id equals the WEEK_PLAYING ordinal is completed. Otherwise, five items with two
        // completed give setFlagsCount(5) and setActiveId(2).
        p_2.A(this, viewModel.preferences.checklist) {
            val checklistState = viewModel.preferences.checklist.d() as? List<UserCheckListItemSchema>

            if (checklistState == null)
                binding.checkListCard.isVisible = false
            else if (checklistState.any { checklist -> checklist.id == ChecklistAdapter.ChecklistItemType.WEEK_PLAYING.ordinal && checklist.isCompleted }) {
                binding.checkListCard.isVisible = false
            } else {
                binding.checkListCard.isVisible = true
                binding.checkListCard.setFlagsCount(checklistState.size)
                binding.checkListCard.setActiveId(checklistState.filter { it.isCompleted }.size)
                binding.checkListCard.binding.imageRippleEffect.setOnClickListenerSafe {
                    viewModel.fetchChecklistState()
                }
            }
        }

        // The link is re-checked on every deep link update, so a repetition link is handled
        // whether it arrives before or after the repetition summary.
        p_2.A(this, mainViewModel.deepLinkData) {
            handleRepetitionDeepLink()
        }

        // Pull-to-refresh is enabled only while the scroll view sits at the top, so a downward
        // drag inside scrolled content scrolls rather than refreshing.
        binding.scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
            binding.refresher.isEnabled = scrollY == 0
        })
    }

    /**
     * Passes pageChangeCallback to f and drops the pager adapter before the base teardown, so the
     * next view's updateUI finds a null adapter and builds a new pager setup.
     */
    override fun onDestroyView() {
        binding.viewPagerRecentTopics.f(pageChangeCallback)
        binding.viewPagerRecentTopics.adapter = null
        super.onDestroyView()
    }

    /**
     * Acts only on a REPETITION link, and only once a repetition summary is loaded. The link is
     * cleared before available is checked, so a summary with no sessions also clears it. With no
     * summary yet, the link is kept for the repetitionUpdated handler.
     */
    fun handleRepetitionDeepLink() {
        (mainViewModel.deepLinkData.d() as? AppsFlyerDeepLinkData?)?.let { deepLinkData ->
            if (deepLinkData.type == DeepLinksEndpoint.REPETITION.stringValue) {

                viewModel.userConfig.repetitionResponse?.let {
                    clearRepetitionDeepLink()
                    if (it.available > 0) {
                        viewModel.startRepetitionSession(it)
                    }
                }
            }
        }
    }

    /**
     * Passes null to deepLinkData.j only when the current link is a repetition link, leaving links
     * of other types untouched.
     */
    fun clearRepetitionDeepLink() {
        val deepLinkUrl = mainViewModel.deepLinkData.d() as? AppsFlyerDeepLinkData?
        if (deepLinkUrl?.type == DeepLinksEndpoint.REPETITION.stringValue)
            mainViewModel.deepLinkData.j(null)
    }

    /**
     * Does nothing when areTopicsRefreshed is false. For each topic type with a non-empty list,
     * the first call reveals the section and creates its adapter, and later calls update that
     * adapter only when its items differ by equals. An empty list leaves the section and any
     * existing adapter as they were.
     */
    fun updateUI(
        areTopicsRefreshed: Boolean,
        isSessionEnd: Boolean
    ) {
        if (areTopicsRefreshed) {
            val showFreeTopics =
                viewModel.getTopicsByType(TopicType.OTHER)
            if (showFreeTopics.isNotEmpty()) {
                if (binding.freeTopics.adapter == null) {
                    binding.expandableOther.isVisible = true
                    binding.freeTopics.layoutManager =
                        LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                    // A second getTopicsByType(OTHER) result is passed here instead of
                    // showFreeTopics; the trailing false is the flag that the special list sets to
                    // true.
                    binding.freeTopics.adapter = TopicsGridAdapter(
                        requireContext(),
                        { viewModel.onTopicClick(it, true) },

                        repository.primaryDrawables,
                        repository.secondaryDrawables,
                        viewModel.getTopicsByType(TopicType.OTHER), false
                    )
                } else {
                    // The new topics are copied into the adapter's own list with clear and addAll,
                    // so the adapter keeps the same list object.
                    val adapter = binding.freeTopics.adapter as TopicsGridAdapter
                    val mList = adapter.items
                    if (showFreeTopics != mList) {
                        mList.clear()
                        mList.addAll(showFreeTopics)
                        adapter.notifyDataSetChanged()
                    }
                }
            }

            val showRecentTopics = viewModel.getTopicsByType(TopicType.RECENT)

            if (showRecentTopics.isNotEmpty()) {
                // A session end always rebuilds the pager with a new adapter, even if one exists,
                // and skips restoring the page.
                if (binding.viewPagerRecentTopics.adapter != null && !isSessionEnd) {
                    val adapter = binding.viewPagerRecentTopics.adapter as RecentTopicsAdapter
                    if (showRecentTopics != adapter.items) {
                        adapter.items = showRecentTopics
                        adapter.notifyDataSetChanged()
                    }
                } else {
                    binding.expandableRecent.isVisible = true
                    val recentTopicsAdapter = RecentTopicsAdapter(
                        requireContext(),
                        viewModel,
                        showRecentTopics
                    )
                    // ViewPager2 keeps up to five pages on each side of the current one alive.
                    binding.viewPagerRecentTopics.offscreenPageLimit = 5
                    binding.viewPagerRecentTopics.adapter = recentTopicsAdapter
                    if (!isSessionEnd) {
                        try {
                            // Two topics per page means index 5 maps to floor(5 / 2.0) = 2, the
                            // third page, which is also stored as the current position. When the
                            // topic is absent (index -1), the position saved by pageChangeCallback
                            // is used instead. Any exception here is swallowed, and the indicator
                            // and callback setup below still runs.
                            val index = (binding.viewPagerRecentTopics.adapter as RecentTopicsAdapter).items
                                .indexOf(viewModel.userConfig.lastPlayedTopic())
                            if (index != -1) {
                                // two recent topics are shown per page
                                val position = floor(index / 2.0).toInt()
                                binding.viewPagerRecentTopics.d(position, false)
                                viewModel.recentTopicsPosition.position = position
                            } else {
                                binding.viewPagerRecentTopics.d(
                                    viewModel.recentTopicsPosition.position,
                                    false
                                )
                            }
                        } catch (e: Exception) {
                        }
                    }

                    binding.viewPagerRecentTopics.isNestedScrollingEnabled = true
                    // The dots indicator and the pager are passed to e_2(0).a on every rebuild,
                    // then pageChangeCallback goes to f before b, the same f call made in
                    // onDestroyView.
                    e_2(0)
                        .a(binding.dotsIndicator, binding.viewPagerRecentTopics)
                    binding.viewPagerRecentTopics.f(
                        pageChangeCallback
                    )
                    binding.viewPagerRecentTopics.b(
                        pageChangeCallback
                    )
                }


            }

            // Follows the same create-or-update steps as the other topics list, but passes
            // showSpecialTopics directly and the flag true.
            val showSpecialTopics = viewModel.getTopicsByType(TopicType.SPECIAL)
            val showSpecialSection = showSpecialTopics.isNotEmpty()

            if (showSpecialSection) {
                if (binding.specialTopics.adapter == null) {
                    binding.expandableSpecial.isVisible = true
                    binding.specialTopics.layoutManager =
                        LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                    binding.specialTopics.adapter = TopicsGridAdapter(
                        requireContext(),
                        { viewModel.onTopicClick(it, true) },
                        repository.primaryDrawables,
                        repository.secondaryDrawables,
                        showSpecialTopics, true
                    )
                } else {
                    val adapter = binding.specialTopics.adapter as TopicsGridAdapter
                    val mList = adapter.items
                    if (showSpecialTopics != mList) {
                        mList.clear()
                        mList.addAll(showSpecialTopics)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Opens expanded, and once shown sets skipCollapsed, so dragging it down dismisses the sheet
     * instead of stopping at the collapsed state. It reuses the fragment_welcome_bottom layout
     * with the close label, title and body replaced; each view is looked up as nullable, so a
     * missing one is skipped.
     */
    private fun showSuggestedTopicSuccessDialog() {
        BottomSheetDialog(requireContext()).apply {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            setOnShowListener { it ->
                (it as? BottomSheetDialog?)
                    ?.findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)
                    ?.let {
                        BottomSheetBehavior.from(it).skipCollapsed = true
                    }
            }
            setContentView(R.layout.fragment_welcome_bottom)

            val closeBtn = findViewById<CustomButton>(R.id.close)
            val title = findViewById<TextView>(R.id.textTitle)
            val body = findViewById<TextView>(R.id.forgotPasswordText)
            val image = findViewById<ImageView>(R.id.icon)
            closeBtn?.setLabelResourceId(R.string.sign_up_no_thanks)
            title?.text = getString(R.string.welcome_home_title)
            body?.text = getString(R.string.welcome_home_message)

            // Resolves welcome_tab_image from the current theme, and the typed array is recycled
            // right after index 0 is read.
            val ta =
                requireContext().obtainStyledAttributes(intArrayOf(R.attr.welcome_tab_image))

            image?.setImageDrawable(ta.getDrawable(0))
            ta.recycle()

            closeBtn?.setClickListener {
                dismiss()
            }
            show()
        }
    }

    /**
     * The enter button starts disabled. TopicSuggestionTextListener enables it only for non-blank
     * text, and TopicSuggestionSubmitAction sends the typed text and dismisses this dialog. The
     * success sheet is shown separately, by the topicSuggested handler.
     */
    private fun showTopicSuggestionDialog() {
        BottomSheetDialog(requireContext()).apply {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            setOnShowListener {
                (it as? BottomSheetDialog?)
                    ?.findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)
                    ?.let {
                        BottomSheetBehavior.from(it).skipCollapsed = true
                    }
            }
            setContentView(R.layout.suggest_topics_fragment)
            val enterBtn = findViewById<CustomButton>(R.id.enter)
            val textTitle = findViewById<TextView>(R.id.textTitle)
            val input = findViewById<EditText>(R.id.input)

            enterBtn?.setButtonEnabled(false)
            textTitle?.text = getString(R.string.topic_suggestion_title)
            val textListener = TopicSuggestionTextListener(enterBtn)
            input?.doAfterTextChanged { textListener(it.toString()) }
            enterBtn?.setClickListener(
                TopicSuggestionSubmitAction(
                    this@DiscoverTopicsTab,
                    input,
                    this
                )
            )

            show()
        }
    }
}
