/*
 * Shows the results screen after a lesson and routes the user to the next lesson or home.
 * onViewCreated records first-discover state, hides the toolbar, swallows back presses and keeps
 * Continue disabled until checklist data arrives. It then either shows a level-finished popup,
 * whose dismissal builds the UI, or builds it at once through initLessonFinishedUI. Continue leads
 * to closeOrContinue, which may run an ad placement first and then goes home when isProcessing is
 * set, or else calls openNextLesson. repository.interceptingBack is raised while leaving and
 * cleared when opening the next lesson succeeds or fails, when there is no next lesson, or when
 * navigation after the ad throws.
 */
package com.dalnolor.haby.android.presentation.lesson.finished

import android.animation.LayoutTransition
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import com.google.android.play.core.appupdate.p_2
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.AdsPlacementsType
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.networking.model.KeyFactSchema
import com.dalnolor.haby.android.data.networking.model.LessonState
import com.dalnolor.haby.android.data.networking.model.isTheLastLessonOfTheLevel
import com.dalnolor.haby.android.data.networking.model.isTheLastLessonOfTheTopic
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.data.repository.KeyfactShareEntity
import com.dalnolor.haby.android.data.repository.ToolbarConfig
import app.ui.binding.FragmentLessonFinishedBinding
import com.dalnolor.haby.android.presentation.custom.InjectedBaseFragment
import com.dalnolor.haby.android.presentation.extension.addDivider
import com.dalnolor.haby.android.presentation.extension.setTextColorRange
import com.dalnolor.haby.android.presentation.lesson.KeyFactsAdapter
import com.dalnolor.haby.android.presentation.lesson.KeyFactsType
import com.dalnolor.haby.android.presentation.lesson.LevelFinishedPopup
import com.dalnolor.haby.android.presentation.main.HomeFragmentDirections
import com.dalnolor.haby.android.presentation.topics.TopicsViewModel
import com.dalnolor.haby.android.util.PurchasingManager.PaywallType
import kotlin.random.Random
import viewbinding.viewBinding

class LessonFinishedFragment : InjectedBaseFragment(R.layout.fragment_lesson_finished) {

    /**
     * Both view models are built lazily by initializer objects that receive this fragment, so
     * neither exists until first read.
     */
    val topicsViewModel: TopicsViewModel by lazy(LessonFinishedFragmentTopicsViewModel(this))
    val lessonFinishedViewModel: FinishedLessonViewModel by lazy(LessonFinishedFragmentFinishedLessonViewModel(this))

    val binding: FragmentLessonFinishedBinding by viewBinding(FragmentLessonFinishedBinding::bind)

    /**
     * Set only in onViewCreated and read only in closeOrContinue, where it decides whether the
     * first-discover preference is written.
     */
    private var firstDiscoverPending = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        repository.onScreenShown()

        // Only the nullness of isFirstDiscover() matters here; its value is not used.
        if (lessonFinishedViewModel.isFirstDiscover() != null) {
            if (topicsViewModel.userDataStorage.paywall?.name == PaywallType.DEFAULT.stringValue) {
                firstDiscoverPending = true
            }
        }

        // True only when the stored statistics report exactly zero completed lessons; null
        // statistics or a null count give false, and discoverVisible is then left unchanged.
        val isFirstDiscoverDone = topicsViewModel.userDataStorage.statistics.value?.lessonsCompleted?.value == 0
        if (isFirstDiscoverDone) {
            lessonFinishedViewModel.discoverVisible = !lessonFinishedViewModel.discoverHidden
        }

        lessonFinishedViewModel.updateStatistics(null)

        // Animate size changes of the actions layout
        binding.layoutActions.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        // Top bar
        repository.toolbarConfigListener?.invoke(
            ToolbarConfig(
                isVisible = false
            )
        )

        // Back presses are swallowed on this screen
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { }

        // The purchase listener is called only when the repetition questions are null and the
        // paywall-time check passes; a null toPurchaseListener skips the call.
        p_2.A(this, topicsViewModel.repetitionQuestions) { questionSet ->
            if (questionSet == null && this.isFirstDiscoverPaywallTimeAllowed()) {
                this.repository.toPurchaseListener?.invoke(ReturnMode.CloseToHome, true)
            }
        }

        // Any checklist value, null included, ends the loading state that the next two statements
        // start, so Continue stays disabled until the checklist is delivered.
        p_2.A(this, topicsViewModel.checklist) { _ ->
            binding.buttonContinue.setLoading(false)
            binding.buttonContinue.setButtonEnabled(true)
        }

        binding.buttonContinue.setLoading(true)
        binding.buttonContinue.setButtonEnabled(false)

        // Layout
        binding.recyclerKeyFacts.isNestedScrollingEnabled = false

        // The popup appears only if the current lesson preview is not COMPLETED and the lesson
        // ends its level. A null preview also counts as not completed. Replaying an already
        // completed last lesson skips the popup.
        val lessonState = lessonFinishedViewModel.topicProgress()
        val shouldShowLevelFinishedPopup =
            lessonState.currentLessonPreview?.state != LessonState.COMPLETED.stringValue &&
            lessonFinishedViewModel.topic.isTheLastLessonOfTheLevel(lessonFinishedViewModel.lesson.lessonId)

        if (shouldShowLevelFinishedPopup) {
            val popup = LevelFinishedPopup()
            popup.currentTopic = lessonFinishedViewModel.topic
            val transaction = childFragmentManager.beginTransaction()
            // commitAllowingStateLoss commits even after the fragment state has been saved, so the
            // popup may not be restored after process recreation.
            transaction.add(popup, "javaClass")
            transaction.commitAllowingStateLoss()
            // In this branch initLessonFinishedUI runs only when the popup is dismissed, so the
            // screen's texts and buttons wait for that.
            popup.onDismissCallback = { initLessonFinishedUI() }
        } else {
            initLessonFinishedUI()
        }

        // Masking uiMode keeps only the night bits; any result other than UI_MODE_NIGHT_YES,
        // including null, picks the light animation.
        val currentNightMode = requireContext().resources?.configuration?.uiMode?.and(
            Configuration.UI_MODE_NIGHT_MASK
        )
        when (currentNightMode) {
            Configuration.UI_MODE_NIGHT_YES -> {
                // Night mode is active, we're using dark theme
                binding.animationView.setAnimation("statistic_loading_dark.json");
            }
            else -> {
                // Night mode is not active, we're using the light theme
                binding.animationView.setAnimation("statistic_loading_light.json");
            }
        }
        binding.animationView.playAnimation()

        topicsViewModel.updateCurrentTopicProgress()
    }

    /**
     * Builds the visible screen from the view model's lesson and topic; it runs once, either
     * directly or after the level popup is dismissed.
     */
    private fun initLessonFinishedUI() {
        val lesson = lessonFinishedViewModel.lesson
        val topic = lessonFinishedViewModel.topic

        binding.root.visibility = View.VISIBLE

        // Texts
        val isDiscover = topic.isTheLastLessonOfTheTopic(lesson.lessonId)
        val titleString: String
        val indexStart: Int
        val indexEnd: Int
        if (isDiscover) {
            binding.textTitle.text = getString(R.string.lesson_finished_title_discover)
            titleString = String.format(getString(R.string.lesson_finished_separator_discover), topic.title)
            // The colored range starts at the first double quote and spans the title plus two
            // characters. For 'Finished "Sleep"', indexStart is 9 and indexEnd is 16, covering
            // both quotes and the title.
            indexStart = titleString.indexOf("\"")
            indexEnd = indexStart + topic.title.length + 2

            // [ANALYTICS]
            topicsViewModel.trackEvent(
                EventTrackRequestBody(
                    eventName = EventName.TOPIC_SUCCESS.stringValue,
                    eventPayload = EventPayload(
                        topicId = lessonFinishedViewModel.topic.id
                    )
                )
            )

            // Random background
            val currentNightMode: Int? = requireContext().resources?.configuration?.uiMode?.and(
                Configuration.UI_MODE_NIGHT_MASK
            )
            // Random.nextInt(0, size) yields 0 to size-1, so every index is in range, and each
            // visit may pick a different background.
            when (currentNightMode) {
                Configuration.UI_MODE_NIGHT_YES -> {
                    // Night mode is active, we're using dark theme
                    binding.containerScroll.background =
                        resources.getDrawable(
                            DiscoverBackgrounds.darkBackgrounds[
                                    Random.nextInt(
                                        0,
                                        DiscoverBackgrounds.darkBackgrounds.size
                                    )
                            ]
                        )
                }
                else -> {
                    // Night mode is not active, we're using the light theme
                    binding.containerScroll.background =
                        resources.getDrawable(
                            DiscoverBackgrounds.lightBackgrounds[
                                    Random.nextInt(
                                        0,
                                        DiscoverBackgrounds.lightBackgrounds.size
                                    )
                            ]
                        )
                }
            }
        } else {
            // For a normal lesson the whole title is colored, from 0 to its length, and only this
            // branch shows the Home button.
            titleString = lesson.title
            indexStart = 0
            indexEnd = lesson.title.length // last
            binding.buttonHome.visibility = View.VISIBLE
        }
        binding.buttonContinue.setLabelResourceId(if (isDiscover) R.string.lesson_finished_button_finish else R.string.lesson_finished_button_continue)
        binding.textTopicName.setTextColorRange(
            start = indexStart,
            end = indexEnd,
            text = titleString,
            colorResId = R.color.color_skeleton
        )

        // Top illustration
        val attributes = requireActivity().obtainStyledAttributes(intArrayOf(R.attr.lessonResultBitmap))
        // The drawable comes from the current theme's lessonResultBitmap attribute; the TypedArray
        // is recycled right after and must not be read again.
        binding.imageTop.setImageDrawable(attributes.getDrawable(0))
        attributes.recycle()

        // Key facts
        binding.textKeyFactsTitle.text = getString(R.string.lesson_finished_key_facts_title)

        val drawable = this@LessonFinishedFragment.resources.getDrawable(R.drawable.lesson_description_divider)
        binding.recyclerKeyFacts.addDivider(drawable)
        // Each key fact is copied, so changes made through the adapter stay off the lesson's own
        // objects.
        // The adapter's action is the save mark (the key facts' links, and their scroll, are not in this version).
        val keyfacts = lesson.keyfacts.map { it.copy() }.toMutableList()
        // The first callback publishes a share event with the key fact and lesson id. The second
        // saves the whole copied list, not the lesson's originals.
        binding.recyclerKeyFacts.adapter = KeyFactsAdapter(
            keyfacts,
            { keyFact: KeyFactSchema ->
                lessonFinishedViewModel.globalEventsRepository.keyfactShareEvent.value =
                    KeyfactShareEntity(keyFact, lessonFinishedViewModel.lesson.lessonId)
            },
            { lessonFinishedViewModel.saveKeyfacts(keyfacts) },
            keyFactsType = KeyFactsType.LESSON
        )

        // Buttons
        binding.buttonShare.clickListener = {
            val shareIntent = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, lessonFinishedViewModel.lesson.title)
            startActivity(Intent.createChooser(shareIntent, null))
        }
        // On the topic's last lesson this sets isProcessing, which closeOrContinue and its ad
        // callback read to navigate home instead of opening a next lesson.
        binding.buttonContinue.clickListener = {
            if (lessonFinishedViewModel.topic.isTheLastLessonOfTheTopic(lessonFinishedViewModel.lesson.lessonId)) {
                // [ANALYTICS]
                topicsViewModel.trackEvent(
                    EventTrackRequestBody(
                        eventName = EventName.DISCOVER_CLOSE.stringValue
                    )
                )
                // The topic is done: Finish leads home, with no next lesson to open.
                lessonFinishedViewModel.isProcessing = true
            }

            binding.root.visibility = View.GONE

            closeOrContinue()
        }
        // Hides the screen and navigates home directly, bypassing the ad placement and the
        // first-discover preference.
        binding.buttonHome.clickListener = {
            binding.root.visibility = View.GONE
            p_2.z(this, ActionLessonFinishFragmentToHomeFragment(false))
        }
    }

    /**
     * Decides where the user goes after Continue, optionally through an ad placement first.
     */
    private fun closeOrContinue() {
        repository.interceptingBack = true
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { }
        // The first-discover flag is written with commit(), so it is stored synchronously before
        // any navigation starts.
        if (firstDiscoverPending) {
            topicsViewModel.userDataStorage.preferences.edit()
                .putBoolean("38.the.app.first.discover", true)
                .commit()
        }
        val adsDisplayer = repository.adsDisplayer
        if (adsDisplayer != null) {
            // No ad when the next lesson has to be bought or the user is subscribed
            var canShowAd = true
            // Ad suppression is checked only when heading to a next lesson. A purchasable next
            // lesson or a pro user disables the ad, while going home keeps canShowAd true.
            if (!lessonFinishedViewModel.isProcessing) {
                val nextPreview = lessonFinishedViewModel.nextLessonPreview()
                if (nextPreview?.state == LessonState.ABLE_TO_PURCHASE.stringValue ||
                    topicsViewModel.userDataStorage.isPro()
                ) {
                    canShowAd = false
                }
            }
            // The trailing block runs after the ad step and repeats the home-or-next choice. An
            // exception there clears interceptingBack and shows the screen again so the user can
            // retry.
            adsDisplayer.invoke(
                AdsPlacementsType.LESSON_SUCCESS,
                lessonFinishedViewModel.lessonIndex,
                lessonFinishedViewModel.lesson.lessonId,
                canShowAd
            ) {
                try {
                    if (lessonFinishedViewModel.isProcessing) {
                        p_2.z(this, ActionLessonFinishFragmentToHomeFragment(false))
                    } else {
                        openNextLesson()
                    }
                } catch (e: Exception) {
                    repository.interceptingBack = false
                    binding.root.visibility = View.VISIBLE
                }
            }
        } else if (lessonFinishedViewModel.isProcessing) {
            p_2.z(this, ActionLessonFinishFragmentToHomeFragment(false))
        } else {
            openNextLesson()
        }
    }

    /**
     * Requests the next lesson from the topics view model and navigates once it opens.
     */
    private fun openNextLesson() {
        val preview = lessonFinishedViewModel.nextLessonPreview()
        if (preview != null) {
            binding.root.visibility = View.GONE
            // Both handlers are registered before openLesson is called, so the result is handled
            // when it arrives. Success clears interceptingBack and navigates to the lesson screen,
            // and an error shows this screen again.
            p_2.A(this, topicsViewModel.lessonOpened) { _ ->
                repository.interceptingBack = false
                p_2.z(this, HomeFragmentDirections.actionHomeFragmentToLessonFragment())
            }
            p_2.A(this, topicsViewModel.lessonOpenError) { _ ->
                binding.root.visibility = View.VISIBLE
                repository.interceptingBack = false
            }
            topicsViewModel.openLesson(preview)
        } else {
            // With no next lesson, only the back interception is cleared, and the screen stays
            // hidden by the Continue handler.
            repository.interceptingBack = false
        }
    }
}
